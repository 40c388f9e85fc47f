/*
 * Screen listing content categories: construction injects the fetch use case, sets the toolbar
 * with a back arrow and title, and starts loading at once. The fetch callback hands the list to
 * showCategories, which on the UI queue either installs a CategoryAdapter or shows the empty-state
 * error, while failures go through handleNetworkError. Rows report taps to an
 * OnCategorySelectedListener, and the back arrow asks the Feed to close this view.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.FetchCategoriesUseCase;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item.FeedCategoryListItemView;
import com.zenvitec.locker.BuzzLocker;

import java.util.List;

import javax.inject.Inject;

public class FeedCategoriesListView extends FeedBaseList {
    @Inject
    FetchCategoriesUseCase fetchCategoriesUseCase;
    /**
     * Read at tap time rather than bind time, so a listener set after construction, when loading
     * has already begun, still receives clicks; while null, taps are ignored.
     */
    OnCategorySelectedListener categorySelectedListener;

    public interface OnCategorySelectedListener {
        void onCategorySelected(ContentCategory selectedCategory);
    }

    public FeedCategoriesListView(Context context) {
        super(context);
        // Injection must come before loadCategories at the end of the constructor, because that
        // call uses fetchCategoriesUseCase.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);
        setId(R.id.bsLayoutFeedCategories);
        toolbar.updateUi(
                R.drawable.ic_arrow_back_white,
                getContext().getString(R.string.buzzscreen_title_for_you)
        );
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getFeed().closeView(FeedCategoriesListView.this);
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        // Progress is shown before the request and hidden in both callback branches, so it stays
        // visible until either callback runs.
        showProgress();
        fetchCategoriesUseCase.execute(new RequestCallback<List<ContentCategory>>() {
            @Override
            public void onSuccess(List<ContentCategory> data) {
                handleCategories(data);
            }

            // showCategories posts its work first and hideProgress posts after it, so the spinner
            // disappears after the adapter or error view has been set.
            public void handleCategories(List<ContentCategory> categories) {
                showCategories(categories);
                hideProgress();
            }

            @Override
            public void onFailure(Throwable t) {
                handleNetworkError();
                hideProgress();
            }
        });
    }

    private void showCategories(final List<ContentCategory> categories) {
        post(new Runnable() {
            @Override
            public void run() {
                // Null and empty lists are treated alike: a successful response with zero
                // categories shows the EMPTY error, not NETWORK.
                if (categories != null && !categories.isEmpty()) {
                    hideErrorView();
                    // Each successful load replaces any previous adapter, and hideErrorView clears
                    // an error shown by an earlier attempt.
                    recycler.setAdapter(FeedCategoriesListView.this.new CategoryAdapter(categories));
                } else {
                    showErrorView(FeedErrorView.ErrorType.EMPTY);
                }
            }
        });
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener l) {
        this.categorySelectedListener = l;
    }

    /**
     * Inner, non-static adapter so rows can reach the outer view's categorySelectedListener; it
     * indexes the list it was given by position.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        List<ContentCategory> categories;

        public CategoryAdapter(List<ContentCategory> contentCategories) {
            this.categories = contentCategories;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item view built in code, so viewType is ignored.
            FeedCategoryListItemView categoryView = new FeedCategoryListItemView(parent.getContext());
            return new CategoryViewHolder(categoryView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(CategoryViewHolder holder, final int position) {
            final ContentCategory category = categories.get(position);
            FeedCategoryListItemView categoryView = holder.getItemView();
            categoryView.dispatchViews(category);
            // A new listener is set on every bind, replacing the one from a recycled view's
            // previous position, so a tap reports the category currently shown.
            categoryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnCategorySelectedListener listener = categorySelectedListener;
                    if (listener != null) {
                        listener.onCategorySelected(category);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            FeedCategoryListItemView itemView;

            public CategoryViewHolder(FeedCategoryListItemView itemView) {
                super(itemView);
                this.itemView = itemView;
                // Rows fill the recycler's width and wrap their height; the params are set here
                // because the item view is created without a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            public FeedCategoryListItemView getItemView() {
                return itemView;
            }
        }
    }
}
