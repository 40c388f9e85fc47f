// Stand-in for the vendor's separate banner-ad module (com.zenvitec.buzzbanner), which no registry serves.
// Tells the banner whether the user may be shown age-restricted ads.
package com.zenvitec.buzzbanner;

/**
 * A single-method interface, so a Java or Kotlin lambda can implement it.
 */
public interface BuzzBannerAgeVerifier {
    boolean isVerified();
}
