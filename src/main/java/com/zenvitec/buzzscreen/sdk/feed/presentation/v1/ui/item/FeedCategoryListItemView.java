/*
 * Inflates its row layout once in the constructor and attaches it to itself. Each dispatchViews
 * call then rebinds those same views, so one instance can be reused for any category.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedCategoryListItemBinding;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory;

import android.view.LayoutInflater;

/** One row of the categories list: the category's icon and its name in the user's language. */
public class FeedCategoryListItemView extends FrameLayout {
    private final ViewFeedCategoryListItemBinding binding;

    public FeedCategoryListItemView(Context context) {
        super(context);
        binding = ViewFeedCategoryListItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void dispatchViews(ContentCategory category) {
        binding.textName.setText(category.getTranslation());
        // The icon is handed to the image loader of the BuzzScreen singleton, which fills
        // binding.imageIcon.
        BuzzScreen.getInstance().getImageLoader().displayImage(category.getIconUrl(), binding.imageIcon);
    }
}
