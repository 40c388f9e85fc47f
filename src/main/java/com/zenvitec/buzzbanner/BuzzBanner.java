// Stand-in for the vendor's separate banner-ad module (com.zenvitec.buzzbanner), which no registry serves.
// Only the members the SDK code calls: the banner sizes a BuzzBannerConfig names.
package com.zenvitec.buzzbanner;

public final class BuzzBanner {
    private BuzzBanner() {
    }

    /** Banner sizes in dp, width by height. */
    public enum BannerSize {
        /**
         * Each constant carries its size in density-independent pixels, and BuzzBannerView turns
         * heightDp into pixels when it measures.
         */
        W320XH50(320, 50),
        W320XH100(320, 100),
        W300XH250(300, 250);

        public final int widthDp;
        public final int heightDp;

        BannerSize(int widthDp, int heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
        }
    }
}
