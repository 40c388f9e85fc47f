/*
 * Stand-in for kr.co.covi.coviad.view.CoviAdPlayerView of the Covi video-ad SDK (no registry serves it): a plain
 * FrameLayout that plays a VastAd on a clock instead of decoding its video. It becomes ready on the main thread after
 * setVastAd (or reports an error when the ad has no media), reports start/resume on play, pause on pause, the end
 * when the ad's duration has been played, a replay when played again after the end, and the landing on a tap
 * (a tap plays or pauses instead while its controls are on). With its overlay on it shows the ad's title.
 */
package kr.co.covi.coviad.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hh.VastAd;

public class CoviAdPlayerView extends FrameLayout {
    public interface AdListener {
        void onVideoStarted();

        void onVideoEnded();

        void onPause();

        void onResume();

        void onReadyToPlay();

        void onError();

        void onLanding();

        void onReplay();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView overlay;
    private final Runnable end = this::onEnd;
    private VastAd vastAd;
    private boolean controlsEnabled = true;
    private AdListener listener;
    private boolean ready;
    private boolean playing;
    private boolean started;
    private boolean completed;
    private long playedMillis;
    private long resumedAt;

    public CoviAdPlayerView(Context context) {
        super(context);
        overlay = new TextView(context);
        addView(overlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> onTap());
    }

    public void setVastAd(VastAd vastAd) {
        this.vastAd = vastAd;
        ready = false;
        started = false;
        completed = false;
        playedMillis = 0;
        overlay.setText(vastAd.getCreative().getTitle());
        handler.post(() -> {
            if (this.vastAd != vastAd) return;
            if (vastAd.getMediaUrl() == null || vastAd.getMediaUrl().isEmpty()) {
                if (listener != null) listener.onError();
                return;
            }
            ready = true;
            if (listener != null) listener.onReadyToPlay();
        });
    }

    /** "atp" or "ctp", as in CoviConfig; this stand-in starts only on play(), whoever calls it. */
    public void setPlaytype(String playType) {
    }

    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    public void setOverlayEnabled(boolean enabled) {
        overlay.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (!ready || playing) return;
        boolean replay = completed;
        if (completed) {
            completed = false;
            started = false;
            playedMillis = 0;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, vastAd.getDurationSeconds() * 1000L - playedMillis);
        if (listener == null) return;
        if (replay) listener.onReplay();
        if (started) {
            listener.onResume();
        } else {
            started = true;
            listener.onVideoStarted();
        }
    }

    public void pause() {
        if (!playing) return;
        stop();
        if (listener != null) listener.onPause();
    }

    /** Marks the ad as played to its end, without reporting it; a later play() replays it. */
    public void setAdCompleted(boolean completed) {
        if (completed) stop();
        this.completed = completed;
    }

    private void stop() {
        handler.removeCallbacks(end);
        if (playing) playedMillis += SystemClock.uptimeMillis() - resumedAt;
        playing = false;
    }

    private void onEnd() {
        stop();
        completed = true;
        if (listener != null) listener.onVideoEnded();
    }

    private void onTap() {
        if (controlsEnabled) {
            if (playing) pause(); else play();
            return;
        }
        if (vastAd == null || vastAd.getClickUrl() == null || vastAd.getClickUrl().isEmpty()) return;
        if (listener != null) listener.onLanding();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vastAd.getClickUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no browser on this device: the landing is reported all the same
        }
    }
}
