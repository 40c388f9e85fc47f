/*
 * Binds a pattern or PIN layout to a saved lock. The constructor tells the lock type from which
 * widget the layout holds and looks up its texts and buttons. When a lock is given, it wires the
 * pattern callbacks or the PIN confirm button to SavedLock.matches. A match goes to
 * onInputDetected, a miss shows an error and resets the input, and cancel goes to onCancel.
 */
package com.zenvitec.buzzscreen.sdk.security;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.security.widget.LockPatternView;
import com.zenvitec.buzzscreen.sdk.security.widget.LockPinCodeView;
import com.zenvitec.locker.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Drives one security view: a pattern view (view_security_pattern*) or a PIN view
 * (view_security_pincode*). Given the saved lock it checks what the user enters against it and
 * reports a match to the listener; the editor subclasses it with no saved lock.
 */
public class SecurityViewController {
    /**
     * In milliseconds: a wrong pattern stays shown in the Wrong mode for 1.2 seconds before it is
     * cleared.
     */
    static final long WRONG_INPUT_CLEAR_DELAY = 1200L;

    protected final View view;
    protected final SavedLock savedLock;
    protected final SecurityViewManager.OnSecurityViewListener listener;
    protected final SecurityViewManager.LockType lockType;
    protected TextView guideText;
    protected TextView hintText;
    protected Button confirmButton;
    protected Button cancelButton;
    protected LockPatternView patternView;
    protected LockPinCodeView pinCodeView;
    /**
     * Bound to the main looper, so the delayed pattern clear runs on the UI thread.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public SecurityViewController(View view, SavedLock savedLock, SecurityViewManager.OnSecurityViewListener listener) {
        this.view = view;
        this.savedLock = savedLock;
        this.listener = listener;
        // The layout decides the type: a layout with a patternView is PATTERN, any other is
        // PIN_NUMBER.
        patternView = view.findViewById(R.id.patternView);
        if (patternView != null) {
            lockType = SecurityViewManager.LockType.PATTERN;
            guideText = view.findViewById(R.id.textSecurityPatternGuide);
            hintText = view.findViewById(R.id.textSecurityPatternHint);
            confirmButton = view.findViewById(R.id.btnSecurityPatternConfirm);
            cancelButton = view.findViewById(R.id.btnSecurityPatternCancel);
        } else {
            lockType = SecurityViewManager.LockType.PIN_NUMBER;
            pinCodeView = view.findViewById(R.id.pinCodeView);
            guideText = view.findViewById(R.id.textSecurityPincodeGuide);
            confirmButton = view.findViewById(R.id.btnSecurityPincodeConfirm);
            cancelButton = view.findViewById(R.id.btnSecurityPincodeCancel);
        }
        // Pattern layouts without their own hint field fall back to the pincode hint id, and PIN
        // layouts always use it.
        if (hintText == null) {
            hintText = view.findViewById(R.id.textSecurityPincodeHint);
        }
        // Without a saved lock, no input or button listeners are set, so a subclass must wire its
        // own.
        if (savedLock != null) {
            bindValidation();
        }
    }

    /** Sets the view up to check the user's input against the saved lock. */
    private void bindValidation() {
        // An empty hint hides the hint line. Otherwise the text is put into the prefix string
        // resource.
        String hint = PreferenceHelper.getString(SecuritySettingsHintActivity.SECURITY_HINT, "");
        if (hintText != null) {
            hintText.setText(hint.isEmpty() ? "" : view.getContext().getString(R.string.buzzscreen_security_hint_prefix, hint));
            hintText.setVisibility(hint.isEmpty() ? View.GONE : View.VISIBLE);
        }
        bindClock(view);
        cancelButton.setText(R.string.buzzscreen_security_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(view, lockType);
            }
        });
        if (lockType == SecurityViewManager.LockType.PATTERN) {
            guideText.setText(R.string.buzzscreen_security_pattern_draw_to_unlock);
            // A pattern is submitted when the finger is lifted, so no confirm button is needed.
            confirmButton.setVisibility(View.INVISIBLE);
            patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
                @Override
                public void onPatternStart() {
                    // This removes a clear still pending from a wrong try, which would otherwise
                    // wipe the new pattern while it is being drawn.
                    handler.removeCallbacksAndMessages(null);
                    guideText.setText(R.string.buzzscreen_security_pattern_release_when_finished);
                }

                @Override
                public void onPatternCleared() {
                    guideText.setText(R.string.buzzscreen_security_pattern_draw_to_unlock);
                }

                @Override
                public void onPatternCellAdded(List pattern, String simplePattern) {
                }

                @Override
                public void onPatternDetected(List pattern, String simplePattern) {
                    // The pattern arrives as its simplePattern string and is compared with the
                    // saved password as text.
                    if (savedLock.matches(simplePattern)) {
                        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                        listener.onInputDetected(view, lockType, simplePattern);
                    } else {
                        onWrongInput(R.string.buzzscreen_security_pattern_wrong_pattern_try_again);
                    }
                }
            });
        } else {
            guideText.setText(R.string.buzzscreen_security_pincode_enter_code);
            confirmButton.setText(R.string.buzzscreen_security_button_confirm);
            confirmButton.setVisibility(View.INVISIBLE);
            pinCodeView.setOnPinCodeListener(new LockPinCodeView.OnPinCodeListener() {
                @Override
                public void onPinCodeChanged(String pinCode) {
                    // The button appears once enough digits are entered: if MIN_PASSWORD_LENGTH
                    // were 4, at the fourth digit, and it hides again when a digit is removed.
                    confirmButton.setVisibility(pinCode.length() >= SecurityViewManager.MIN_PASSWORD_LENGTH ? View.VISIBLE : View.INVISIBLE);
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The PIN is read when the button is tapped, not taken from the last change
                    // callback.
                    String pinCode = pinCodeView.getPinCode();
                    if (savedLock.matches(pinCode)) {
                        listener.onInputDetected(view, lockType, pinCode);
                    } else {
                        onWrongInput(R.string.buzzscreen_security_pincode_wrong_pin);
                    }
                }
            });
        }
    }

    private void onWrongInput(int messageResId) {
        guideText.setText(messageResId);
        // A wrong pattern is shown in red and cleared after the delay; a wrong PIN is cleared at
        // once.
        if (patternView != null) {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    patternView.clearPattern();
                }
            }, WRONG_INPUT_CLEAR_DELAY);
        } else {
            pinCodeView.clear();
        }
    }

    /** Shows the time and date in the view's clock, when it has one. */
    static void bindClock(View view) {
        // Each clock field is optional, and a layout without it is skipped.
        TextView time = view.findViewById(R.id.lockerTime);
        TextView date = view.findViewById(R.id.lockerDate);
        TextView amPm = view.findViewById(R.id.lockerAmPm);
        Date now = new Date();
        if (time != null) {
            // "h:mm" is 12-hour with no leading zero, so 14:05 shows "2:05", and "a" gives the
            // marker, such as "PM" in an English locale.
            time.setText(new SimpleDateFormat("h:mm", Locale.getDefault()).format(now));
        }
        if (amPm != null) {
            amPm.setText(new SimpleDateFormat("a", Locale.getDefault()).format(now));
        }
        if (date != null) {
            // Full weekday, full month name and the day without a leading zero, in the device
            // locale.
            date.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(now));
        }
    }
}
