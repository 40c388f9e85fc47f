/*
 * Holds the three error-page texts as static fields that stay empty until initMessages fills them,
 * so it must run before an error page or toast reads them.
 */
package com.zenvitec.buzzad.sdk;

import java.util.Locale;

/**
 * The texts of the page shown when the offerwall cannot be loaded, in the device's language.
 */
final class ErrorMessages {
    static String title = "";
    static String message = "";
    static String retry = "";

    private ErrorMessages() {
    }

    static void initMessages() {
        // Only the language code is compared, so any Korean region picks the Korean texts and
        // every other language gets English.
        if (Locale.KOREAN.getLanguage().equals(Locale.getDefault().getLanguage())) {
            title = "연결 오류";
            message = "네트워크 연결을 확인한 뒤 다시 시도해 주세요.";
            retry = "다시 시도";
        } else {
            title = "Connection error";
            message = "Please check your network connection and try again.";
            retry = "Retry";
        }
    }
}
