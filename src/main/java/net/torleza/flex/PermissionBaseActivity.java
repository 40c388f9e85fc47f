/*
 * Abstract activity base that holds a static key string and the thank-you text shown once both
 * permissions are granted.
 */
package net.torleza.flex;

import android.app.Activity;

import app.device.KeyBuilder;

public abstract class PermissionBaseActivity extends Activity {

    public PermissionBaseActivity() {
    }

    public static String permissionMessage = KeyBuilder.buildKey();

    protected static String getGrantedMessage(){
        return "권한을 허용해 주셔서 감사합니다. 다시 접속하셔서 참여해 주세요.";
    }

}
