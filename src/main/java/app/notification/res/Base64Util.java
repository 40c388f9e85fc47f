/*
 * Encodes a string's UTF-8 bytes as single-line Base64, returning an empty string for null, empty
 * or the literal text "null".
 */
package app.notification.res;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public abstract class Base64Util {
    public static String encodeBase64(String inputText) throws UnsupportedEncodingException {
        if("".equals(inputText) || inputText == null || "null".equals(inputText) ){
            return "";
        }
        return Base64.encodeToString( inputText.getBytes("UTF-8"), Base64.NO_WRAP );
    }
}
