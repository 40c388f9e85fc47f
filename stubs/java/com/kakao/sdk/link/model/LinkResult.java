/*
 * Stand-in for the Kakao link SDK (com.kakao.sdk:v2-link, not served by any registry here): the intent that hands a
 * message to KakaoTalk.
 */
package com.kakao.sdk.link.model;

import android.content.Intent;

public class LinkResult {
    private final Intent intent;

    public LinkResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
