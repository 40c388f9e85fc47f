/*
 * Inflates and attaches the row layout once, then lets dispatchViews rebind the title and icon for
 * whichever channel it is given, so a recycled row shows the new channel.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedChannelListItemBinding;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel;

/** One row of the channels list: the channel's round icon and its name. */
public class FeedChannelListItemView extends FrameLayout {
    private final ViewFeedChannelListItemBinding binding;

    public FeedChannelListItemView(Context context) {
        super(context);
        binding = ViewFeedChannelListItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void dispatchViews(ContentChannel channel) {
        binding.textTitle.setText(channel.getName());
        // Icon loading goes through the BuzzScreen singleton's image loader rather than anything
        // this view holds.
        BuzzScreen.getInstance().getImageLoader().displayImage(channel.getIconUrl(), binding.imageIcon);
    }
}
