/*
 * Plays an ad video from a direct URL by pairing the shared VideoAdManager behaviour with a
 * DirectVideoAdTracker. The tracker supplies the landing URL and the reward flag. The ExoPlayer
 * media source is chosen by the content type inferred from the URL.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Util;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.video.tracker.DirectVideoAdTracker;
import com.zenvitec.exoplayer2.VideoCacheUtils;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

class DirectVideoAdManager extends VideoAdManager {
    private String videoUrl;

    DirectVideoAdManager(Context context, Campaign campaign, String videoUrl) {
        super(context, campaign);
        this.videoUrl = videoUrl;
        // getLandingUrl2 and isRewardEnabled both cast this field, so it must stay a
        // DirectVideoAdTracker.
        videoAdTracker = new DirectVideoAdTracker(context);
    }

    @Override
    String getLandingUrl2() {
        return ((DirectVideoAdTracker) videoAdTracker).getLandingUrl();
    }

    /**
     * The bandwidth meter and user agent feed a network data source factory that only the HLS
     * branch uses. Progressive media instead reads through the cache factory from VideoCacheUtils.
     * Any other inferred type returns null, and no source is built for it.
     */
    @Override
    MediaSource createMediaSource(Context context) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context.getApplicationContext()).build();
        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);

        Uri uri = Uri.parse(videoUrl);
        int source = Util.inferContentType(uri);

        switch (source) {
            case 2: // HLS stream
                HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(defaultDataSourceFactory);
                return hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER: // other media, played through the cache
                CacheDataSource.Factory cacheDataSourceFactory = VideoCacheUtils.makeCacheDataSourceFactory(context);
                ProgressiveMediaSource.Factory extractorMediaSourceFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
                return extractorMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
            default:
                return null;
        }
    }

    /**
     * Reward mode follows the tracker's flag for showing the landing page on the overlay.
     */
    @Override
    boolean isRewardEnabled() {
        return ((DirectVideoAdTracker) videoAdTracker).isShowLandingPageOnOverlay();
    }

    /**
     * Restarts from position zero and restarts the reward progress counter. Does nothing while no
     * player exists.
     */
    @Override
    void replay(Context context) {
        if (player != null) {
            player.seekTo(0L);
            play();
            startRewardProgressCounter();
        }
    }
}
