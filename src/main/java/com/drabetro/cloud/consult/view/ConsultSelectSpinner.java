/*
 * Builds a drop-down picker from an inflated layout: a header with label and value, and a
 * RecyclerView list under it. The host fills the list with setAreaList; a header tap opens or
 * closes it, and a row tap checks that row, shows its name, closes the list and passes the
 * position on to the host's listener. The flags on the entities in areaList are what the adapter
 * shows after each notify.
 */
package com.drabetro.cloud.consult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.adapter.AreaListAdapter;
import com.drabetro.cloud.consult.entity.ConsultQuestionAreaEntity;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * A label, the chosen value and a drop-down list (AreaListAdapter) that opens under it. A tap on a
 * row checks it, shows its name as the value, closes the list and reports the row's position in
 * the list given to setAreaList.
 */
public class ConsultSelectSpinner extends LinearLayout {

    private TextView labelText;
    private TextView valueText;
    private RecyclerView listView;
    private AreaListAdapter adapter;
    /**
     * Null means no choices yet; the header tap and the row click both depend on this.
     */
    private List<ConsultQuestionAreaEntity> areaList;
    private RecyclerViewHeaderFooterAdapter.OnItemClickListener itemClickListener;

    public ConsultSelectSpinner(Context context) {
        this(context, null);
    }

    public ConsultSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.consult_select_spinner, this);
        labelText = findViewById(R.id.spinner_label);
        valueText = findViewById(R.id.spinner_value);
        listView = findViewById(R.id.spinner_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AreaListAdapter(context);
        listView.setAdapter(adapter);
        findViewById(R.id.spinner_header).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a list the header tap does nothing, so an empty spinner cannot open.
                if (areaList != null) {
                    listView.setVisibility(listView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerViewHeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Clears every other row, so exactly one is checked. The position indexes
                // areaList, so the adapter must hold the same rows in the same order; for three
                // rows and a tap on position 1 the flags become false, true, false and the value
                // shows row 1's name.
                for (int i = 0; i < areaList.size(); i++) {
                    areaList.get(i).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
                valueText.setText(areaList.get(position).getName());
                // The list closes before the host is told, so the host sees a closed spinner.
                listView.setVisibility(GONE);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    /**
     * Sets both texts without touching the list or the visibility.
     */
    public void initText(String label, String value) {
        labelText.setText(label);
        valueText.setText(value);
    }

    /**
     * Shows a known value (from the start data) and the spinner with it.
     */
    public void setSingleText(String text) {
        // The choices stay as they were.
        valueText.setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * Drops the value and the list; the spinner stays as visible as it was.
     */
    public void reset() {
        // The label and the host's listener are kept.
        valueText.setText("");
        areaList = null;
        adapter.clear();
        listView.setVisibility(GONE);
    }

    /**
     * A non-null list replaces the choices and shows the spinner; null only empties the choices.
     */
    public void setAreaList(List<ConsultQuestionAreaEntity> list) {
        // The list does not open here; it opens on the next header tap.
        areaList = list;
        if (list == null) {
            adapter.clear();
        } else {
            adapter.setItems(list);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    public void setOnItemClickListener(RecyclerViewHeaderFooterAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
