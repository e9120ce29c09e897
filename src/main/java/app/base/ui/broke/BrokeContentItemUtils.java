/*
 * Adapter helpers for a list of report rows. getItemViewType chooses the picture row when the item
 * has a thumb. createViewHolder inflates the shared row layout and fixes the thumb's visibility by
 * that type, and bindViewHolder fills the row. A picture is loaded only when the holder was
 * created as TYPE_PICTURE, so the adapter's view type must come from getItemViewType for the same
 * item.
 */
package app.base.ui.broke;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.core.image.ImageLoadUtils;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.NewsBrokeSettingItem;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * Rows of a report content list: type 0 is text only, type 1 also shows the report's picture.
 */
public class BrokeContentItemUtils {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PICTURE = 1;

    /**
     * A null or empty thumb gives TYPE_TEXT. Any other string, even one of spaces, gives
     * TYPE_PICTURE.
     */
    public static int getItemViewType(BrokeItem item) {
        return TextUtils.isEmpty(item.getThumb()) ? TYPE_TEXT : TYPE_PICTURE;
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.broke_content_item, parent, false);
        return new BrokeContentViewHolder(view, viewType);
    }

    /**
     * holder must come from createViewHolder, or the cast throws ClassCastException. settingItem
     * may be null.
     */
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, BrokeItem item,
                                      NewsBrokeSettingItem settingItem, boolean editable) {
        ((BrokeContentViewHolder) holder).bind(item, settingItem, editable);
    }

    public static class BrokeContentViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private TextView contentText, nameText, timeText, editIcon;
        private ImageView thumbView;

        public BrokeContentViewHolder(View itemView, int viewType) {
            super(itemView);
            contentText = itemView.findViewById(R.id.broke_content);
            nameText = itemView.findViewById(R.id.broke_name);
            timeText = itemView.findViewById(R.id.broke_time);
            editIcon = itemView.findViewById(R.id.broke_edit_icon);
            thumbView = itemView.findViewById(R.id.broke_thumb);
            // The visibility is fixed once per holder. RecyclerView reuses a holder only for items
            // reporting the same view type, so it stays right for every later bind.
            thumbView.setVisibility(viewType == TYPE_PICTURE ? View.VISIBLE : View.GONE);
            // The edit glyph and its theme colour are set once here; bind only toggles its
            // visibility.
            BgTool.setTextColorAndIcon(itemView.getContext(), editIcon, R.string.text_icon_write_pen);
        }

        public void bind(BrokeItem item, NewsBrokeSettingItem settingItem, boolean editable) {
            contentText.setText(item.getContent());
            timeText.setText(item.getCreated());
            // A null settingItem hides the nickname, just as a setting that disallows it does.
            boolean showName = settingItem != null && settingItem.isShowNickname();
            nameText.setVisibility(showName ? View.VISIBLE : View.GONE);
            nameText.setText(item.getNickname());
            // Editable lists (the user's own reports) mark each row with the edit glyph.
            editIcon.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Uses the holder's type, read from the thumb's visibility, so a text-only holder
            // never starts an image load.
            if (thumbView.getVisibility() == View.VISIBLE) {
                ImageLoadUtils.displayImage(item.getThumb(), thumbView, ImageOptionsUtils.getListOptions(1));
            }
        }
    }
}
