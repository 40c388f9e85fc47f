/*
 * Shows one channel's article list in a page with a toolbar on top. prepareData stores the channel
 * and asks FetchContentsUseCase for articles that open as web pages. The callback arrives on the
 * main thread and replaces the progress bar with either the list or the error view. Each row shows
 * its campaign, reads and toggles its bookmark through FeedContentConfig, and shares the publisher
 * url through FeedUtils. Row taps and the toolbar's back arrow go to the Feed set by setFeed.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedChannelPageBinding;
import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedContentItemBinding;
import com.zenvitec.buzzscreen.sdk.feed.Feed;
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchContentsUseCase;
import com.zenvitec.buzzscreen.sdk.feed.model.FeedContentConfig;
import com.zenvitec.buzzscreen.sdk.feed.model.LandingType;
import com.zenvitec.buzzscreen.sdk.feed.utils.FeedUtils;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;

import javax.inject.Inject;

/**
 * A channel's page: its articles, newest first as the server sends them. A tap opens the article
 * pager from here; each row also bookmarks and shares its article. setFeed must come before
 * prepareData.
 */
public class FeedChannelPageView extends FrameLayout {
    /**
     * Passed with every row tap to Feed.showLandingPage as the place the article was opened from.
     */
    static final String SOURCE_LOCATION = "channel_page";

    @Inject
    FetchContentsUseCase fetchContentsUseCase;

    private final ViewFeedChannelPageBinding binding;
    private Feed feed;
    private ContentChannel channel;

    public FeedChannelPageView(Context context) {
        super(context);
        // Injection runs first in the constructor, so fetchContentsUseCase is set before any load
        // can start.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);
        // Inflated with attachToRoot set to true, so the layout becomes this FrameLayout's child.
        binding = ViewFeedChannelPageBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(context));
        // No code in this view shows the follow state bar again.
        binding.followStateBar.setVisibility(GONE);
        binding.toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads feed when the arrow is clicked, not when the listener is set.
                feed.closeView(FeedChannelPageView.this);
            }
        });
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void prepareData(ContentChannel channel) {
        // Each call replaces the channel, retitles the toolbar and starts a new request.
        this.channel = channel;
        binding.toolbar.setTitle(channel.getName());
        loadContents();
    }

    private void loadContents() {
        // The progress bar shows and the error view hides before the request, so every load starts
        // from the loading state.
        binding.progressBar.setVisibility(VISIBLE);
        binding.errorView.setVisibility(GONE);
        ContentsParams params = new ContentsParams();
        params.setChannelId(channel.getId());
        // LandingType.toString yields the keys, so this sends "browser,cardview" and asks only for
        // articles that open as web pages.
        params.setLandingTypes(TextUtils.join(",", LandingType.getWebTypes()));
        fetchContentsUseCase.execute(params, new RequestCallback<Pair<List<Campaign>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<Campaign>, Boolean> campaignsAndHasMore) {
                binding.progressBar.setVisibility(GONE);
                // An empty page shows the EMPTY error view instead of an empty list.
                if (campaignsAndHasMore.first.isEmpty()) {
                    binding.errorView.dispatchErrorType(FeedErrorView.ErrorType.EMPTY);
                    binding.errorView.setVisibility(VISIBLE);
                } else {
                    // Each success installs a new adapter over the list as received, replacing any
                    // earlier one.
                    binding.recycler.setAdapter(new ContentAdapter(campaignsAndHasMore.first));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                binding.progressBar.setVisibility(GONE);
                // A failure shows the network error only when no list has been shown yet. After an
                // earlier success, the old articles stay on screen.
                if (binding.recycler.getAdapter() == null) {
                    binding.errorView.dispatchErrorType(FeedErrorView.ErrorType.NETWORK);
                    binding.errorView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Inner rather than static, so rows can reach getContext and the page's feed field.
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
        private final List<Campaign> campaigns;

        ContentAdapter(List<Campaign> campaigns) {
            this.campaigns = campaigns;
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ContentViewHolder(ViewFeedContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ContentViewHolder holder, int position) {
            final Campaign campaign = campaigns.get(position);
            final ViewFeedContentItemBinding item = holder.binding;
            // The first row has no top border, so dividers appear only between rows.
            item.topBorder.setVisibility(position == 0 ? GONE : VISIBLE);
            item.textTitle.setText(campaign.getTitle());
            item.textDescription.setText(campaign.getDescription());
            item.textChannel.setText(campaign.getChannel() == null ? "" : campaign.getChannel().getName());
            // createdAt is in seconds and DateUtils wants milliseconds. An article whose createdAt
            // is 300 below the current second becomes a span such as "5 minutes ago", and a value
            // of 0 or less shows nothing.
            item.textMeta.setText(campaign.getCreatedAt() > 0
                    ? DateUtils.getRelativeTimeSpanString(campaign.getCreatedAt() * 1000L) : "");
            // equals is called on the constant, so a null landing type hides the tag instead of
            // throwing.
            item.videoTag.setVisibility(LandingType.VIDEO.getKey().equals(campaign.getLandingType()) ? VISIBLE : GONE);
            item.imageMore.setVisibility(GONE);
            BuzzScreen.getInstance().getImageLoader().displayImage(campaign.getImageUrl(), item.imageMain);
            // Without a channel, the icon load is skipped, just as the channel text above is
            // cleared.
            if (campaign.getChannel() != null) {
                BuzzScreen.getInstance().getImageLoader().displayImage(campaign.getChannel().getIconUrl(), item.imageIcon);
            }
            updateBookmark(item, campaign);
            // Listeners are replaced on every bind and capture this position's campaign, so a
            // recycled row acts on the article it now shows.
            item.imageBookmark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by reading the current state and writing its opposite. setBookmarked
                    // loads the stored set first if needed, and the icon is then redrawn from the
                    // updated set.
                    FeedContentConfig.setBookmarked(getContext(), campaign, !FeedContentConfig.isBookmarked(campaign));
                    updateBookmark(item, campaign);
                }
            });
            item.imageShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the publisher's source url rather than the click url.
                    FeedUtils.showShareDialog(getContext(), campaign.getSourceUrl());
                }
            });
            item.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the article through the Feed, tagged with SOURCE_LOCATION.
                    feed.showLandingPage(campaign, SOURCE_LOCATION);
                }
            });
        }

        private void updateBookmark(ViewFeedContentItemBinding item, Campaign campaign) {
            // Filled icon when bookmarked, outline otherwise. Called on bind and again after each
            // toggle.
            item.imageBookmark.setImageResource(FeedContentConfig.isBookmarked(campaign)
                    ? R.drawable.ic_item_bookmark : R.drawable.ic_item_bookmark_border);
        }

        @Override
        public int getItemCount() {
            return campaigns.size();
        }

        /**
         * Keeps the row binding so onBindViewHolder can reach its views without lookups.
         */
        class ContentViewHolder extends RecyclerView.ViewHolder {
            final ViewFeedContentItemBinding binding;

            ContentViewHolder(ViewFeedContentItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
