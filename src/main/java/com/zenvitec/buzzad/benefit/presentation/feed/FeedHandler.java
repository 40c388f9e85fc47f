/*
 * Runs the feed without its screen. preload fetches the first page off the main thread, keeps the
 * items, and reports to a listener on the main thread. getFirstNativeArticle and
 * getLocalComputeTotalReward then read the kept items. The package-private fields must be set
 * after construction, before preload is called.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.LocalComputeTotalRewardUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.PreloaderUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.lib.BuzzLog;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The feed outside its screen (for the pop): loads the feed's first page ahead and answers the
 * points the listed ads still give. Its fields are set by FeedHandler_MembersInjector.
 */
public class FeedHandler {
    private static final String TAG = "FeedHandler";

    public interface FeedPreloadListener {
        void onPreloaded();

        void onError(Throwable throwable);
    }

    /**
     * Package-private so the injector in this package can set the fields; the constructor sets
     * only the first four.
     */
    FeedConfig feedConfig;
    UnitManager unitManager;
    String appId;
    PrivacyPolicyManager privacyPolicyManager;
    FeedItemLoaderManager feedItemLoaderManager;
    LocalComputeTotalRewardUseCase localComputeTotalRewardUseCase;
    RemoteRetrieveTotalRewardUseCase remoteRetrieveTotalRewardUseCase;
    PreloaderUseCase preloaderUseCase;
    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    @NonNull
    private List<FeedListItem> items = Collections.emptyList();

    public FeedHandler(FeedConfig feedConfig, UnitManager unitManager, String appId, PrivacyPolicyManager privacyPolicyManager) {
        this.feedConfig = feedConfig;
        this.unitManager = unitManager;
        this.appId = appId;
        this.privacyPolicyManager = privacyPolicyManager;
    }

    /** Loads the first page of the feed, unless ads may not be shown to this user now. */
    public void preload(@NonNull FeedPreloadListener listener) {
        // When ads may not be allocated or the families policy restricts the user, the listener
        // gets an error and no fetch starts.
        if (!privacyPolicyManager.canAllocateAd() || isRestrictedByFamiliesPolicyUseCase.invoke()) {
            listener.onError(new IllegalStateException("Ads cannot be allocated for this user"));
            return;
        }
        // Uses the default remote config's request data for page 0 with a fixed category label.
        FeedRemoteConfig.FeedRequestData requestData = FeedRemoteConfig.Companion.getDEFAULT().getRequestData(0, "전체");
        //noinspection ResultOfMethodCallIgnored
        feedItemLoaderManager.getFeedListItemLoader(feedConfig.getUnitId())
                .fetch(true, requestData.getRevenueTypes(), requestData.getCategories(), requestData.getCpsCategories(),
                        requestData.getShouldLoadArticle(), requestData.getRequestTarget(),
                        requestData.getAdnetworkCampaignTypes(), requestData.getForceRevenueTypes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // Replaces the items before preloading and notifying, so the listener already
                    // sees the new items.
                    items = loaded;
                    preloaderUseCase.invoke(loaded);
                    listener.onPreloaded();
                }, error -> {
                    BuzzLog.e(TAG, "Feed preload failed", error);
                    listener.onError(error);
                });
    }

    /** The first article of the preloaded feed (for the pop's preview); null when the feed lists none. */
    @Nullable
    public com.zenvitec.buzzad.benefit.presentation.article.NativeArticle getFirstNativeArticle() {
        // Returns the first article in list order and skips everything else.
        for (FeedListItem item : items) {
            if (item instanceof FeedListItem.ArticleItem) {
                return ((FeedListItem.ArticleItem) item).getNativeArticle();
            }
        }
        return null;
    }

    /** The points the preloaded ads still give. */
    public int getLocalComputeTotalReward() {
        // Computed from the items kept by the last successful preload.
        return localComputeTotalRewardUseCase.invoke(items);
    }
}
