/*
 * Shows the lock screen's image tutorial one picture at a time and reports when the user leaves
 * it. newInstance packs the image ids and the final button's text id into the fragment arguments,
 * and onCreateView reads them back. It then draws the current page and wires the button, which
 * either moves to the next page or calls finish. finish takes the fragment out of its manager and
 * then tells the listener, which has to be set with setListener before the last click for it to be
 * told.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.databinding.FragmentLockerTutorialBinding;

/**
 * The image tutorial over the lock screen: its pictures one after another; the button under the
 * last one ends it.
 */
public class LockerTutorialFragment extends Fragment {
    private static final String ARG_IMAGE_RES_IDS = "image_res_ids";
    private static final String ARG_BUTTON_RES_ID = "button_res_id";

    public interface Listener {
        void onTutorialFinished();
    }

    private Listener listener;
    /**
     * Index of the picture on screen. It starts at 0 and only grows, one step per click.
     */
    private int page;

    public static LockerTutorialFragment newInstance(int[] imageResIds, int buttonResId) {
        LockerTutorialFragment fragment = new LockerTutorialFragment();
        Bundle args = new Bundle();
        args.putIntArray(ARG_IMAGE_RES_IDS, imageResIds);
        args.putInt(ARG_BUTTON_RES_ID, buttonResId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentLockerTutorialBinding binding = FragmentLockerTutorialBinding.inflate(inflater, container, false);
        final int[] imageResIds = requireArguments().getIntArray(ARG_IMAGE_RES_IDS);
        final int buttonResId = requireArguments().getInt(ARG_BUTTON_RES_ID);
        showPage(binding, imageResIds, buttonResId);
        binding.tutorialNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two images, page 0 shows the "next" text. A click moves to page 1, whose
                // button reads the caller's text, and the next click finishes. With no images the
                // first click finishes.
                if (page + 1 < imageResIds.length) {
                    page++;
                    showPage(binding, imageResIds, buttonResId);
                } else {
                    finish();
                }
            }
        });
        // The tutorial covers the lock screen: touches do not reach what is under it.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    private void showPage(FragmentLockerTutorialBinding binding, int[] imageResIds, int buttonResId) {
        if (imageResIds.length > 0) {
            binding.tutorialImageView.setImageResource(imageResIds[page]);
        }
        // The last page, or every page when there are no images, labels the button with the
        // caller's text id instead of the shared "next" string.
        binding.tutorialNext.setText(page + 1 < imageResIds.length ? getString(R.string.buzzscreen_tutorial_next) : getString(buttonResId));
    }

    private void finish() {
        // commitAllowingStateLoss lets the removal go through even after the activity saved its
        // state. When the fragment is no longer added there is nothing to remove, but the listener
        // is still told.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onTutorialFinished();
        }
    }
}
