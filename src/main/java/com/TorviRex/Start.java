/*
 * Entry screen that checks permissions and the server version, then sends the user to login or the
 * main screen. onCreate stores this activity as appContext, reads any "url" query parameter from
 * the launch intent, loads preferences and launches BuzzScreen before checking permissions.
 * initApp can be reached three ways: at once, after the guide dialog's retry is answered, or after
 * returning from the system settings page. initApp registers the push token, creates the
 * notification channel and asks the server for its version. A "0" reply runs the login check,
 * which either opens the main screen or cancels the shared alarm and opens Login.
 */
package com.TorviRex;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;

import java.util.ArrayList;

import app.notification.res.ChannelFactory;
import app.notification.res.LayoutIds;
import app.notification.res.ViewIds;
import util.AppForegroundState;
import util.DebugLog;
import util.PermissionChecker;

public class Start extends AppBaseActivity {

    /**
     * Default used when preferences hold no "intervalLocation" value. onCreate overwrites it with
     * the stored value.
     */
    public static long locationInterval = 1800000;
    /**
     * Shared static alarm and intent. Both login-failure paths cancel alarmIntent through
     * alarmManager2 when it is non-null.
     */
    public static AlarmManager alarmManager2 = null;
    public static PendingIntent alarmIntent = null;
    /**
     * Raw static list that Setting and SettingAlarm each add themselves to in onCreate.
     */
    public static ArrayList activities = new ArrayList();

    /**
     * Value of the "url" query parameter in the launch intent's data, passed to MainActivity as
     * "buzz_url". It stays null when the intent has no data.
     */
    String linkUrl = null;
    private PermissionChecker permissionChecker;
    private Dialog guideDialog = null;
    /**
     * Set just before the app settings page is opened, so onRestart knows to check permissions
     * again on return.
     */
    private boolean settingsOpened = false;

