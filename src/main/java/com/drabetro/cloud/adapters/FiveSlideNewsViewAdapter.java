/*
 * Fills a RecyclerView with news cards that each show a thumbnail, title, source line and a small
 * tag label, built from a list of NewItem entries. onCreateViewHolder inflates the card layout and
 * hands it the click listener, and onBindViewHolder fills the holder's four views from the item at
 * that position. bindTag chooses the tag text from the item's poster id, ident flag and appid.
 * setClickListener must run before holders are created, because each holder receives the listener
 * only once, in its constructor.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.base.core.image.ImageLoadUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;

public class FiveSlideNewsViewAdapter extends BaseRecyclerViewAdapter<NewItem> {
    /**
     * Read only in onCreateViewHolder and passed as is to each new holder, so setting it later
     * does not reach holders that already exist.
     */
    protected ItemClickListener clickListener;

    public FiveSlideNewsViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Makes the view visible first and hides it only on the paths that have no label, so a
     * recycled holder never keeps a hidden state from an earlier item. An item with a nonzero
     * poster id never reaches the appid switch: it gets the ad label when it has an ident, and
     * otherwise no tag. Example: poster id 0 and appid 4 gives the video label, while appid 6 is
     * not listed, so the tag is hidden.
     */
    private void bindTag(NewItem news, TextView tagView) {
        tagView.setVisibility(View.VISIBLE);
        if (news.getPoster_id() != 0) {
            if (news.isHas_ident()) {
                tagView.setText(R.string.ad);
                return;
            }
            tagView.setVisibility(View.GONE);
            return;
        }
        switch (news.getAppid()) {
            case -9://置顶
                tagView.setText(R.string.stick);
                break;
            case 1:
                tagView.setText(R.string.hot_article);
                break;
            case 2:
                tagView.setText(R.string.gallery);
                break;
            case 3:
                tagView.setText(R.string.link);
                break;
            case 4:
                tagView.setText(R.string.video);
                break;
            case 5:
                tagView.setText(R.string.audio);
                break;
            case 10:
                tagView.setText(R.string.special);
                break;
            case 11:
                tagView.setText(R.string.live);
                break;
            case 12:
                tagView.setText(R.string.activity);
                break;
            case 13:
                tagView.setText(R.string.survey);
                break;
            case 8:
                tagView.setText(R.string.vote);
                break;
            case 700:
                tagView.setText(R.string.political_official_account);
                break;
            case 308:
                tagView.setText(R.string.platform_account);
                break;
            default:
                tagView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder _holder, int position) {
        FiveSlideViewHolder holder = (FiveSlideViewHolder) _holder;
        NewItem news = items.get(position);
        // A null entry returns before any view is touched, so the holder keeps whatever a previous
        // item left in it.
        if (news == null) {
            return;
        }

        holder.titleView.setText(news.getTitle());
        // An empty or null source falls back to the editor recommendation string.
        holder.sourceView.setText(TextUtils.isEmpty(news.getSource()) ? context
                .getString(R.string.editor_recommendation) : news.getSource());
        ImageLoadUtils.displayImage(news.getThumb(), holder.imageView, ImageOptionsUtils.getListOptions(15));
        bindTag(news, holder.tagView);
    }

    @Override
    public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.five_slide_view_item, parent, false);
        return new FiveSlideViewHolder(view, clickListener);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class FiveSlideViewHolder extends BaseRecyclerViewViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView tagView;
        private TextView sourceView;

        public FiveSlideViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            imageView = (ImageView) view.findViewById(R.id.five_slide_image);
            titleView = (TextView) view.findViewById(R.id.five_slide_title);
            tagView = (TextView) view.findViewById(R.id.five_slide_tag);
            sourceView = (TextView) view.findViewById(R.id.five_slide_source);
        }
    }
}
