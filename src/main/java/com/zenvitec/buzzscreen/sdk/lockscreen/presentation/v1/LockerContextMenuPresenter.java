/*
 * Carries out the three actions of the lock screen's context menu on the campaign it was opened
 * for: hide it, unfollow its channel, or report it. Each action records the choice in the shared
 * CampaignFilter or ChannelConfigManager, tells the interactor to drop the affected pages, and
 * closes the dialog. Hiding and reporting also go through the private report helper, which sends
 * only when online. The helper sends asynchronously, so the toast shows and the dialog closes
 * without waiting for the server.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.v1;

import android.widget.Toast;

import com.zenvitec.buzzcore.model.CampaignFilter;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.CampaignReporter;
import com.zenvitec.buzzscreen.sdk.LockerContextMenuDialog;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.content.domain.usecase.FetchContentChannelsUseCase;
import com.zenvitec.buzzscreen.sdk.model.ChannelConfigManager;
import com.zenvitec.buzzscreen.sdk.model.NetworkManager;
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase;
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * What the lock screen's menu does: a hidden campaign is filtered out of later allocations and
 * reported as not interesting; a stopped channel is unfollowed with all its campaigns; a report
 * goes to the server.
 */
public class LockerContextMenuPresenter {
    /**
     * Log tag for the success and error lines that the report helper writes.
     */
    private static final String TAG = "LockerContextMenu";

    private final LockerContextMenuDialog dialog;
    private final CampaignFilter campaignFilter;
    private final LockerContextMenuDialog.Interactor interactor;
    private final NetworkManager networkManager;
    private final ChannelConfigManager channelConfigManager;
    private final ReportCampaignUseCase reportCampaignUseCase;
    private final FetchContentChannelsUseCase fetchContentChannelsUseCase;

    public LockerContextMenuPresenter(LockerContextMenuDialog dialog, CampaignFilter campaignFilter, LockerContextMenuDialog.Interactor interactor,
                                      NetworkManager networkManager, ChannelConfigManager channelConfigManager,
                                      ReportCampaignUseCase reportCampaignUseCase, FetchContentChannelsUseCase fetchContentChannelsUseCase) {
        this.dialog = dialog;
        this.campaignFilter = campaignFilter;
        this.interactor = interactor;
        this.networkManager = networkManager;
        this.channelConfigManager = channelConfigManager;
        this.reportCampaignUseCase = reportCampaignUseCase;
        this.fetchContentChannelsUseCase = fetchContentChannelsUseCase;
    }

    /**
     * The id is filtered before the page is removed, so the next allocation already skips it. The
     * toast reads the dialog's context before dismiss. A null campaign does nothing and leaves the
     * dialog open.
     */
    public void hideCampaign(Campaign campaign) {
        if (campaign == null) {
            return;
        }
        campaignFilter.addFilteredCampaign(campaign.getId());
        report(campaign, CampaignReporter.ReportReason.NOT_INTERESTED);
        interactor.removeCurrentCampaign();
        Toast.makeText(dialog.getContext(), R.string.buzzscreen_menu_campaign_hidden, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public void unfollowChannel(Campaign campaign) {
        // A channel id of 0 or below counts as no channel: a campaign with channel id 0 returns
        // here, nothing is unfollowed and the dialog stays open.
        if (campaign == null || campaign.getChannelId() <= 0) {
            return;
        }
        // The channel is both unfollowed in the config and filtered. Then every page carrying that
        // channel id is removed, not only the current one.
        channelConfigManager.unfollowChannel(campaign.getChannelId());
        campaignFilter.addFilteredChannel(campaign.getChannelId());
        interactor.removeCampaignsWithChannel(campaign.getChannelId());
        dialog.dismiss();
    }

    public void reportCampaign(Campaign campaign) {
        if (campaign == null) {
            return;
        }
        // Unlike hiding, the campaign stays on the screen. Only the report is sent and the toast
        // shown.
        report(campaign, CampaignReporter.ReportReason.INAPPROPRIATE);
        Toast.makeText(dialog.getContext(), R.string.buzzscreen_feedback_has_been_sent, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    private void report(Campaign campaign, CampaignReporter.ReportReason reason) {
        // When offline, the report is dropped rather than queued, while the callers still show
        // their toast and dismiss.
        if (!networkManager.isNetworkConnected()) {
            return;
        }
        // The reason goes out as its value from CampaignReporter.ReportReason, together with the
        // campaign's ad report data.
        ReportCampaignParams params = new ReportCampaignParams(campaign.getId(), campaign.getName(), campaign.isAd(), reason.getValue(), campaign.getAdReportData());
        // A campaign without a creative sends null extra data. The result is observed on the main
        // thread and only logged, so the user never sees a failure.
        reportCampaignUseCase.execute(params, campaign.getCreative() == null ? null : campaign.getCreative().getExtraData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> BuzzLog.d(TAG, "reported " + campaign.getId()), throwable -> BuzzLog.e(TAG, throwable));
    }
}
