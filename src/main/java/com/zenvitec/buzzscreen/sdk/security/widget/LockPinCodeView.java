/*
 * Builds its whole UI in code: a dots TextView on top and four rows of three equal-width buttons,
 * with a hidden blank, 0 and delete in the bottom row. Every key press goes through onKey, which
 * edits the StringBuilder. onPinCodeChanged then redraws the dots and passes the full PIN as a
 * string to the listener.
 */
package com.zenvitec.buzzscreen.sdk.security.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The PIN pad of the lock screen's security view: a line of dots for the digits entered and a
 * keypad (1-9, 0 and a delete key). The listener is told the PIN after every key.
 */
public class LockPinCodeView extends LinearLayout {
    /**
     * Digits past this length are dropped, yet the listener is still called with the unchanged
     * PIN.
     */
    public static final int MAX_LENGTH = 16;
    private static final String DELETE_KEY = "\u232B";

    public interface OnPinCodeListener {
        void onPinCodeChanged(String pinCode);
    }

    private final StringBuilder pinCode = new StringBuilder();
    private TextView dotsView;
    private OnPinCodeListener listener;

    public LockPinCodeView(Context context) {
        this(context, null);
    }

    public LockPinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dotsView = new TextView(context);
        dotsView.setTextColor(Color.WHITE);
        dotsView.setTextSize(28);
        dotsView.setGravity(Gravity.CENTER);
        // Keeps the dots line at least 48dp tall, whatever its text.
        dotsView.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        addView(dotsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE_KEY}};
        for (String[] row : keys) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            for (final String key : row) {
                Button button = new Button(context);
                button.setText(key);
                button.setTextSize(22);
                if (key.isEmpty()) {
                    // INVISIBLE rather than GONE keeps the blank's share of the row, so 0 stays
                    // under 8 and delete under 9.
                    button.setVisibility(View.INVISIBLE);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // A width of 0 with weight 1 splits each row into three equal columns.
                rowLayout.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        // A disabled pad ignores presses, even though its child buttons still take clicks.
        if (!isEnabled()) {
            return;
        }
        // Delete on an empty PIN changes nothing but still notifies. Example: "123" then delete
        // gives "12".
        if (DELETE_KEY.equals(key)) {
            if (pinCode.length() > 0) {
                pinCode.deleteCharAt(pinCode.length() - 1);
            }
        } else if (pinCode.length() < MAX_LENGTH) {
            pinCode.append(key);
        }
        onPinCodeChanged();
    }

    private void onPinCodeChanged() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pinCode.length(); i++) {
            // One dot per digit, so the digits themselves are never shown.
            dots.append('\u25CF');
        }
        dotsView.setText(dots);
        if (listener != null) {
            listener.onPinCodeChanged(pinCode.toString());
        }
    }

    public void setOnPinCodeListener(OnPinCodeListener listener) {
        this.listener = listener;
    }

    public String getPinCode() {
        return pinCode.toString();
    }

    /**
     * Notifies the listener with an empty PIN and empties the dots line.
     */
    public void clear() {
        pinCode.setLength(0);
        onPinCodeChanged();
    }
}
