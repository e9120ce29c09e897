/*
 * Adapter for a personalized feed in which each IndividuationListEntity becomes one of three views
 * built in code: a scrolling service strip (type 1), a news block (type 2) or a platform block
 * (type 3). getDataItemViewType picks the type from which of the entity's lists is non-empty, and
 * createDataViewHolder builds the matching view. Each holder's bind registers click callbacks that
 * report to one ItemActionListener with the layout type, the row position and the index inside the
 * view. Entities with none of the three lists fall back to the base class's type.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.views.BaseIndividuationNewsView;
import com.drabetro.cloud.views.FiveIndividuationNewsView;
import com.drabetro.cloud.views.IndividuationPlatformView;
import com.drabetro.cloud.views.IndividuationScrollView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter.RecyclerViewHolder;

public class FiveIndividuationAdapter extends RecyclerViewHeaderFooterAdapter<IndividuationListEntity> {
    public FiveIndividuationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewHolder holder, int position) {
        int type = this.getDataItemViewType(position);
        // Any other type has no case here, so its holder is left unbound.
        switch (type) {
            case 1: //滚动服务
                ScrollViewHolder scrollViewHolder = (ScrollViewHolder) holder;
                scrollViewHolder.bind(position);
                break;
            case 2: //新闻布局
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                newsViewHolder.bind(position);
                break;
            case 3: //平台布局
                PlatformViewHolder platformViewHolder = (PlatformViewHolder) holder;
                platformViewHolder.bind(position);
                break;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // A null entity falls back to the base class's type.
        IndividuationListEntity entity = getItem(position);
        if (entity == null) {
            return super.getDataItemViewType(position);
        }
        // The order of checks matters: services, then news lists, then ctmedia. An entity with
        // both services and news becomes only a service strip.
        if (entity.getService() != null && entity.getService().size() > 0) {
            return 1;
        }

        if (entity.getLists() != null && entity.getLists().size() > 0) {
            return 2;
        }

        if (entity.getCtmedia() != null && entity.getCtmedia().size() > 0) {
            return 3;
        }
        return super.getDataItemViewType(position);
    }

    @Override
    public RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1://滚动服务
                IndividuationScrollView individuationScrollView = new IndividuationScrollView(context);
                return new ScrollViewHolder(individuationScrollView);
            case 2:  //新闻布局
                FiveIndividuationNewsView individuationNewsView = new FiveIndividuationNewsView(context);
                return new NewsViewHolder(individuationNewsView);
            case 3: //平台布局
                IndividuationPlatformView platformView = new IndividuationPlatformView(context);
                return new PlatformViewHolder(platformView);
        }
        // Any view type other than 1, 2 or 3 gets a holder around a blank View.
        return new RecyclerViewHolder(new View(context));
    }

    /**
     * Every callback checks this for null, so clicks made before a listener is set are dropped.
     */
    private ItemActionListener listener;

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * layoutType uses the same 1/2/3 values as the view types. listenerPosition is the row's data
     * position, itemPosition is the index inside that row's view, and isPlatformFollow is true
     * only for a platform follow click.
     */
    public interface ItemActionListener {
        void onItemAction(int layoutType, View v, int listenerPosition, int itemPosition, boolean isPlatformFollow);
    }

    class NewsViewHolder extends RecyclerViewHolder {

        FiveIndividuationNewsView newsView;

        NewsViewHolder(FiveIndividuationNewsView newsView) {
            super(newsView);
            this.newsView = newsView;
        }

        /**
         * The listener is replaced on every bind, so a recycled view reports the position it was
         * last bound to.
         */
        void bind(final int position) {
            IndividuationListEntity listEntity = items.get(position);
            newsView.bindData(listEntity);
            newsView.setOnNewsItemClickListener(new BaseIndividuationNewsView.OnNewsItemClickListener() {
                @Override
                public void onNewsItemClick(View v, int index) {
                    if (listener != null) {
                        listener.onItemAction(2, v, position, index, false);
                    }
                }
            });
        }
    }

    class PlatformViewHolder extends RecyclerViewHolder {
        private IndividuationPlatformView platformView;

        PlatformViewHolder(IndividuationPlatformView individuationPlatformView) {
            super(individuationPlatformView);
            this.platformView = individuationPlatformView;
        }

        void bind(final int position) {
            platformView.bindData(items.get(position));
            // A platform block reports two things, both as layout 3: a follow click with the flag
            // set to true, and a card click with it set to false.
            platformView.setOnIndividuationPlatformFollowClickListener(new IndividuationPlatformView.OnIndividuationPlatformFollowClickListener() {
                @Override
                public void onFollowClick(View v, int index) {
                    if (listener != null) {
                        listener.onItemAction(3, v, position, index, true);
                    }
                }
            });

            platformView.setOnCardSlideNewsViewItemClickListener(new IndividuationPlatformView.OnCardSlideNewsViewItemClickListener() {
                @Override
                public void onCardSlideNewsItemClick(View v, int index) {
                    if (listener != null) {
                        listener.onItemAction(3, v, position, index, false);
                    }
                }
            });
        }
    }

    class ScrollViewHolder extends RecyclerViewHolder {
        IndividuationScrollView scrollView;

        ScrollViewHolder(IndividuationScrollView individuationScrollView) {
            super(individuationScrollView);
            this.scrollView = individuationScrollView;
        }

        void bind(final int position) {
            IndividuationListEntity listEntity = items.get(position);
            // The scroll view gets only the entity's service list.
            scrollView.bindData(listEntity.getService());
            scrollView.setOnIndividuationServiceItemClickListener(new IndividuationScrollView.OnIndividuationServiceItemClickListener() {
                @Override
                public void onServiceItemClick(View v, int index) {
                    if (listener != null) {
                        listener.onItemAction(1, v, position, index, false);
                    }
                }
            });
        }
    }
}
