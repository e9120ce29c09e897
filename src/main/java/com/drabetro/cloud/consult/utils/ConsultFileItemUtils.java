/*
 * Supplies the RecyclerView grid cells for locally chosen media files. createViewHolder inflates a
 * cell and sizes it so three fit across the screen inside two 20dp side insets, and bindViewHolder
 * fills it from a BrokeMediaIndex, choosing the thumbnail by media type. Tapping a cell's delete
 * icon removes the row from a header/footer adapter and posts an EBConsultDeleteFileEntity on the
 * default EventBus, so other code can drop the file from its own data.
 */
package com.drabetro.cloud.consult.utils;

import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.consult.entity.EBConsultDeleteFileEntity;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ConsultFileItemUtils {

    public static void bindViewHolder(RecyclerView recyclerView, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, final BrokeMediaIndex entity) {
        // The cast assumes the holder came from createViewHolder here; any other holder type
        // throws ClassCastException.
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        fileViewHolder.bind(recyclerView, entity);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_file_item_view, parent, false);
        return new FileViewHolder(parent.getContext(), view);
    }

    public static void adjustItemLayout(Context context, View view) {
        // getDimension returns pixels for the current screen density, and the cast truncates any
        // fraction.
        int margin = (int) context.getResources().getDimension(R.dimen.DIMEN_5DP);
        //1、调整框体的边长
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        float screenWidth = DeviceUtils.getScreenWidth(context);
        // The width takes both side insets off the screen width, splits the rest in three and then
        // takes off this cell's left and right margins. Example: a 1080px screen where 20dp is
        // 60px and 5dp is 15px gives (1080 - 120) / 3 - 30 = 290.
        int itemWidth = (int) ((screenWidth - 2 * context.getResources().getDimension(R.dimen.DIMEN_20DP)) / 3.0f - margin * 2);
        layoutParams.width = itemWidth;
        // 高度为宽度的 3/4
        layoutParams.height = itemWidth / 4 * 3;
        //2、调整 margin距离
        layoutParams.setMargins(margin, 0, margin, margin);
        view.setLayoutParams(layoutParams);
    }

    public static class FileViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private Context context;
        private ImageView thumbView, deleteView;
        private RelativeLayout centerTagLayout;
        private TextView centerPicText;

        public FileViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            thumbView = itemView.findViewById(R.id.iv_thumb);
            deleteView = itemView.findViewById(R.id.iv_delete);
            centerTagLayout = itemView.findViewById(R.id.news_item_center_tag);
            centerPicText = itemView.findViewById(R.id.news_item_center_pic);
            // Sizing happens once, when the holder is created, because every cell gets the same
            // size.
            adjustItemLayout(context, itemView);
        }

        public void bind(RecyclerView recyclerView, final BrokeMediaIndex entity) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed only when the list uses a header/footer adapter; the
                    // event below is posted in every case.
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        if (recyclerView.getAdapter() instanceof RecyclerViewHeaderFooterAdapter) {
                            RecyclerViewHeaderFooterAdapter adapter = (RecyclerViewHeaderFooterAdapter) recyclerView.getAdapter();
                            // The position is read at click time, so it reflects any rows removed
                            // since this holder was bound.
                            int adapterPosition = getAdapterPosition();
                            adapter.removeItem(adapterPosition);
                        }
                    }
                    EventBus.getDefault().post(new EBConsultDeleteFileEntity(entity));
                }
            });

            // Type 4 shows a play icon over a video frame, type 3 shows a tinted audio icon, and
            // any other type is loaded as an image. The audio tint is cleared for the others.
            thumbView.clearColorFilter();
            int type = entity.getType();
            switch (type) {
                case 4:
                    // 视频
                    centerTagLayout.setVisibility(View.VISIBLE);
                    BgTool.setTextColorAndIcon(context, centerPicText, R.string.text_icon_play, R.color.color_ffffff, true);
                    ImageLoader.getInstance().displayImage("file://" + entity.getPath(), thumbView, ImageOptionsUtils.getListOptions(1));
                    break;
                case 3:
                    // 音频
                    centerTagLayout.setVisibility(View.GONE);
                    thumbView.setImageResource(R.drawable.consult_audio);
                    // Audio has no picture of its own, so a bundled icon tinted with the current
                    // theme color is shown in its place.
                    thumbView.setColorFilter(ActivityUtils.getThemeColor(context));
                    break;
                default:
                    centerTagLayout.setVisibility(View.GONE);
                    // All other types load the local file and show a placeholder drawable until
                    // the image arrives.
                    ImageLoadUtils.displayImage(context, "file://" + entity.getPath(), thumbView, R.drawable.loading_more_default_bg, ImageOptionsUtils.getListOptions(1));
                    break;
            }
        }
    }
}
