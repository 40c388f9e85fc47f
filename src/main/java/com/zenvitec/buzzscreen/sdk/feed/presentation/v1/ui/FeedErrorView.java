/*
 * Shows a status panel with an icon, a title and a message for one of three error kinds, plus an
 * optional action link. Callers pick the kind through dispatchErrorType. The three-argument form
 * first resets the panel through the one-argument form, then shows and wires the action link.
 * setMessage and setWebMode adjust the panel after a kind has been applied.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

public class FeedErrorView extends LinearLayout {
    /**
     * Selects which icon, title and message dispatchErrorType applies.
     */
    public enum ErrorType {
        EMPTY, NETWORK, UNKNOWN
    }

    ImageView iconImage;
    TextView titleView;
    TextView messageView;
    TextView actionView;

    public FeedErrorView(Context context) {
        this(context, null);
    }

    public FeedErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_feed_error, this);
        iconImage = findViewById(R.id.imageIcon);
        titleView = findViewById(R.id.textTitle);
        messageView = findViewById(R.id.textMessage);
        actionView = findViewById(R.id.textAction);
    }

    /**
     * Swaps the icon, title and message for the given kind; a null kind throws
     * NullPointerException from the enum switch. It also hides a visible action link and clears
     * its listener, so a panel reused for a plain error keeps no link from an earlier call.
     */
    public void dispatchErrorType(ErrorType errorType) {
        switch (errorType) {
            case UNKNOWN:
                iconImage.setImageResource(R.drawable.ic_status_error);
                titleView.setText(R.string.buzzscreen_error_status_unknown_title);
                messageView.setText(R.string.buzzscreen_error_status_unknown_message);
                break;
            case EMPTY:
                iconImage.setImageResource(R.drawable.ic_status_empty);
                titleView.setText(R.string.buzzscreen_error_status_empty_title);
                messageView.setText(R.string.buzzscreen_error_status_empty_message);
                break;
            case NETWORK:
                iconImage.setImageResource(R.drawable.ic_status_network);
                titleView.setText(R.string.buzzscreen_error_status_network_title);
                messageView.setText(R.string.buzzscreen_error_status_network_message);
                break;
        }

        if (actionView.getVisibility() == View.VISIBLE) {
            actionView.setVisibility(GONE);
            actionView.setOnClickListener(null);
        }
    }

    /**
     * The plain form runs first and would hide the link, so the link is shown only afterwards and
     * ends up visible with the new label and listener.
     */
    public void dispatchErrorType(ErrorType errorType, String actionLabel, OnClickListener actionListener) {
        dispatchErrorType(errorType);

        actionView.setVisibility(VISIBLE);
        actionView.setText(actionLabel);
        actionView.setOnClickListener(actionListener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Applies the network error and dims the title and message colours; a later dispatchErrorType
     * call changes the texts but leaves these colours as set.
     */
    public void setWebMode() {
        dispatchErrorType(ErrorType.NETWORK);
        titleView.setTextColor(getResources().getColor(R.color.feed_dimmed_white));
        messageView.setTextColor(getResources().getColor(R.color.feed_dimmed_white));
    }
}
