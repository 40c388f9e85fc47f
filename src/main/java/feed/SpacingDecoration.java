/*
 * Gives each card of a RecyclerView the same horizontal gap by converting the dp spacing to pixels
 * and splitting it between both sides.
 */
package feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cards of a horizontal list, given in dp.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacingDp;

    public SpacingDecoration(int spacingDp) {
        this.spacingDp = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        // At 8 dp and density 2.5, 20 px gives 10 px per side, so neighbours sit 20 px apart.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
    }
}
