/*
 * Lists the media attached on an edit page as image, audio or video tiles. getItemViewType maps
 * each item's type to 2, 3 or 4, onCreateViewHolder builds an audio view for 3 and an inflated
 * thumbnail tile for the rest, and onBindViewHolder fills the tile and wires its delete control.
 * Delete taps go to the child-click listener with the holder's current position. The item-click
 * callback is handed to thumbnail holders when they are created.
 */
package com.drabetro.cloud.broken.adapters;

import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.views.BrokeAudioView;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cytero.librarys.utils.BgTool;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 编辑页 媒体item（图片、音频、视频）
 */
public class BrokeEditRecyclerViewAdapter extends BaseRecyclerViewAdapter<BrokeMediaIndex>
{
	/**
	 * Passed into each thumbnail ViewHolder when it is built, so it must be set before holders are
	 * created; assigning it later does not reach holders that already exist.
	 */
	protected ItemClickListener holderCallback;
	private OnItemChildClickListener itemChildClickListener;

	/**
	 * Sets the listener for delete taps. The click handlers read this field at click time, so it
	 * may be set or replaced at any point.
	 */
	public void setOnItemClickListener(OnItemChildClickListener listener)
	{
		this.itemChildClickListener = listener;
	}

	public void setViewHolderCallback(ItemClickListener callback)
	{
		holderCallback = callback;
	}

	public BrokeEditRecyclerViewAdapter(Context context)
	{
		this.context = context;
	}

	/**
	 * Sizes a tile to a third of the usable screen width, at a 4:3 ratio. For example, with a 1080
	 * px screen and the two dimensions at 45 px and 10 px, the margins are (45+10)*2 = 110 and the
	 * width is (1080-110)/3 = 323. The height is 323/4*3 = 240, because the integer division
	 * truncates before the multiply.
	 */
	private void applyItemLayoutParams(View view)
	{
		// 设置itemView的宽高和边距
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
				.LayoutParams.MATCH_PARENT);
		int screenWidth = DeviceUtils.getScreenWidth(context);
		float itemMarginValue = (context.getResources().getDimension(R.dimen.DIMEN_15DP) + context.getResources()
				.getDimension(R.dimen.DIMEN_3D5P)) * 2;//屏幕边距加item左右边距
		layoutParams.width = (int) ((screenWidth - itemMarginValue) / 3);
		layoutParams.height = layoutParams.width / 4 * 3;//宽高比4:3,height约等于3/4*width
		layoutParams.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.DIMEN_3D5P),
				(int) context.getResources().getDimension(R.dimen.DIMEN_10DP));
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onBindViewHolder(final BaseRecyclerViewViewHolder holder, final int position)
	{
		switch (getItemViewType(position))
		{
			case 2:
				ViewHolder viewHolder = (ViewHolder) holder;

				applyItemLayoutParams(viewHolder.itemLayout);
				// Images and videos share one holder class and holders are recycled, so the play
				// badge's visibility has to be set again on every bind.
				viewHolder.centerTagView.setVisibility(View.GONE);

				ImageLoadUtils.displayImage(context, "file://" + items.get(position).getPath(), viewHolder.thumbView, R.drawable.loading_more_default_bg,
						ImageOptionsUtils.getListOptions(1));
				viewHolder.deleteView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// Uses getAdapterPosition rather than the bound position, so a tap after
						// items have shifted reports where the item is now; with no listener set,
						// the tap is ignored.
						if (itemChildClickListener != null)
							itemChildClickListener.onItemChildClick(view, holder.getAdapterPosition());
					}
				});

				break;
			case 3:
				String audioPath = "file://" + items.get(position).getPath();
				AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
				audioViewHolder.audioView.setAudio(audioPath, items.get(position).getAudioTime(), false);
				audioViewHolder.audioView.setOnDeleteAudioClickListener(new BrokeAudioView.OnDeleteAudioClickListener()
				{
					@Override
					public void onDeleteAudioClick(View view)
					{
						if (itemChildClickListener != null)
							itemChildClickListener.onItemChildClick(view, holder.getAdapterPosition());
					}
				});
				break;
			case 4:
				ViewHolder videoViewHolder = (ViewHolder) holder;

				applyItemLayoutParams(videoViewHolder.itemLayout);
				videoViewHolder.centerTagView.setVisibility(View.VISIBLE);

				BgTool.setTextColorAndIcon(context, videoViewHolder.centerPicView, R.string.text_icon_play, R.color.color_ffffff, true);

				ImageLoader.getInstance().displayImage("file://" + items.get(position).getPath(), videoViewHolder.thumbView,
						ImageOptionsUtils.getListOptions(1));
				videoViewHolder.deleteView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						if (itemChildClickListener != null)
							itemChildClickListener.onItemChildClick(view, holder.getAdapterPosition());
					}
				});
				break;
		}
	}

	@Override
	public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		// Only type 3 gets a BrokeAudioView; every other type, including 4, uses the image/video
		// tile layout, which matches the casts in onBindViewHolder.
		if (viewType == 3)
		{
			BrokeAudioView audioView = new BrokeAudioView(context);
			return new AudioViewHolder(audioView);
		} else
		{
			View view = View.inflate(context, R.layout.broke_edit_image_or_video_item, null);
			return new ViewHolder(view, holderCallback);
		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// Types 3 and 4 pass through unchanged; any other item type, including an unknown one, is
		// shown as an image with view type 2.
		if (items.get(position).getType() == 3)
		{
			return 3;
		} else if (items.get(position).getType() == 4)
		{
			return 4;
		} else
		{
			return 2;
		}
	}


	public static class ViewHolder extends BaseRecyclerViewAdapter.BaseRecyclerViewViewHolder
	{
		public RelativeLayout itemLayout;
		public ImageView thumbView; // 缩略图/预览图

		public RelativeLayout centerTagView;
		public TextView centerPicView; // 视频播放按钮

		public ImageView deleteView; // 图标删除按钮

		public ViewHolder(View itemView, ItemClickListener itemListener)
		{
			super(itemView, itemListener);
			thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
			deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_image_item);
			centerTagView = (RelativeLayout) itemView.findViewById(R.id.news_item_center_tag);
			centerPicView = (TextView) itemView.findViewById(R.id.news_item_center_pic);
		}
	}

	public static class AudioViewHolder extends BaseRecyclerViewAdapter.BaseRecyclerViewViewHolder
	{
		public BrokeAudioView audioView;

		public AudioViewHolder(View itemView)
		{
			super(itemView, null);
			// The cast holds because onCreateViewHolder builds this holder only around a
			// BrokeAudioView. Unlike ViewHolder, it is given no item click listener.
			audioView = (BrokeAudioView) itemView;
		}
	}

	public interface OnItemChildClickListener
	{
		void onItemChildClick(View view, int position);
	}
}
