/*
 * Shows a full-screen window over other apps that either asks for the saved PIN or pattern or
 * offers swipe to unlock. A single static LockscreenTracker listens to the lock screen's EventBus
 * events and hides or shows the one attached view. attach adds the window and picks its first
 * state from the tracker, show picks the security or swipe layer each time it runs, and detach
 * removes the window and unhooks the tracker. trackLockscreen must have run, or the view never
 * follows the lock screen.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.databinding.ViewBuzzLockBinding;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;
import com.zenvitec.locker.LockscreenFinishEvent;
import com.zenvitec.locker.LockscreenStartedEvent;
import com.zenvitec.locker.LockscreenStoppedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The layer the lock screen leaves over the device while it denies the home key: a window over
 * other apps. With a security lock set, it asks for the PIN or pattern before the device can be
 * used; without one, it is a "swipe up to unlock" layer (which the user may turn off when the
 * server allows). It hides while the lock screen itself is in front, following the lock screen's
 * started, stopped and finish events.
 */
public class BuzzLockView {
    private static final String TAG = "BuzzLockView";

    /** Follows the lock screen's events, so a view attached later knows whether it is in front. */
    public static final class LockscreenTracker {
        /**
         * Written on the thread that posts the lock screen events and read in attach, hence
         * volatile.
         */
        volatile boolean lockscreenInFront;
        /**
         * Only one view is followed at a time; attaching another view replaces it.
         */
        BuzzLockView attached;

        @Subscribe
        public void onStarted(LockscreenStartedEvent event) {
            lockscreenInFront = true;
            if (attached != null) {
                attached.hide();
            }
        }

        @Subscribe
        public void onStopped(LockscreenStoppedEvent event) {
            lockscreenInFront = false;
            if (attached != null) {
                attached.show();
            }
        }

        @Subscribe
        public void onFinish(LockscreenFinishEvent event) {
            lockscreenInFront = false;
            if (attached != null) {
                // Unlocked: the saved lock is asked for; without one the device is open at once.
                if (isSecured()) {
                    attached.show();
                } else {
                    BuzzScreen.getInstance().clearBuzzLockView();
                }
            }
        }
    }

    /**
     * Static and shared by all instances, so it is registered once and survives views being
     * attached and detached.
     */
    private static final LockscreenTracker tracker = new LockscreenTracker();

    /** The security lock is on and the user set a PIN or a pattern. */
    static boolean isSecured() {
        // Both conditions must hold: the feature is switched on and a lock type is saved. With the
        // feature on but no lock saved, the swipe layer shows.
        return BuzzScreen.getInstance().isSecurityEnabled() && SecurityViewManager.getCurrentLockType() != null;
    }

    /** Starts following the lock screen's events; called when the security lock is switched on. */
    public static synchronized void trackLockscreen() {
        // EventBus throws when a subscriber is registered twice. The check plus synchronized stops
        // two callers from both registering.
        if (!EventBus.getDefault().isRegistered(tracker)) {
            EventBus.getDefault().register(tracker);
        }
    }

    private final Context context;
    private final WindowManager windowManager;
    private final SecurityPreferenceHelper securityPreferenceHelper;
    private ViewBuzzLockBinding binding;
    private View securityView;

    public BuzzLockView(Context context, SecurityPreferenceHelper securityPreferenceHelper) {
        // The application context is kept because the window lives outside any activity.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.securityPreferenceHelper = securityPreferenceHelper;
    }

