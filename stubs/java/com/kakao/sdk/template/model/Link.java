/*
 * Stand-in for the Kakao SDK's template model (com.kakao.sdk:v2-template, not served by any registry here): a link
 * of a message template, for the web and for mobile web.
 */
package com.kakao.sdk.template.model;

public class Link {
    public final String webUrl;
    public final String mobileWebUrl;

    public Link(String webUrl, String mobileWebUrl) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
    }
}
