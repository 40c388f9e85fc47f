/*
 * Plays a VAST video ad by wrapping a local content clip in an IMA-driven AdsMediaSource.
 * createMediaSource builds a new ImaAdsLoader each time it runs and stores it in adsLoader.
 * initializePlayer and replay then attach that loader to the player. replay and releasePlayer
 * detach and release the loader they hold, so only one loader stays live per manager. Clicks fire
 * the tracker's click URLs before the landing page opens, and the reward is enabled only when the
 * tracker reports an overlay landing page.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.video.tracker.VastVideoAdTracker;
import com.zenvitec.exoplayer2.VideoAdViewWrapper;
import com.zenvitec.exoplayer2.VideoCacheUtils;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;


import java.io.File;
import java.util.List;

public class VastVideoAdManager extends VideoAdManager<VastVideoAdTracker> {

    private ImaAdsLoader adsLoader;
    private String adTagUrl;

    private String contentId;

    public VastVideoAdManager(Context context, Campaign campaign, String adTagUrl, String contentId, List<String> overlay) {
        super(context, campaign);

        this.adTagUrl = adTagUrl;
        this.contentId = contentId;
        // The tracker is built from the overlay list and is the videoAdTracker used by the click
        // and reward methods below.
        videoAdTracker = new VastVideoAdTracker(context, overlay);
    }

    @Override
    String getLandingUrl2() {
        // The content id serves as the second landing URL.
        return contentId;
    }

    @Override
    void openLandingPage(String url) {
        // Click tracking is fired before the superclass opens the page, so it happens whatever the
        // page load does.
        videoAdTracker.callClickTrackingUrls();
        super.openLandingPage(url);
    }

    @Override
    public void initializePlayer(Context context, boolean isVideoStarted) {
        super.initializePlayer(context, isVideoStarted);
        // adsLoader is assigned only in createMediaSource, so that method must have run before
        // this line or the call fails on null.
        adsLoader.setPlayer(player);
    }

    @Override
    MediaSource createMediaSource(Context context) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context.getApplicationContext()).build();
        String userAgent = Util.getUserAgent(context, context.getPackageName());

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);
        ImaAdsLoader.Builder adsLoaderBuilder = new ImaAdsLoader.Builder(context);
        adsLoader = adsLoaderBuilder.build();
        // The content stream is a file path under android_asset, and the ads returned for adTagUrl
        // play around it.
        Uri uri = Uri.fromFile(new File("//android_asset/buzz-exoplayer-videos/buzz-vast-fadeout.mp4"));
        MediaSource contentMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        CacheDataSource.Factory cacheDataSourceFactory = VideoCacheUtils.makeCacheDataSourceFactory(context);
        // Ad media loads through the cache-backed factory, while content uses the plain data
        // source factory. adTagUrl is both the ad tag request and the ads id.
        return new AdsMediaSource(contentMediaSource, new DataSpec(Uri.parse(adTagUrl)), adTagUrl, new ProgressiveMediaSource.Factory(cacheDataSourceFactory),
                adsLoader, new PlayerView(context));
    }

    @Override
    public VideoAdViewWrapper makeVideoAdViewWrapper(Context context, PlaceType placeType) {
        VideoAdViewWrapper wrapper = super.makeVideoAdViewWrapper(context, placeType);
        // The end-of-play layout shows no replay button for this ad type.
        wrapper.hideReplayButtonInPlayEndLayout();
        return wrapper;
    }

    @Override
    boolean isRewardEnabled() {
        return videoAdTracker.isShowLandingPageOnOverlay();
    }

    @Override
    void replay(Context context) {
        // replay does nothing when no player exists.
        if (player != null) {
            // The old loader is detached and released before createMediaSource overwrites the
            // field, otherwise it would be lost unreleased.
            if (adsLoader != null) {
                adsLoader.setPlayer(null);
                adsLoader.release();
            }
            // createMediaSource builds a fresh ads loader
            mediaSource = createMediaSource(context);
            adsLoader.setPlayer(player);
            player.prepare(mediaSource);
            play();
            startRewardProgressCounter();
        }
    }

    @Override
    void releasePlayer() {
        super.releasePlayer();
        // Nulling the field lets a repeated releasePlayer call, or a later replay, skip the loader
        // that is already released.
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
            this.adsLoader.release();
            this.adsLoader = null;
        }
    }

}
