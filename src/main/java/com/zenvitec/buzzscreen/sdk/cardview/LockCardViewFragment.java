/*
 * Holds one campaign's landing page inside the lock screen. newInstance packs the mode, ad flag,
 * title and source url into the arguments. onAttach injects the event bus when the locker has a
 * component, and keeps the context as the host when it implements LockCardViewInterface.
 * onCreateView builds a fresh WebView into the layout, and onViewCreated tells the host the card
 * exists; the host then calls onOpenCardView each time the card opens. onDestroyView destroys the
 * WebView, so a recreated view gets a new one.
 */
package com.zenvitec.buzzscreen.sdk.cardview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.databinding.FragmentBsCardviewLockBinding;
import com.zenvitec.buzzscreen.sdk.model.eventbus.CampaignEventBus;
import com.zenvitec.locker.BuzzLocker;

import javax.inject.Inject;

/**
 * The card view: a campaign's landing page inside the lock screen, in a web view under a header
 * with the campaign's title and a back button. Opening it raises the landing event and loads the
 * campaign's landing url; back goes back in the page, then closes the card.
 */
public class LockCardViewFragment extends Fragment {
    private static final String ARG_CLEAN_MODE = "clean_mode";
    private static final String ARG_IS_AD = "is_ad";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SOURCE_URL = "source_url";

    /** What the card view asks of the lock screen that hosts it. */
    public interface LockCardViewInterface {
        void closeCardView();

        void onHandleCardViewLandingEvent();

        void onLoadUrlFromCardView(OnLandingListener listener);

        Campaign getCampaign();

        void onCardViewCreated(LockCardViewFragment fragment);

        void setOrientationToPortrait();

        void setOrientationToLandscape();
    }

    /** Given the url the card view should load. */
    public interface OnLandingListener {
        void onLanding(String url);
    }

    @Inject
    CampaignEventBus campaignEventBus;

    /**
     * Null when the host context does not implement the interface. Every use checks for that, so
     * the card then does nothing on open, and back only moves within the page.
     */
    private LockCardViewInterface lockCardViewInterface;
    private FragmentBsCardviewLockBinding binding;
    private WebView webView;

    public static LockCardViewFragment newInstance(int cleanMode, boolean isAd, String contentTitle, String sourceUrl) {
        LockCardViewFragment fragment = new LockCardViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CLEAN_MODE, cleanMode);
        args.putBoolean(ARG_IS_AD, isAd);
        args.putString(ARG_TITLE, contentTitle);
        args.putString(ARG_SOURCE_URL, sourceUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a component, campaignEventBus stays null.
        if (BuzzLocker.getInstance().getBuzzScreenComponent() != null) {
            BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);
        }
        if (context instanceof LockCardViewInterface) {
            lockCardViewInterface = (LockCardViewInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBsCardviewLockBinding.inflate(inflater, container, false);
        // requireArguments throws if the fragment was given no arguments, as happens when it is
        // not built through newInstance.
        binding.lockActionCardviewTitle.setText(requireArguments().getString(ARG_TITLE));
        // A new WebView is made for each view creation. The plain WebViewClient keeps link loads
        // inside this WebView instead of handing them to another app.
        webView = new WebView(requireContext());
        webView.setWebViewClient(new WebViewClient());
        binding.lockActionCardviewWebviewLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.lockActionCardviewBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockCardViewInterface != null) {
                    lockCardViewInterface.closeCardView();
                }
            }
        });
        // A clickable root takes the touches that would otherwise fall through to the lock screen
        // under the card.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (lockCardViewInterface != null) {
            lockCardViewInterface.onCardViewCreated(this);
        }
    }

    /** The card opens (again): the landing is counted and the campaign's page loads. */
    public void onOpenCardView(String appKey) {
        if (lockCardViewInterface == null) {
            return;
        }
        // The landing event goes to the host before the url is requested. The host answers through
        // the listener, either at once or later.
        lockCardViewInterface.onHandleCardViewLandingEvent();
        lockCardViewInterface.onLoadUrlFromCardView(new OnLandingListener() {
            @Override
            public void onLanding(String url) {
                // By the time the host answers, the view may be destroyed and webView null. Null
                // or empty urls are dropped.
                if (webView != null && url != null && !url.isEmpty()) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /** The device's back key: back in the page, or close the card. */
    public void deviceBackButtonClick() {
        // For example, after following two links inside the page, two presses go back to the
        // landing page and a third closes the card.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (lockCardViewInterface != null) {
            lockCardViewInterface.closeCardView();
        }
    }

    public String getSourceUrl() {
        return requireArguments().getString(ARG_SOURCE_URL);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Clearing the field after destroy makes a late onLanding or back press skip the
            // released WebView.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
