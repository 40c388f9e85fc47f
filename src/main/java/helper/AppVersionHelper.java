package helper;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own version code, which the survey server's version check compares. */
public final class AppVersionHelper {
    private AppVersionHelper() {
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
