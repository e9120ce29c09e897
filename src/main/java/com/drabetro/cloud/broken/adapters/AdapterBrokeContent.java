/*
 * Shows content items in a list that can carry headers and footers, handing all per-item work to
 * BrokeContentItemUtils. Each item decides its own view type, the helper builds a holder for that
 * type, and binding passes the item along with the setting item and edit flag fixed at
 * construction. Type selection and holder creation come from the same helper, so they stay
 * matched.
 */
package com.drabetro.cloud.broken.adapters;

import app.base.ui.broke.BrokeContentItemUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class AdapterBrokeContent extends RecyclerViewHeaderFooterAdapter<BrokeItem> {

	private NewsBrokeSettingItem settingItem;
	private boolean editable = false;

	public AdapterBrokeContent(Context context, NewsBrokeSettingItem settingItem, boolean editable) {
		super(context);
		this.settingItem = settingItem;
		this.editable = editable;
	}

	@Override
	public void bindDataViewHolder(final RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
		BrokeContentItemUtils.bindViewHolder(holder, items.get(position), settingItem, editable);
	}

	@Override
	public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
		return BrokeContentItemUtils.createViewHolder(parent, viewType);
	}

	@Override
	public int getDataItemViewType(int position) {
		return BrokeContentItemUtils.getItemViewType(items.get(position));
	}
}
