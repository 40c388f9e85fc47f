package com.zenvitec.locker;

import android.content.Context;
import android.net.Uri;

import ba.h0_2;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.video.tracker.DirectVideoAdTracker;
import com.zenvitec.exoplayer2.VideoCacheUtils;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import j9.a0_2;
import j9.m_2;

/**
 * Video ad manager for a creative that points straight at a video URL, tracked through
 * DirectVideoAdTracker.
 */
class DirectVideoAdManager extends VideoAdManager {
    private String videoUrl;

    DirectVideoAdManager(Context context, Campaign campaign, String videoUrl) {
        super(context, campaign);
        this.videoUrl = videoUrl;
        // getLandingUrl2 and isRewardEnabled both cast videoAdTracker to DirectVideoAdTracker, so
        // it must stay that type.
        videoAdTracker = new DirectVideoAdTracker(context);
    }

    @Override
    String getLandingUrl2() {
        return ((DirectVideoAdTracker) videoAdTracker).getLandingUrl();
    }

    @Override
    m_2 createMediaSource(Context context) {
        z9.k_2 bandwidthMeter = new z9.k_2.b_2(context.getApplicationContext()).a();
        String userAgent = h0_2.X(context, context.getPackageName());
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);

        Uri uri = Uri.parse(videoUrl);
        int source = h0_2.Z(uri);

        // Any other source type returns null, so the caller gets no media source for that URL.
        switch (source) {
            case 2: // HLS stream
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(defaultDataSourceFactory);
                return hlsMediaSourceFactory.createMediaSource(uri);
            case 3: // other media, played through the cache
                CacheDataSourceFactory cacheDataSourceFactory = VideoCacheUtils.makeCacheDataSourceFactory(context);
                a0_2.a_2 extractorMediaSourceFactory = new a0_2.a_2(cacheDataSourceFactory);
                return extractorMediaSourceFactory.b(uri);
            default:
                return null;
        }
    }

    @Override
    boolean isRewardEnabled() {
        // The reward is enabled exactly when the tracker says to show the landing page on the
        // overlay.
        return ((DirectVideoAdTracker) videoAdTracker).isShowLandingPageOnOverlay();
    }

    @Override
    void replay(Context context) {
        // Does nothing before a player exists. Otherwise it starts playback again and restarts the
        // reward progress counter.
        if (player != null) {
            player.Y(0L);
            play();
            startRewardProgressCounter();
        }
    }
}