    private void createNotificationChannel() {
        // Notification channels exist only from Android O on, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.create("default_channel_id",
                    "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("This is the default notification channel");

            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
    private void checkServerVersion() {
        loadPreferences(this);

        new AsyncTask() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Object doInBackground(Object[] args) {
                // getNewVersion runs off the UI thread. Its String result is handled in
                // onPostExecute on the UI thread.
                return getNewVersion();
            }

            @Override
            protected void onPostExecute(Object obj) {
                String _result = (String) obj;
                // Null means the server was not reached, and "error" or "stop" mean maintenance;
                // both end the activity once the dialog is confirmed. Any other value except "0"
                // is opened as an update address, and "0" continues to the login check.
                if (_result == null) {
                    new AlertDialog.Builder(appContext)
                            .setTitle("알림")
                            .setMessage("서버연결에 실패하였습니다.잠시 후 이용하시기 바랍니다.")
                            .setNegativeButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();

                } else if (_result.equals("error") || _result.equals("stop")) {
                    new AlertDialog.Builder(appContext)
                            .setTitle("알림")
                            .setMessage("서버 점검중입니다. 잠시후 이용하시기 바랍니다.")
                            .setNegativeButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();

                } else if (!_result.equals("0")) {
                    new AlertDialog.Builder(appContext)
                            .setTitle("업데이트 알림")
                            .setMessage("새로운 버전이 존재합니다. 업데이트 후 이용하세요.")
                            .setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The reply itself is parsed as the update address. If the
                                        // viewer fails to start, a toast is shown and the activity
                                        // still finishes.
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_result));
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        Toast.makeText(Start.this, "업데이트 접속에 실패하였습니다.", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
                            })
                            .setNegativeButton("종료", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();

                } else {
                    // login is called with empty strings, and its boolean result decides between
                    // the Login screen and the main screen.
                    boolean autoLogin = login("", "");
                    if (!autoLogin) {
                        // Before the user is sent to Login, any scheduled alarm is cancelled. An
                        // exception from cancel is ignored so that the switch to Login still
                        // happens.
                        if(alarmManager2 != null) {
                            try {
                                alarmManager2.cancel(alarmIntent);
                            } catch (Exception e) {
                            }
                        }
                        startActivity(new Intent(appContext, Login.class));
                        finish();
                    } else {
                        openMainActivity();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity result, whatever its request or result code, reruns the same
        // login decision as the version check's "0" branch.
        super.onActivityResult(requestCode, resultCode, data);

        boolean autoLogin = login("", "");

        if (!autoLogin) {
            if(alarmManager2 != null) {
                try {
                    alarmManager2.cancel(alarmIntent);
                } catch (Exception e) {
                }
            }
            startActivity(new Intent(this, Login.class));
            finish();
        } else {
            openMainActivity();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityStart);

        // Must be set before checkPermissions, because the version-check dialogs and the Login
        // intent use appContext.
        appContext = this;

        Intent fromBuzz = getIntent();
        if(fromBuzz != null) {
            Uri buzzUri = fromBuzz.getData();
            if(buzzUri != null) {
                linkUrl = buzzUri.getQueryParameter("url");
            }
        }

        DebugLog.log("testtest", "11");

        // initial preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // prefs must be assigned first. Without a stored "intervalLocation", the static default is
        // kept.
        locationInterval = prefs.getLong("intervalLocation", locationInterval);

        DebugLog.log("testtest", "12");

        // BuzzScreen is launched on every start, before permissions are checked.
        BuzzScreen.getInstance().launch();

        checkPermissions();
    }

    private void checkPermissions() {
        DebugLog.log("testtest", "21");
        permissionChecker = new PermissionChecker(this, this);  // 권한 체크 객체 초기화
        // Without permissions a non-cancelable guide dialog is shown. Its button is the only way
        // past it, and it asks again through retry, whose answer arrives in
        // onRequestPermissionsResult.
        if (!permissionChecker.hasPermissions()) {
            DebugLog.log("testtest", "22");
            // 권한 설정 안내 다이얼로그 표시
            guideDialog = new Dialog(this);
            guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            guideDialog.setContentView(LayoutIds.dialogPermission);
            guideDialog.setCancelable(false);

            // After setContentView the dialog window is widened to full width while its height
            // still wraps the content.
            WindowManager.LayoutParams params = guideDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            guideDialog.getWindow().setAttributes(params);

            TextView btnOk = guideDialog.findViewById(ViewIds.permissionConfirm);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                    permissionChecker.retry();  // 다시 권한 확인
                }
            });
            guideDialog.show();
        } else {
            initApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When handleResult returns false, the user can only open the app settings page or exit,
        // because the dialog cannot be dismissed any other way.
        boolean handled = permissionChecker.handleResult(requestCode, permissions, grantResults);
        if (!handled) {
            AlertDialog dialog =  new AlertDialog.Builder(this)
                    .setMessage("앱 실행을 위한 권한이 승인되지 않았습니다.\n" +
                            "( 안드로이드 OS 마시멜로우(6.0)이상 )\n\n" +
                            "설정은 수동으로\n" +
                            "설정 -> 애플리케이션 관리 -> 애플리케이션 관리자 -> 예시앱 -> \"권한\" 에서 설정후 실행이 가능합니다. \n\n" +
                            "[Setting]설정으로 이동하시겠습니까?")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 앱 설정 페이지로 이동합니다.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // NEW_TASK opens the settings page in its own task.
                                    // settingsOpened is set before it starts, so onRestart runs
                                    // checkPermissions when the user comes back.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    settingsOpened = true;
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 사용자가 취소를 누르면 앱을 종료합니다.
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .create();
            dialog.show();
        } else {
            initApp();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the app's settings page: check the permissions again.
        if (settingsOpened) {
            // Cleared before checking, so a later restart that does not come from the settings
            // page does not recheck.
            settingsOpened = false;
            checkPermissions();
        }
    }

    private void initApp() {
        // Marks the app as in the foreground before the push token registration and version check
        // that follow.
        AppForegroundState.isForeground = true;

        registerPushToken(this);

        // 채널 생성 및 버전 체크
        createNotificationChannel();
        checkServerVersion();
    }

    protected void openMainActivity() {

        // Runs the location check and alarm scheduling before this screen is left.
        checkLocation(userId);
        scheduleAlarm();

        Intent mainIntent = new Intent(this, MainActivity.class);

        String message = getIntent().getStringExtra("message");
        String link = getIntent().getStringExtra("link");
        // Push extras are forwarded only when both message and link are present; either one alone
        // is dropped.
        if (message != null && link != null) {
            mainIntent.putExtra("pushMessage", message);
            mainIntent.putExtra("pushLink", link);
            DebugLog.log("testtest", "push");
        }

        // Always put, so MainActivity gets a null "buzz_url" when no link came with the launch.
        mainIntent.putExtra("buzz_url", linkUrl);

        startActivity(mainIntent);
        // Finishing removes the entry screen from the back stack.
        finish();
    }

}
