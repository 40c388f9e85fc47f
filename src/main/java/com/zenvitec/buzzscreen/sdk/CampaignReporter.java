/*
 * Defines the fixed set of reasons a campaign can be reported for, and pairs each with the integer
 * code sent for it.
 */
package com.zenvitec.buzzscreen.sdk;

/** Why the user reports a campaign; the value is what the report request sends. */
public class CampaignReporter {
    public enum ReportReason {
        SLOW_LANDING(1),
        INAPPROPRIATE(2),
        NOT_INTERESTED(3),
        ETC(4);

        private final int value;

        ReportReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
