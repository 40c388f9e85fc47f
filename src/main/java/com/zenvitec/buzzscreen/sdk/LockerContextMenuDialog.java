/*
 * Builds a white vertical list of three tappable items and a hidden progress bar, and sets it as
 * the dialog's content. Each item hands the campaign last passed to updateCampaign to the
 * presenter. Because of this, setPresenter and updateCampaign need to be called before the user
 * can tap. The presenter is expected to drive showLoading and hideLoading while it works.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.v1.LockerContextMenuPresenter;

/**
 * The lock screen's menu for the campaign on screen: hide it, stop its channel, or report it.
 * What each item does is the presenter's; the lock screen acts through the interactor.
 */
public class LockerContextMenuDialog extends Dialog {

    /** What the menu asks of the lock screen. */
    public interface Interactor {
        boolean removeCampaignsWithChannel(long channelId);

        void removeCurrentCampaign();

        void landing(String url, String targetBrowser);
    }

    private LockerContextMenuPresenter presenter;
    private Campaign campaign;
    private final LinearLayout content;
    private final ProgressBar loading;
    private final TextView unfollowItem;

    public LockerContextMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Items are added in the order hide, unfollow, report, with the progress bar added last so
        // it appears beneath them.
        addItem(R.string.buzzscreen_menu_hide_campaign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.hideCampaign(campaign);
            }
        });
        // The unfollow item is kept in a field so updateCampaign can show or hide it.
        unfollowItem = addItem(R.string.buzzscreen_menu_unfollow_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unfollowChannel(campaign);
            }
        });
        addItem(R.string.buzzscreen_menu_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.reportCampaign(campaign);
            }
        });
        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        content.addView(loading);
        // The content fills the window's width and wraps its height.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView addItem(int textResId, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(textResId);
        item.setTextColor(Color.BLACK);
        item.setTextSize(16);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        content.addView(item);
        return item;
    }

    public void setPresenter(LockerContextMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null campaign hides the unfollow item, while the other two items still pass null to the
     * presenter.
     */
    public void updateCampaign(Campaign campaign) {
        this.campaign = campaign;
        // A channel can be stopped only for content that belongs to one.
        unfollowItem.setVisibility(campaign != null && campaign.getChannelId() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /** The menu opens no dialogs of its own beyond itself; nothing else to close. */
    public void closeAllInnerDialog() {
        hideLoading();
    }
}
