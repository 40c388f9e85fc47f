package feed;

import com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionFactory;

/**
 * One slot of the home carousel: a native ad from the pool, or a card that promotes the feed.
 */
public abstract class FeedPromotion {
    /** A slot that shows the next native ad of the pool. */
    public static final class EmptyPromotion extends FeedPromotion {
    }

    /** A slot that shows the card the feed's promotion factory makes. */
    public static final class FactoryPromotion extends FeedPromotion {
        final FeedPromotionFactory.FeedPromotionViewCreator viewCreator;

        public FactoryPromotion(FeedPromotionFactory.FeedPromotionViewCreator viewCreator) {
            this.viewCreator = viewCreator;
        }
    }
}
