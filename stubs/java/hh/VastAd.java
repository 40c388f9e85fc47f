/*
 * Stand-in for hh.VastAd of the Covi video-ad SDK (no registry serves it): a loaded video ad with its creative
 * (title, description, call to action, icon) and what the player view uses (media, click-through, duration).
 */
package hh;

public final class VastAd {
    private final Creative creative;
    private final String mediaUrl;
    private final String clickUrl;
    private final int durationSeconds;

    public VastAd(Creative creative, String mediaUrl, String clickUrl, int durationSeconds) {
        this.creative = creative;
        this.mediaUrl = mediaUrl;
        this.clickUrl = clickUrl;
        this.durationSeconds = durationSeconds;
    }

    public Creative getCreative() {
        return creative;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public static final class Creative {
        private final String title;
        private final String description;
        private final String cta;
        private final String iconUrl;

        public Creative(String title, String description, String cta, String iconUrl) {
            this.title = title;
            this.description = description;
            this.cta = cta;
            this.iconUrl = iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCta() {
            return cta;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
