/*
 * Stand-in for the Kakao SDK's template model (com.kakao.sdk:v2-template, not served by any registry here): a feed
 * message template, content with its buttons.
 */
package com.kakao.sdk.template.model;

import java.util.List;

public class FeedTemplate {
    public final Content content;
    /**
     * This field is an untyped Object here, whereas the Kakao SDK types it as Social.
     */
    public final Object social;
    public final List<Button> buttons;

    public FeedTemplate(Content content, Object social, List<Button> buttons) {
        this.content = content;
        this.social = social;
        this.buttons = buttons;
    }
}
