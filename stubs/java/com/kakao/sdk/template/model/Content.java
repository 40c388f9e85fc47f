/*
 * Stand-in for the Kakao SDK's template model (com.kakao.sdk:v2-template, not served by any registry here): the
 * main content of a feed template.
 */
package com.kakao.sdk.template.model;

public class Content {
    public final String title;
    public final String imageUrl;
    public final Link link;

    public Content(String title, String imageUrl, Link link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
