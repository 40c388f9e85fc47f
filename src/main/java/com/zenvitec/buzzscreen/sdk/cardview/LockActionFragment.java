/*
 * Supplies the action page's view by inflating its layout through the view binding. It passes
 * false for attaching because the fragment manager adds the returned view itself.
 * LockActionInterface is what the host must offer the page: the slider's right indicator.
 */
package com.zenvitec.buzzscreen.sdk.cardview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvitec.buzzscreen.sdk.databinding.FragmentBsCardviewLockActionBinding;
import com.zenvitec.buzzscreen.sdk.widget.v2.SliderIndicator;

/**
 * The sliding lock screen's action page: the slider moves to it while the user drags to the
 * landing side; its look follows the slider's right indicator.
 */
public class LockActionFragment extends Fragment {

    /** What the action page asks of the lock screen that hosts it. */
    public interface LockActionInterface {
        SliderIndicator getSliderRightIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentBsCardviewLockActionBinding.inflate(inflater, container, false).getRoot();
    }
}
