/*
 * Screen listing the channels of one content category. Construction only injects the fetch use
 * case and sets the view id; prepareData must then be called with a category, which stores it,
 * fills the toolbar with a back arrow, title and the category's translation, and starts loading.
 * The fetch callback passes channels to showChannels, which on the UI queue installs a
 * ChannelAdapter or shows the empty-state error, while failures go through handleNetworkError.
 * Tapping a row asks the Feed to open that channel's page.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item.FeedChannelListItemView;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;

import javax.inject.Inject;

public class FeedChannelsListView extends FeedBaseList {
    @Inject
    FetchChannelsUseCase fetchChannelsUseCase;
    /**
     * Set only by prepareData, and loadChannels reads its id, so prepareData with a non-null
     * category is the required entry point for loading.
     */
    ContentCategory category;

    public FeedChannelsListView(Context context) {
        super(context);
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);
        setId(R.id.bsLayoutFeedChannels);
    }

    private void loadChannels() {
        // Progress is shown before the request and hidden in both callback branches, so it stays
        // visible until either callback runs.
        showProgress();

        // The request parameters carry only the stored category's id.
        ChannelsParams params = new ChannelsParams();
        params.setCategoryId(category.getId());
        fetchChannelsUseCase.execute(params, new RequestCallback<List<ContentChannel>>() {
            @Override
            public void onSuccess(List<ContentChannel> data) {
                handleChannels(data);
            }

            public void handleChannels(List<ContentChannel> channels) {
                // showChannels posts its work first and hideProgress posts after it, so the
                // spinner disappears after the adapter or error view has been set.
                showChannels(channels);
                hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                handleNetworkError();
                hideProgress();
            }
        });
    }

    private void showChannels(final List<ContentChannel> channels) {
        post(new Runnable() {
            @Override
            public void run() {
                // Null and empty lists are treated alike: a successful response with zero channels
                // shows the EMPTY error, not NETWORK.
                if (channels != null && !channels.isEmpty()) {
                    hideErrorView();
                    recycler.setAdapter(FeedChannelsListView.this.new ChannelAdapter(channels));
                } else {
                    showErrorView(FeedErrorView.ErrorType.EMPTY);
                }
            }
        });
    }

    /**
     * Calling this again refreshes the toolbar, replaces the back listener and starts a new load,
     * whose adapter replaces the one from the previous category.
     */
    public void prepareData(ContentCategory category) {
        this.category = category;
        toolbar.updateUi(
                R.drawable.ic_arrow_back_white,
                getContext().getString(R.string.buzzscreen_title_explore),
                category.getTranslation(),
                false
        );
        // The back arrow needs setFeed to have been called before it is tapped, since getFeed() is
        // null otherwise.
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getFeed().closeView(FeedChannelsListView.this);
            }
        });
        loadChannels();
    }

    /**
     * Inner, non-static adapter so rows can call the outer view's getFeed(); it indexes the list
     * it was given by position.
     */
    class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

        List<ContentChannel> channels;

        ChannelAdapter(List<ContentChannel> contentChannels) {
            this.channels = contentChannels;
        }

        @Override
        public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FeedChannelListItemView channelView = new FeedChannelListItemView(parent.getContext());
            return new ChannelViewHolder(channelView);
        }

        @Override
        public void onBindViewHolder(ChannelViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(final ChannelViewHolder holder, int position) {
            final ContentChannel channel = channels.get(position);
            final FeedChannelListItemView itemView = holder.getItemView();
            itemView.dispatchViews(channel);
            // The tapped row view is passed along with its channel, and the listener is rebound on
            // every bind so a recycled row reports its current channel.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFeed().showChannelPage(itemView, channel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        class ChannelViewHolder extends RecyclerView.ViewHolder {
            FeedChannelListItemView itemView;

            ChannelViewHolder(FeedChannelListItemView itemView) {
                super(itemView);
                this.itemView = itemView;
                // Rows fill the recycler's width and wrap their height; the params are set here
                // because the item view is created without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            public FeedChannelListItemView getItemView() {
                return itemView;
            }
        }
    }
}
