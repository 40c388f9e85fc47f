/*
 * Gives the campaign SDK's pop utility screen the app's own layout by inflating a layout resource
 * with the context kept at construction.
 */
package com.TorviRex.Zenvitec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler;

import app.notification.res.LayoutIds;

public final class CustomPopUtilityLayoutHandler extends PopUtilityLayoutHandler {

    private Context context;

    public CustomPopUtilityLayoutHandler(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Not attached here, because the SDK attaches it; the layout root must be a FrameLayout or
        // the cast throws.
        final FrameLayout popUtilityView = (FrameLayout) LayoutInflater.from(context).inflate(
                LayoutIds.popUtilityLayout,
                parent, false);
        return popUtilityView;
    }
}
