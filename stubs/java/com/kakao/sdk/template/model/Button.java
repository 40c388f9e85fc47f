/*
 * Stand-in for the Kakao SDK's template model (com.kakao.sdk:v2-template, not served by any registry here): a button
 * of a message template.
 */
package com.kakao.sdk.template.model;

public class Button {
    public final String title;
    public final Link link;

    public Button(String title, Link link) {
        this.title = title;
        this.link = link;
    }
}
