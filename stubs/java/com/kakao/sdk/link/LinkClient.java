/*
 * Stand-in for the Kakao link SDK (com.kakao.sdk:v2-link, not served by any registry here): sharing a feed template
 * through KakaoTalk. It checks that KakaoTalk is installed and builds the kakaolink intent that carries the template;
 * Kakao's template server is not called.
 */
package com.kakao.sdk.link;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kakao.sdk.link.model.LinkResult;
import com.kakao.sdk.template.model.Button;
import com.kakao.sdk.template.model.FeedTemplate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LinkClient {
    private static final String KAKAOTALK = "com.kakao.talk";
    private static final LinkClient INSTANCE = new LinkClient();

    public static LinkClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoLinkAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KAKAOTALK, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void defaultTemplate(Context context, FeedTemplate template, Function2<LinkResult, Throwable, Unit> callback) {
        Uri.Builder uri = new Uri.Builder().scheme("kakaolink").authority("send")
                .appendQueryParameter("title", template.content.title)
                .appendQueryParameter("image_url", template.content.imageUrl)
                .appendQueryParameter("link", template.content.link.mobileWebUrl);
        if (template.buttons != null) {
            for (Button button : template.buttons) {
                uri.appendQueryParameter("button", button.title + "|" + button.link.mobileWebUrl);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(KAKAOTALK);
        if (isKakaoLinkAvailable(context)) {
            callback.invoke(new LinkResult(intent), null);
        } else {
            callback.invoke(null, new IllegalStateException("KakaoTalk is not installed"));
        }
    }
}
