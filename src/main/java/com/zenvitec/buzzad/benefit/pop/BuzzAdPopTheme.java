/*
 * A mutable, fluent theme: each setter stores its value and returns this, so calls chain.
 * getDefault builds a fresh instance on every call, so changing one theme never affects another.
 * Icon values are resource ids whose defaults are PopIconView's constants.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;

/**
 * The pop's look: the name shown on its screens and notification, and the icons of the floating
 * icon (idle, reward ready, and the one shown while the pop content is open). The default icons
 * are PopIconView's own (the app's launcher icon, the reward icon, the close icon).
 */
public class BuzzAdPopTheme extends ZenvitecTheme<BuzzAdPopTheme> {
    /**
     * Used when the host sets no name. popName(null) is stored as given, with no fallback here.
     */
    private String popName = "Pop";
    private int iconResId = PopIconView.DEFAULT_IDLE;
    private int rewardReadyIconResId = PopIconView.DEFAULT_REWARD_READY;
    private int removePreviewIconResId = PopIconView.DEFAULT_CLOSE;

    /**
     * A new object on each call; chain setters on it, for example getDefault().popName("My
     * Pop").iconResId(id).
     */
    public static BuzzAdPopTheme getDefault() {
        return new BuzzAdPopTheme();
    }

    public String getPopName() {
        return popName;
    }

    public BuzzAdPopTheme popName(String popName) {
        this.popName = popName;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * No check that the id exists; it is stored as given.
     */
    public BuzzAdPopTheme iconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public int getRewardReadyIconResId() {
        return rewardReadyIconResId;
    }

    public BuzzAdPopTheme rewardReadyIconResId(int rewardReadyIconResId) {
        this.rewardReadyIconResId = rewardReadyIconResId;
        return this;
    }

    public int getRemovePreviewIconResId() {
        return removePreviewIconResId;
    }

    /**
     * The icon shown while the pop content is open.
     */
    public BuzzAdPopTheme removePreviewIconResId(int removePreviewIconResId) {
        this.removePreviewIconResId = removePreviewIconResId;
        return this;
    }
}