    /** Adds the layer over other apps; it shows at once unless the lock screen is in front. */
    public void attach() {
        // Each attach inflates a fresh layout, so nothing is carried over from an earlier window.
        binding = ViewBuzzLockBinding.inflate(LayoutInflater.from(context));
        SecurityViewController.bindClock(binding.getRoot());
        binding.swipeToUnlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuzzScreen.getInstance().clearBuzzLockView();
            }
        });
        binding.optOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.popupLayout.setVisibility(View.VISIBLE);
            }
        });
        // The opt-out is saved before the layer is cleared, so the layer is not offered again.
        binding.popupButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityPreferenceHelper.setSTUOptOut(true);
                BuzzScreen.getInstance().clearBuzzLockView();
            }
        });
        binding.popupButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.popupLayout.setVisibility(View.GONE);
            }
        });
        // The opt-out confirmation popup starts hidden and appears only when the opt-out button is
        // tapped.
        binding.popupLayout.setVisibility(View.GONE);
        // From Android O, overlays over other apps must use TYPE_APPLICATION_OVERLAY; older
        // releases take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Full screen and translucent. Without FLAG_NOT_FOCUSABLE the window takes focus, so
        // touches and keys go to it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(binding.getRoot(), params);
        } catch (RuntimeException e) {
            // No permission to draw over other apps: the layer cannot show.
            BuzzLog.e(TAG, e);
            // With binding null, getView returns null, isShowing returns false, and show and hide
            // do nothing, so later tracker events are harmless.
            binding = null;
            return;
        }
        // The view is handed to the tracker only after addView succeeded, so events never reach a
        // view with no window.
        tracker.attached = this;
        // Applies the latest lock screen state, since the events before this attach were not seen
        // by this view.
        if (tracker.lockscreenInFront) {
            hide();
        } else {
            show();
        }
    }

    public View getView() {
        return binding == null ? null : binding.getRoot();
    }

    public boolean isShowing() {
        // False after detach or a failed attach, as well as while hidden.
        return binding != null && binding.getRoot().getVisibility() == View.VISIBLE;
    }

    void hide() {
        if (binding != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    /** Shows the security view when a lock is set, else the swipe-to-unlock layer. */
    void show() {
        if (binding == null) {
            return;
        }
        binding.getRoot().setVisibility(View.VISIBLE);
        // The clock was set at inflate time, so it is set again each time the layer shows.
        SecurityViewController.bindClock(binding.getRoot());
        if (isSecured()) {
            binding.swipeToUnlockLayout.setVisibility(View.GONE);
            binding.securityViewLayout.setVisibility(View.VISIBLE);
            // The security view is built once per attach and kept across hide and show; detach
            // clears it, so the next attach builds a new one.
            if (securityView == null) {
                securityView = SecurityViewManager.createSecurityView(context, binding.securityViewLayout, new SecurityViewManager.OnSecurityViewListener() {
                    @Override
                    public void onBackPressed() {
                    }

                    @Override
                    public void onCancel(View view, SecurityViewManager.LockType lockType) {
                        // Back to the lock screen, which asks again when it is unlocked.
                        BuzzLocker.getInstance().showLocker(true);
                    }

                    @Override
                    public void onInputDetected(View view, SecurityViewManager.LockType lockType, String password) {
                        // SecurityViewController calls this only after the input matched the saved
                        // lock, so reaching this method means the device may open.
                        BuzzScreen.getInstance().clearBuzzLockView();
                    }
                });
            }
        } else {
            binding.securityViewLayout.setVisibility(View.GONE);
            binding.swipeToUnlockLayout.setVisibility(View.VISIBLE);
            // The count goes up before the availability check, so this showing already counts:
            // with a threshold of 3, the button appears on the third showing.
            securityPreferenceHelper.increaseSTUViewCount();
            binding.optOutButton.setVisibility(securityPreferenceHelper.isSTUOptOutAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    /** Takes the layer off the screen. */
    public void detach() {
        // Only the tracked view unhooks itself, so detaching an older view leaves a newer one
        // followed.
        if (tracker.attached == this) {
            tracker.attached = null;
        }
        if (binding != null) {
            try {
                // removeView throws when the window is gone already; the error is logged and
                // detaching goes on.
                windowManager.removeView(binding.getRoot());
            } catch (RuntimeException e) {
                BuzzLog.e(TAG, e);
            }
            binding = null;
        }
        securityView = null;
    }
}
