// Stand-in for the vendor's separate banner-ad module (com.zenvitec.buzzbanner), which no registry serves.
// The banner's placement and size, built with Builder.
package com.zenvitec.buzzbanner;

public final class BuzzBannerConfig {
    private final String placementId;
    private final BuzzBanner.BannerSize bannerSize;

    /**
     * The values are copied at build time, so changing the builder afterwards leaves a built
     * config unchanged.
     */
    private BuzzBannerConfig(Builder builder) {
        this.placementId = builder.placementId;
        this.bannerSize = builder.bannerSize;
    }

    public String getPlacementId() {
        return placementId;
    }

    public BuzzBanner.BannerSize getBannerSize() {
        return bannerSize;
    }

    public static final class Builder {
        /**
         * Unset fields default to an empty placement, which BuzzBannerView measures at zero
         * height, and to the 320 by 50 size.
         */
        private String placementId = "";
        private BuzzBanner.BannerSize bannerSize = BuzzBanner.BannerSize.W320XH50;

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder bannerSize(BuzzBanner.BannerSize bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        /**
         * May be called repeatedly; each call makes a new config from the builder's current
         * values.
         */
        public BuzzBannerConfig build() {
            return new BuzzBannerConfig(this);
        }
    }
}
