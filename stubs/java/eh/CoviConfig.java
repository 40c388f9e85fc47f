/*
 * Stand-in for eh.CoviConfig of the Covi video-ad SDK (no registry serves it): the parameters of one ad request,
 * made with its Builder.
 */
package eh;

public final class CoviConfig {
    final String environment;
    final String pcode;
    final String category;
    final String playType;
    final int age;
    final String gender;
    final String adId;

    private CoviConfig(Builder builder) {
        environment = builder.environment;
        pcode = builder.pcode;
        category = builder.category;
        playType = builder.playType;
        age = builder.age;
        gender = builder.gender;
        adId = builder.adId;
    }

    public static final class Builder {
        private String environment = "prod";
        private String pcode;
        private String category;
        private String playType;
        private int age;
        private String gender;
        private String adId;

        public Builder environment(String environment) {
            this.environment = environment;
            return this;
        }

        public Builder pcode(String pcode) {
            this.pcode = pcode;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        /** "atp" plays by itself, "ctp" on a tap. */
        public Builder playType(String playType) {
            this.playType = playType;
            return this;
        }

        public Builder age(int age) {
            this.age = age;
            return this;
        }

        /** "M" or "F". */
        public Builder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder adId(String adId) {
            this.adId = adId;
            return this;
        }

        public CoviConfig build() {
            return new CoviConfig(this);
        }
    }
}
