/*
 * Feeds a horizontal carousel RecyclerView from a list of FeedPromotion slots, mapping each
 * adapter position to a slot by taking it modulo the list size. When loop is set and the list has
 * slots, the adapter reports Integer.MAX_VALUE items so positions wrap round the list; otherwise
 * the count is the list size. Factory slots get an empty FrameLayout holder that is refilled with
 * the factory's card on each bind. Ad slots get an inflated card whose views are bound to the
 * native ad pool under a key taken from the position.
 */
package feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.TorviRex.R;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2Pool;
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View;
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents;

import java.util.Collections;
import java.util.List;

/**
 * The home carousel: native ads from the pool, and the feed's promotion card, one slot each. With loop on, the
 * slots repeat without end in both directions.
 */
public class FeedPromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = 0;
    private static final int TYPE_PROMOTION = 1;

    private final String unitId;
    private final List<FeedPromotion> promotions;
    private final NativeAd2Pool adPool;
    private final boolean loop;

    @SuppressWarnings("unchecked")
    public FeedPromotionAdapter(String unitId, List promotions, NativeAd2Pool adPool, boolean loop) {
        this.unitId = unitId;
        this.promotions = promotions;
        this.adPool = adPool;
        this.loop = loop;
    }

    private FeedPromotion promotionAt(int position) {
        return promotions.get(position % promotions.size());
    }

    @Override
    public int getItemCount() {
        // With loop on and three slots, position 7 maps to slot 7 % 3 = 1; the empty check keeps
        // the count at zero, so no position ever reaches the modulo in promotionAt.
        return loop && !promotions.isEmpty() ? Integer.MAX_VALUE : promotions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return promotionAt(position) instanceof FeedPromotion.FactoryPromotion ? TYPE_PROMOTION : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PROMOTION) {
            return new RecyclerView.ViewHolder(new android.widget.FrameLayout(parent.getContext())) {
            };
        }
        return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_native_ad_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedPromotion promotion = promotionAt(position);
        if (promotion instanceof FeedPromotion.FactoryPromotion) {
            ViewGroup frame = (ViewGroup) holder.itemView;
            // A recycled holder still holds its previous card, so it is emptied before the new
            // view is added.
            frame.removeAllViews();
            frame.addView(((FeedPromotion.FactoryPromotion) promotion).viewCreator.createView(frame.getContext(), frame));
        } else {
            AdHolder adHolder = (AdHolder) holder;
            // A key of -1 marks a holder that was never bound; otherwise its earlier ad is unbound
            // from the pool before the holder takes the key of its new position.
            if (adHolder.adKey >= 0) {
                adPool.unbind(adHolder.adKey, adHolder.components);
            }
            adHolder.adKey = position % promotions.size();
            adPool.bind(adHolder.adKey, adHolder.components);
        }
    }

    static final class AdHolder extends RecyclerView.ViewHolder {
        final NativeAd2ViewComponents components;
        int adKey = -1;

        AdHolder(View view) {
            super(view);
            View cta = view.findViewById(R.id.nativeAdCta);
            components = new NativeAd2ViewComponents((NativeAd2View) view, view.findViewById(R.id.nativeAdMedia),
                    view.findViewById(R.id.nativeAdCta), view.findViewById(R.id.nativeAdTitle),
                    view.findViewById(R.id.nativeAdDescription), view.findViewById(R.id.nativeAdIcon), null, null,
                    Collections.singletonList(cta));
        }
    }
}
