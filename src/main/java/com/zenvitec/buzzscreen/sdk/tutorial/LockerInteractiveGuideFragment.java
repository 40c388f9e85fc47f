/*
 * Inflates the layout id passed to newInstance, keeps its four step views and the text view, and
 * shows one step at a time whenever the presenter calls showStep. Each shown step is also handed
 * to the interactor, so the lock screen can prepare for it. The presenter is attached once the
 * view exists, which draws the current step straight away.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitec.buzzscreen.sdk.R;

/**
 * The SDK's interactive guide: one picture per step (welcome, landing, return, unlock) over the
 * lock screen, with the step's instruction. It lets touches through to the lock screen, except on
 * its "next" button.
 */
public class LockerInteractiveGuideFragment extends BaseLockerInteractiveGuideFragment {
    private static final String ARG_LAYOUT_RES_ID = "layout_res_id";
    private static final String ARG_LANDING_IMAGE_URL = "landing_image_url";
    private static final String ARG_LANDING_IMAGE_RES_ID = "landing_image_res_id";

    private View[] stepViews;
    private TextView guideText;

    public static LockerInteractiveGuideFragment newInstance(int layoutResId, String landingImageUrl, int landingImageResId) {
        LockerInteractiveGuideFragment fragment = new LockerInteractiveGuideFragment();
        // The values go through arguments so that a fragment the system recreates gets them back.
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        args.putString(ARG_LANDING_IMAGE_URL, landingImageUrl);
        args.putInt(ARG_LANDING_IMAGE_RES_ID, landingImageResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(requireArguments().getInt(ARG_LAYOUT_RES_ID), container, false);
        // The layout must hold guideStep1 to guideStep4, guideText, and nextButton inside
        // guideStep1. The array index is the step number minus one.
        stepViews = new View[]{root.findViewById(R.id.guideStep1), root.findViewById(R.id.guideStep2), root.findViewById(R.id.guideStep3), root.findViewById(R.id.guideStep4)};
        guideText = root.findViewById(R.id.guideText);
        // Looked up in the first step's view, so the button is on screen only while that view is
        // visible.
        View nextButton = stepViews[0].findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.onNextClicked();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showStep(TutorialStep step) {
        // Calls made outside the view's lifetime are ignored.
        if (stepViews == null) {
            return;
        }
        for (int i = 0; i < stepViews.length; i++) {
            // Example: a step numbered 3 makes guideStep3 visible and hides the other three.
            stepViews[i].setVisibility(i == step.getNumber() - 1 ? View.VISIBLE : View.GONE);
        }
        switch (step) {
            case WELCOME:
                guideText.setText(R.string.buzzscreen_guide_swipe_up);
                break;
            case LANDING:
                guideText.setText(R.string.buzzscreen_guide_slide_to_landing);
                break;
            case RETURN:
            // Both steps ask the user to slide to unlock.
            case UNLOCK:
                guideText.setText(R.string.buzzscreen_guide_slide_to_unlock);
                break;
        }
        if (interactor != null) {
            interactor.prepareLockscreenForTutorial(step);
        }
    }
}
