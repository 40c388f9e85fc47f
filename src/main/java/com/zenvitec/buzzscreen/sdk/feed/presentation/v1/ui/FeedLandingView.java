/*
 * Shows a campaign's web content in a swipeable pager, with a toolbar, bookmark and share buttons,
 * and a switch between web view and quick view. setFeed must run before the back button or any
 * page load is used, because both read feed. prepareData then records the source location, sets
 * the current campaign and starts loadContents, whose callback builds the pages through setupPages
 * on success and on failure alike. Selecting a page updates the shared campaign field and bookmark
 * icon, and the adapter loads each page's click URL using the feed session id and the current
 * useQuickView flag.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzscreen.sdk.FeedSession;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.Feed;
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchContentsUseCase;
import com.zenvitec.buzzscreen.sdk.feed.model.FeedContentConfig;
import com.zenvitec.buzzscreen.sdk.feed.model.LandingType;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item.FeedLandingItemView;
import com.zenvitec.buzzscreen.sdk.feed.utils.CampaignUtil;
import com.zenvitec.buzzscreen.sdk.feed.utils.FeedUtils;
import com.zenvitec.buzzscreen.sdk.tracker.EventType;
import com.zenvitec.buzzscreen.sdk.tracker.FeedEventTracker;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import javax.inject.Inject;

public class FeedLandingView extends FrameLayout {
    private static final String logTag = "FeedLandingView";

    FeedLandingPageToolbar toolbar;
    PageIndicatorView pageIndicator;
    ViewPager viewPager;
    RadioGroup viewTypeSelector;
    RadioButton webViewButton;
    RadioButton quickViewButton;
    ImageView bookmarkImage;
    QuickViewToolTip quickViewToolTip;
    CoordinatorLayout messageAnchor;
    FeedErrorView errorView;

    FeedLandingPagerAdapter pagerAdapter;
    /**
     * Read by the adapter each time it builds a click URL; the radio selector flips it and then
     * asks the current page to load again.
     */
    boolean useQuickView = false;
    ViewPager.OnPageChangeListener pageChangeListener;
    private Feed feed;
    /**
     * The campaign of the page now shown; the bookmark, share and open-in-browser handlers act on
     * it, and the fetch callback puts it at the front of the page list.
     */
    Campaign campaign;
    /**
     * Used only for page 0's click URL; every other page uses a fixed location label.
     */
    String sourceLocation;

    @Inject
    FetchContentsUseCase fetchContentsUseCase;

    public FeedLandingView(Context context) {
        super(context);
        // Injection runs before anything else, so fetchContentsUseCase is set before prepareData
        // can reach loadContents.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);

        setId(R.id.bsLayoutFeedLanding);
        inflate(context, R.layout.view_feed_landing, this);

        toolbar = findViewById(R.id.toolbar);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        viewPager = findViewById(R.id.pager);
        viewTypeSelector = findViewById(R.id.viewTypeSelector);
        webViewButton = findViewById(R.id.webViewButton);
        quickViewButton = findViewById(R.id.quickViewButton);
        bookmarkImage = findViewById(R.id.imageBookmark);
        quickViewToolTip = findViewById(R.id.quickViewToolTip);
        messageAnchor = findViewById(R.id.messageAnchor);
        errorView = findViewById(R.id.errorView);

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setFeed to have run, because feed stays null until then.
                feed.closeView(FeedLandingView.this);
            }
        });

        toolbar.setMenuOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(getContext(), v);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the open-in-browser item is handled; any other item returns false
                        // and is left to the default handling.
                        if (item.getItemId() == R.id.openInBrowser) {
                            FeedUtils.openDefaultBrowser(getContext(), campaign.getSourceUrl());
                            return true;
                        }
                        return false;
                    }
                });

                // to show menu icon
                try {
                    // Finds the popup's private mPopup helper by name and calls its
                    // setForceShowIcon(true) by reflection so the menu items show their icons. Any
                    // failure, such as the field or method being absent, is printed and the menu
                    // still opens without icons.
                    Field[] fields = menu.getClass().getDeclaredFields();
                    for (Field field : fields) {
                        if ("mPopup".equals(field.getName())) {
                            field.setAccessible(true);
                            Object menuPopupHelper = field.get(menu);
                            Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                            Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                            setForceIcons.invoke(menuPopupHelper, true);
                            break;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                menu.getMenuInflater().inflate(R.menu.feed_menu_article, menu.getMenu());
                menu.show();
            }
        });

        viewTypeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking web view clears the flag. Checking quick view sets it, hides the
                // tooltip and tracks a landing event. In both cases the current page is asked to
                // load again, because the mode is part of the click URL.
                if (checkedId == webViewButton.getId()) {
                    useQuickView = false;
                    BuzzLog.d(logTag, "useQuickView false");
                } else if (checkedId == quickViewButton.getId()) {
                    useQuickView = true;
                    BuzzLog.d(logTag, "useQuickView true");
                    hideQuickViewToolTip();

                    FeedEventTracker.trackEvent(EventType.LANDING, "quickview");
                }

                // The adapter is null until setupPages runs, so a toggle made before the contents
                // arrive only changes the flag.
                if (pagerAdapter != null) {
                    pagerAdapter.loadUrlForPage(viewPager.getCurrentItem());
                }
            }
        });

        bookmarkImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the current campaign's stored bookmark state and redraws the icon from
                // that same store; the snackbar confirms only an added bookmark.
                boolean newBookmarked = !FeedContentConfig.isBookmarked(campaign);
                FeedContentConfig.setBookmarked(getContext(), campaign, newBookmarked);
                updateBookmarkIcon();

                if (newBookmarked) {
                    FeedUtils.showDefaultSnackbar(messageAnchor, getResources().getString(R.string.buzzscreen_snackbar_bookmarked));
                }
            }
        });

        findViewById(R.id.imageShare).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedUtils.showShareDialog(getContext(), campaign.getSourceUrl());
            }
        });
    }

    /**
     * Fetches web-type campaigns from the same channel. On failure the pager shows only the opened
     * campaign.
     */
    private void loadContents(final Campaign campaign) {
        // Asks for campaigns from the opened campaign's channel, restricted to the web landing
        // types joined into one comma-separated value.
        ContentsParams contentsParams = new ContentsParams();
        contentsParams.setChannelId(campaign.getChannel().getId());
        contentsParams.setLandingTypes(TextUtils.join(",", LandingType.getWebTypes()));
        fetchContentsUseCase.execute(contentsParams, new RequestCallback<Pair<List<Campaign>, Boolean>>() {
            @Override
            public void onSuccess(Pair<List<Campaign>, Boolean> campaignsAndHasMore) {
                List<Campaign> campaigns = campaignsAndHasMore.first;
                // Drops entries with the opened campaign's id so it doesn't appear twice once it
                // is put at index 0. Runs backwards so a removal skips no entry.
                for (int i = campaigns.size() - 1; i >= 0; i--) {
                    if (campaigns.get(i).getId() == campaign.getId()) {
                        campaigns.remove(i);
                    }
                }

                // The current campaign always comes first; at most 10 pages are shown
                campaigns.add(0, FeedLandingView.this.campaign);

                // For example, 14 fetched entries with one matching the opened id leave 13; adding
                // the opened campaign gives 14 again, and subList keeps indices 0 to 9. The
                // sublist is a view backed by the fetched list.
                setupPages(campaigns.size() > 10 ? campaigns.subList(0, 10) : campaigns);
            }

            @Override
            public void onFailure(Throwable error) {
                // Because failure also calls setupPages, the pager receives an adapter whichever
                // way the fetch reports back.
                setupPages(Collections.singletonList(FeedLandingView.this.campaign));
            }
        });
    }

    /**
     * Installs a new adapter over the list and adds a listener that keeps the campaign field and
     * bookmark icon in step with the selected page and loads that page's URL. The listener is
     * added after setAdapter, so page 0 gets its load call directly.
     */
    private void setupPages(final List<Campaign> pages) {
        pagerAdapter = new FeedLandingPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BuzzLog.d(logTag, "onPageSelected : " + position);
                setCampaign(pages.get(position));
                pagerAdapter.loadUrlForPage(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Loads only if the adapter has already created page 0's view; otherwise this call does
        // nothing.
        pagerAdapter.loadUrlForPage(0);

        // With a dynamic count, the indicator follows the adapter's page count rather than a fixed
        // number.
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setAnimationType(AnimationType.SLIDE);
        pageIndicator.setRadius(3);
        pageIndicator.setDynamicCount(true);
        pageIndicator.setVisibility(VISIBLE);
    }

    private void updateBookmarkIcon() {
        // Shows the filled icon or the outlined one, depending on the stored bookmark state of the
        // current campaign.
        bookmarkImage.setImageResource(FeedContentConfig.isBookmarked(campaign) ? R.drawable.ic_item_bookmark_white : R.drawable.ic_item_bookmark_border_white);
    }

    /**
     * Changes the campaign and its bookmark icon together; both prepareData and the page listener
     * switch campaigns through here.
     */
    private void setCampaign(Campaign campaign) {
        this.campaign = campaign;
        updateBookmarkIcon();
    }

    /**
     * Slides the tooltip down and sets it to GONE only when the animation ends; if the tooltip is
     * not visible, the call does nothing, so both the delayed auto-hide and a quick-view selection
     * can call it.
     */
    public void hideQuickViewToolTip() {
        if (quickViewToolTip.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_to_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    quickViewToolTip.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            quickViewToolTip.startAnimation(animation);
        }
    }

    /**
     * Without a network connection it shows only the dimmed network error, yet it still sets the
     * campaign and starts the fetch. With a connection, a cleanMode of 1 or 2 slides the
     * quick-view tooltip in and schedules its hiding after 2000 ms. Any other cleanMode hides the
     * quick-view option and relabels the web button as web-only.
     */
    public void prepareData(Campaign campaign, String sourceLocation) {
        this.sourceLocation = sourceLocation;

        if (!DeviceUtils.isNetworkConnected(getContext())) {
            errorView.setWebMode();
            errorView.setVisibility(VISIBLE);
        } else {
            if (campaign.getCleanMode() == 1 || campaign.getCleanMode() == 2) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideQuickViewToolTip();
                    }
                }, 2000);

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_from_bottom);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Made visible when the animation starts, so the slide-in is seen from its
                        // first frame.
                        quickViewToolTip.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                quickViewToolTip.startAnimation(animation);
                quickViewToolTip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts like a tap on the quick-view radio button, which in turn runs the
                        // selector listener set in the constructor.
                        quickViewButton.performClick();
                    }
                });
            } else {
                quickViewButton.setVisibility(GONE);
                webViewButton.setText(R.string.buzzscreen_landing_webview_only);
            }
        }

        // Set before loadContents because the fetch callback reads the campaign field, not its
        // parameter, to place this campaign first.
        setCampaign(campaign);

        loadContents(campaign);
        toolbar.setTitle(campaign.getChannel().getName());
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    /**
     * Pager adapter over a fixed campaign list that caches each created item view in a map keyed
     * by position, so loadUrlForPage can reach a page's view once the pager has created it.
     */
    class FeedLandingPagerAdapter extends PagerAdapter {
        private List<Campaign> pages;
        private WeakHashMap viewCache = new WeakHashMap();

        public FeedLandingPagerAdapter(List<Campaign> pages) {
            this.pages = pages;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the cached view for this position if one exists and creates one otherwise;
            // the view is added to the container every time and removed again in destroyItem.
            FeedLandingItemView item = (FeedLandingItemView) viewCache.get(position);
            if (item == null) {
                item = new FeedLandingItemView(getContext());
                viewCache.put(position, item);
            }

            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself, so a comparison by identity is enough.
            return view == o;
        }

        /**
         * Does nothing for a position whose view is not in the map yet. Page 0 is tagged with the
         * caller's sourceLocation and every other page with a fixed label; both URLs carry the
         * feed session id and the current useQuickView flag.
         */
        public void loadUrlForPage(int position) {
            if (viewCache.get(position) != null) {
                FeedSession feedSession = feed.getFeedSession();
                if (position == 0) {
                    FeedLandingItemView view = (FeedLandingItemView) viewCache.get(position);
                    Campaign campaign = pages.get(position);
                    view.loadUrlIfNeeded(CampaignUtil.parseClickUrl(campaign, feedSession.getSessionId(), sourceLocation, useQuickView));
                } else {
                    FeedLandingItemView view = (FeedLandingItemView) viewCache.get(position);
                    view.loadUrlIfNeeded(CampaignUtil.parseClickUrl(pages.get(position), feedSession.getSessionId(), "feed_landing_page", useQuickView));
                }
            }
        }
    }
}
