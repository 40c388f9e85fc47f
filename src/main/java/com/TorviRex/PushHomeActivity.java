/*
 * An Activity that keeps the app's shared user state, preference access, server requests and
 * survey notifications in one place. loadPreferences has to run first: it sets appContext, prefs
 * and the single shared prefsEditor, and copies the stored user and alarm settings into fields
 * that every request and notification method reads. Server calls either go through getHttpData or
 * run in AsyncTask subclasses, which callers such as login, getNoticeCheck and checkLocation wait
 * on with get(); each call sends a User-Agent built from appVersion and pushId. Login, reload and
 * app-data results are written back through prefsEditor, and checkLocation turns a pipe-separated
 * server reply into a notification through showNotification.
 */
package com.TorviRex;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import util.AppForegroundState;
import helper.AppVersionHelper;
import helper.HttpRequestHelper;

import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import app.notification.res.Base64Util;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import org.apache.http.conn.scheme.PlainSocketFactory;
import app.notification.res.ChannelFactory;
import app.notification.res.ResConstantsB;

public class PushHomeActivity extends Activity  {

    /**
     * These are static so that the nested tasks and other classes share one copy. loadPreferences
     * fills them from preferences, registerPushToken replaces pushId, and AppDataLoadTask updates
     * userSex, userAddr and userBirthYear.
     */
    public static String userId, pushId, userNo, userBirthYear, userAddr, categoryUpdate;
    /**
     * This matches the default of 1 that loadPreferences uses when no "userSex" value is stored.
     */
    public static int userSex = 1;
    /**
     * Set only by loadPreferences. showCustomToast, showNotification, registerPushToken and the
     * request helpers dereference it, so calling them earlier throws a NullPointerException.
     */
    public static Context appContext;
    /**
     * Version code from AppVersionHelper. It stays 0 until loadPreferences runs, and getNewVersion
     * treats 0 as a reason to return "0" without making a request.
     */
    static int appVersion;
    static SharedPreferences prefs;
    /**
     * One editor is shared by every writer in this class and its tasks. Each write is followed by
     * commit(), so values reach disk synchronously.
     */
    static SharedPreferences.Editor prefsEditor;
    /**
     * Assigned in onCreate. cancelIntentNotification relies on it being set.
     */
    public NotificationManager notificationManager;
    public  boolean mFlagEnabled = false;
    public String statusText = null;
    /**
     * loadPreferences overwrites all of these, and once it runs its read defaults apply instead of
     * these initializers. For example, when no value is stored, popEnabled becomes false and
     * autoStartEnabled becomes true.
     */
    public  boolean alarmEnabled=true, alarmSoundEnabled=true, alarmVibrationEnabled=true, lockScreenEnabled=true, popEnabled=true, autoStartEnabled=false, appCollectEnabled=false;
    /**
     * Sent as "phone_id" by the login, reload and secession requests.
     */
    public static String phoneId;
    /**
     * The millisecond clock cast to int keeps only the low 32 bits, so the value may be negative.
     * It is fixed for each instance, so every notification posted by one instance reuses this id
     * and request code and replaces the previous one.
     */
    int notificationId = (int) System.currentTimeMillis();

    /**
     * Assigned in onCreate. scheduleAlarm and cancelAlarm need it to be non-null.
     */
    AlarmManager alarmManager;

    /**
     * 1000 * 60 * 60 * 1 = 3,600,000 ms, which is one hour between repeats of the alarm set by
     * scheduleAlarm.
     */
    long repeatInterval = 1000 * 60 * 60 * 1;

    /**
     * A long toast centred on the screen, with no offset from the centre.
     */
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns false when there is no active network, and true only when the active network reports
     * both available and connected. The NetworkInfo is fetched once for each check.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Initializes Firebase with appContext, so loadPreferences must already have run. It then
     * requests the messaging token asynchronously and returns at once; the token arrives later in
     * the listener.
     */
    public static void registerPushToken(final Start start) {
        FirebaseApp.initializeApp(appContext);
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    // If the request fails, the stored "pushId" and the static field keep their
                    // previous values.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // Get new FCM registration token
                    String token = (String) task.getResult();

                    // Both the preference and the static field are updated, so later User-Agent
                    // headers and request parameters pick up the new token.
                    prefsEditor.putString("pushId", token);
                    prefsEditor.commit();
                    pushId = token;
                }
            });

    }

    /**
     * Runs a blocking GET on the caller's thread against the localized URL, using a newly built
     * client on every call with 3-second connect and read timeouts. It returns the body only for
     * status 200 and returns null in every other case, including any exception, so callers only
     * need to check for null.
     */
    public static String getHttpData(final String url) {
        Log.d("testtest2", "[getHttpData] 시작 - URL: " + url);

        try {
            HttpGet httpget = new HttpGet(ServerUrlSettings.localize(url));
            // With appVersion 12 and pushId "abc" the header is "SurveyClientApp12;AppId:abc". A
            // null pushId produces "AppId:null".
            httpget.addHeader("User-Agent", "SurveyClientApp" + appVersion + ";AppId:" + pushId);
            Log.d("testtest2", "[getHttpData] User-Agent: SurveyClientApp" + appVersion + ";AppId:" + pushId);

            // 기본 TrustManager로 인증서 체인을 검증
            SSLContext customSSLContext = SSLContext.getInstance("TLS");
            // Passing null key managers and trust managers makes the context use the platform
            // defaults, so certificate chains are checked against the system trust store.
            customSSLContext.init(null, null, new SecureRandom());
            KeyStore customKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // An empty store loaded with null arguments is passed to the SSLSocketFactory
            // constructor. The sockets themselves come from customSSLContext in the override
            // below.
            customKeyStore.load(null, null);
            SSLSocketFactory customSSLSocketFactory = new SSLSocketFactory(customKeyStore) {
                @Override
                public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
                    // Layers TLS over the plain socket that the connection manager already opened
                    // to the host and port.
                    Socket sslSocket = customSSLContext.getSocketFactory().createSocket(socket, host, port, autoClose);
                    // Checks the host name against the server certificate. A mismatch throws, the
                    // exception escapes execute, and the outer catch returns null.
                    getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
                    return sslSocket;
                }
            };
            customSSLSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Maps https to port 443 through the TLS factory and http to port 80 through plain
            // sockets, so both URL schemes work.
            schemeRegistry.register(new Scheme("https", customSSLSocketFactory, 443));
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter("http.protocol.expect-continue", false);
            // 3000 ms to connect and 3000 ms of socket inactivity while reading. A timeout
            // surfaces as one of the exceptions caught below.
            httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
            httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);
            ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
            DefaultHttpClient client = new DefaultHttpClient(connectionManager, httpParams);

            Log.d("testtest2", "[getHttpData] HTTP 요청 실행 시작 (커스텀 SSL 설정 적용)");
            HttpResponse response = client.execute(httpget);
            int statusCode = response.getStatusLine().getStatusCode();
            Log.d("testtest2", "[getHttpData] HTTP 상태 코드: " + statusCode);

            // Only status 200 returns data; codes such as 204 or 404 return null. A 200 response
            // with an empty body returns "".
            if (statusCode == HttpStatus.SC_OK) {
                InputStream inputStream = response.getEntity().getContent();
                if (inputStream != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    StringBuffer result = new StringBuffer();
                    try {
                        String line;
                        // readLine strips line terminators, so a body of "a\nb" comes back as
                        // "ab".
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                        String responseData = result.toString();
                        Log.d("testtest2", "[getHttpData] 응답 데이터 길이: " + responseData.length() + " bytes");
                        Log.d("testtest2", "[getHttpData] 응답 데이터: " + responseData);
                        return responseData;
                    } catch (IOException e) {
                        Log.e("testtest2", "[getHttpData] IOException 발생 - 데이터 읽기 실패", e);
                        return null;
                    }
                } else {
                    Log.e("testtest2", "[getHttpData] InputStream이 null입니다");
                    return null;
                }
            } else {
                Log.e("testtest2", "[getHttpData] HTTP 상태 코드가 OK가 아님: " + statusCode);
                return null;
            }
        } catch (SocketTimeoutException e) {
            Log.e("testtest2", "[getHttpData] SocketTimeoutException 발생 - 연결 타임아웃", e);
            return null;
        } catch (ConnectException e) {
            Log.e("testtest2", "[getHttpData] ConnectException 발생 - 연결 실패", e);
            return null;
        } catch (Exception e) {
            Log.e("testtest2", "[getHttpData] 예외 발생", e);
            return null;
        }
    }

    /**
     * Returns true only when the active network has a Wi-Fi, cellular or Ethernet transport. It
     * returns false when the service or the capabilities come back null, and for any other
     * transport.
     */
    public static boolean hasNetworkTransport(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
            }
        }
        return false;
    }

    /**
     * Must run before almost every other member, because it sets appContext, prefs and
     * prefsEditor. It re-reads every stored setting each time it is called, so it also refreshes
     * the fields after other code writes preferences.
     */
    public void loadPreferences(Context context)
    {
        // shared preferences에 기본설정을 불러오기 위한 선언
        appContext = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

        userId = prefs.getString("id", null);
        pushId = prefs.getString("pushId", null);
        userNo = prefs.getString("userNo", null);
        userBirthYear = prefs.getString("userBirthYear", null);
        userSex = prefs.getInt("userSex", 1);
        userAddr = prefs.getString("userAddr", null);
        alarmEnabled=prefs.getBoolean("alarm", true);
        alarmSoundEnabled=prefs.getBoolean("alarmSound", true);
        alarmVibrationEnabled=prefs.getBoolean("alarmVibration", true);
        // The key is "locksreen" exactly. Any writer has to use the same spelling or this value
        // always stays at its default.
        lockScreenEnabled=prefs.getBoolean("locksreen", true);
        popEnabled=prefs.getBoolean("pop", false);
        autoStartEnabled=prefs.getBoolean("autoStart", true);
        categoryUpdate = prefs.getString("category_update", null);
        appCollectEnabled = prefs.getBoolean("appcollect", false);

        mFlagEnabled = prefs.getBoolean("mFlag", false);

        // Computed last, after appContext is set, because the helper needs it.
        appVersion = AppVersionHelper.getVersionCode(appContext);
    }
    /**
     * Builds a toast with a logo placed before the text, sized from the screen. For a 1080x1920
     * display, height becomes 1870 and width stays 1080, giving a 135x135 px logo with 33 px
     * margins, 36 px text padding and a vertical offset of 623 px.
     */
    protected void showCustomToast(String msg) {

        Display display = ((WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height1 = display.getHeight();
        int height = height1-50;


        // Using the smaller dimension keeps the logo and padding the same size in landscape as in
        // portrait.
        if(width>height)width=height;

        Toast myToast = Toast.makeText(appContext, msg, Toast.LENGTH_LONG);

        myToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, height/3);

        LinearLayout toastView = (LinearLayout) myToast.getView();
        // From Android 11 on, a text toast of an app that targets it has no view to restyle.
        if (toastView == null) { myToast.show(); return; }
        // Assumes the first child of the default toast layout is the message TextView.
        TextView toastMessage = (TextView) toastView.getChildAt(0);
        toastMessage.setGravity(Gravity.CENTER_VERTICAL);
        toastMessage.setPadding(width/30,0,0,0);

        // The message view is detached so it can be re-added after the logo. addView would throw
        // if the view still had a parent.
        toastView.removeAllViews();

        LinearLayout.LayoutParams layoutParamsLogo= new LinearLayout.LayoutParams(width/8,width/8);
        LinearLayout.LayoutParams layoutParamsText= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamsLogo.setMargins(0,width/32,0,width/32);
        ImageView ImageLogo = new ImageView(appContext);
        ImageLogo .setImageResource(ResConstantsB.toastLogo);
        toastView.addView(ImageLogo, layoutParamsLogo);
        toastView.addView(toastMessage, layoutParamsText);
        myToast.show();
    }
    // 설정된 반복 작업을 중지합니다.
    void cancelAlarm() {
        // 인텐트와 펜딩인텐트를 이용해 서비스에 등록된 알람을 찾아 취소합니다.
        Intent intent = new Intent(this, AlarmService.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(sender);
    }

    /**
     * Runs TextRequestTask and blocks on get() until it finishes. It returns whatever the task
     * produced, or null if get() throws. A null userId ends the URL with "null".
     */
    public String getNoticeCheck(){
        String msg = "";
        try {
            msg = new HttpRequestHelper.TextRequestTask(PushHomeActivity.appContext, appVersion, pushId).execute("https://api.survey-service.example/push/notice_check/"+userId).get();
        } catch (Exception e) {
            msg = null;
        }
        return msg;
    }
    /**
     * Returns "0" without a request when appVersion is 0, for example before loadPreferences has
     * run. Otherwise it calls getHttpData on the caller's thread. A reply of null, "", "error" or
     * "null" becomes null; any other text is returned unchanged.
     */
    public String getNewVersion()
    {
        String apiUrl = "https://api.survey-service.example/push/version_new_check/"+ appVersion + "/"+ userId;
        Log.d("testtest2", "[getNewVersion] 시작 - version: " + appVersion + ", id: " + userId);

        // 파라미터 유효성 검사
        if (userId == null) {
            Log.w("testtest2", "[getNewVersion] 경고: id가 null입니다. SharedPreferences에서 id를 확인하세요.");
        }

        Log.d("testtest2", "[getNewVersion] 요청 URL: " + apiUrl);

        if (appVersion == 0) {
            Log.w("testtest2", "[getNewVersion] version이 0입니다 - '0' 반환");
            return "0";
        }

        try {
            Log.d("testtest2", "[getNewVersion] getHttpData 호출 시작");
            String msg = getHttpData(apiUrl);
            Log.d("testtest2", "[getNewVersion] getHttpData 결과: " + (msg != null ? msg : "null"));

            // 결과 유효성 검사
            if (msg == null || msg.equals("") || msg.equals("error") || msg.equals("null")) {
                Log.w("testtest2", "[getNewVersion] 결과가 유효하지 않음 - result: " + (msg != null ? msg : "null"));
                return null;
            }

            Log.d("testtest2", "[getNewVersion] 성공 - 최종 결과: " + msg);
            return msg;

        } catch (java.lang.NullPointerException e) {
            Log.e("testtest2", "[getNewVersion] NullPointerException 발생", e);
            return null;
        } catch (Exception e) {
            Log.e("testtest2", "[getNewVersion] 예외 발생", e);
            return null;
        }
    }

    /**
     * Same blocking pattern as getNoticeCheck, except that an exception yields "0" instead of
     * null.
     */
    public String getPointText()
    {
        String msg = "";
        try {
            msg = new HttpRequestHelper.TextRequestTask(PushHomeActivity.appContext, appVersion, pushId).execute("https://api.survey-service.example/mypage/point_text/"+userId).get();
        }catch(Exception e) {
            msg = "0";
        }
        return msg;
    }

    /**
     * Reads the "notification_id" extra that showNotification puts into the launch intent. 0 is
     * the default for a missing extra and cancels nothing.
     */
    public void cancelIntentNotification(){

        Intent intent = getIntent();
        if (intent.getIntExtra("notification_id", 0) != 0) {
            notificationManager.cancel(intent.getIntExtra("notification_id", 0));
        }

    }

    //로그인 request 처리 함수
    public boolean login(final String id, final String password){
        boolean success = false;
        if(id.equalsIgnoreCase("") || password.equalsIgnoreCase("")){
            final String tmpId = prefs.getString("id", null);
            final String tmpUserKey = prefs.getString("userKey", null);
            if(tmpId!=null && !tmpId.equalsIgnoreCase("") && tmpUserKey!=null && !tmpUserKey.equalsIgnoreCase("")){
                try {
                    // ReloadLoginTask sends the static userId, phoneId and pushId, not tmpId. The
                    // caller blocks until the task finishes.
                    success = new ReloadLoginTask(appContext).execute().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            try {
                // LoginTask returns "0" on any exception, which does not start with "true", so
                // success stays false.
                final String result = new LoginTask(id, password).execute().get();
                if (result != null) {
                    if (result.startsWith("true")) {
                        if (result.startsWith("true")) {
                            // Splits on a literal pipe. A reply such as "true|k1", with fewer than
                            // three parts, throws at tmp[2]; the catch below leaves success false.
                            final String tmp[] = result.split("\\|");
                            // This local variable shadows the static userNo. Only the preference
                            // is updated here, not the static field.
                            String userNo = tmp[2];
                            if(userNo!=null && !userNo.isEmpty()){
                                // Any part after the user number, whatever its content, turns on
                                // the "login_point" preference.
                                if (tmp.length > 3) {
                                    saveBooleanPref(this, "login_point", true);
                                }
                                prefsEditor.putString("id", id);
                                prefsEditor.putString("userKey", tmp[1]);
                                prefsEditor.putString("userNo", tmp[2]);
                                prefsEditor.commit();
                                success = true;
                            }else{
                                success = false;
                                Toast.makeText(appContext, "사용자 Number 오류로 문의하시기 바랍니다.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            success = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return success;
    }

    // 로그아웃
    public void logout2(){
        prefsEditor.putString("id", null);
        prefsEditor.putString("pw", null);
        prefsEditor.putString("userKey", null);
        prefsEditor.putString("phoneId", null);
        // 로그아웃 누를때 모든 알람을 on으로 바꿔준다.
        prefsEditor.putBoolean("alarm",  true);
        prefsEditor.putBoolean("alarmSound", true);
        prefsEditor.putBoolean("alarmVibration", true);

        prefsEditor.commit();
        // Runs after the commit and needs alarmManager from onCreate.
        cancelAlarm();

        // Start.alarmManager2 is static and may be unset, so it is checked for null. Any exception
        // from cancel is ignored so that the SDK logout below still runs.
        if(Start.alarmManager2!=null){
            try{
                Start.alarmManager2.cancel(Start.alarmIntent);
            }catch(Exception e){}
        }

        // Logs out of and deactivates the imported SDK singleton, after the local state has been
        // cleared.
        BuzzScreen.getInstance().logout();
        BuzzScreen.getInstance().deactivate();
    }

    /**
     * Writes and commits through the shared editor, so loadPreferences must have run.
     */
    public void saveBooleanPref(Context context, String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // notificationManager 초기화
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);


    }

    /**
     * Re-authenticates with the static user identifiers and copies the resulting session cookies
     * into the WebView cookie store. login() waits on get() and ignores the empty onReloadResult
     * hook, which subclasses can override to react on the main thread.
     */
    public class ReloadLoginTask extends AsyncTask<String, Void, Boolean> {
        private Context context;
        ReloadLoginTask(Context context) {
            this.context = context;
        }
        @Override
        protected void onPreExecute(){
        }
        protected Boolean doInBackground(String... url) {
            return reloadLogin(url);
        }
        protected void onPostExecute(Boolean result) {
            onReloadResult(result);
        }
        protected Boolean reloadLogin(String... url){
            Boolean login = false;

            // createInstance has to come before getInstance. removeAllCookie clears existing
            // WebView cookies even when the reload then fails.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();

            try{
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(ServerUrlSettings.localize("https://api.survey-service.example/member/login_check_enc_point/reload"));
                // 설문 시스템 처리과정에서 어떤 디바이스(iPhone/android)에서 들어온지 구분하도록 처리하기 위해서 request header에서 user agent값을 내려줌.
                httpPost.addHeader("User-Agent", "SurveyClientApp" + appVersion+";AppId:" + pushId);
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                // Each value is Base64-encoded by Base64Util before the form encoding is applied.
                param.add(new BasicNameValuePair("phone_id", Base64Util.encodeBase64(phoneId) )); //휴대기기 고유번호
                param.add(new BasicNameValuePair("id", Base64Util.encodeBase64(userId) )); //사용자 아이디
                param.add(new BasicNameValuePair("push_id", Base64Util.encodeBase64(pushId) )); //푸시 아이디
                param.add(new BasicNameValuePair("os", Base64Util.encodeBase64("android") )); //os
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity resEntity = httpResponse.getEntity();
                String result = EntityUtils.toString(resEntity);
                // Set as soon as a reply body has been read, whether or not the login succeeded.
                prefsEditor.putBoolean("reloadCheck", true);
                prefsEditor.commit();
                // Only the exact replies "true" and "true_login_point" (case-insensitive) count as
                // success. Any other body leaves login false. In both success branches only each
                // cookie's name=value is copied to the API host; path, expiry and other attributes
                // are dropped.
                if(result.equalsIgnoreCase("true")){
                    List<Cookie> cookies = httpClient.getCookieStore().getCookies();
                    httpClient.getConnectionManager().shutdown();
                    if (!cookies.isEmpty()) {
                        for (int i = 0; i < cookies.size(); i++) {
                            cookieManager.setCookie("api.survey-service.example", cookies.get(i).getName() + "=" + cookies.get(i).getValue());
                        }
                        CookieSyncManager.getInstance().sync();
                    }
                    login = true;
                }else if(result.equalsIgnoreCase("true_login_point")){
                    List<Cookie> cookies = httpClient.getCookieStore().getCookies();
                    httpClient.getConnectionManager().shutdown();
                    if (!cookies.isEmpty()) {
                        for (int i = 0; i < cookies.size(); i++) {
                            cookieManager.setCookie("api.survey-service.example", cookies.get(i).getName() + "=" + cookies.get(i).getValue());
                        }
                        CookieSyncManager.getInstance().sync();
                    }
                    // The extra preference is the only difference from the plain "true" branch.
                    saveBooleanPref(context, "login_point", true);
                    login = true;
                }
            }catch(Exception e){
            }

            return login;
        }
        protected void onReloadResult(Boolean auth){}
    }

    /**
     * Cancels any earlier registration, then schedules the broadcast to fire 30 minutes from now
     * and then every repeatInterval. If elapsedRealtime is 1,000,000 ms, the first trigger is
     * 2,800,000 ms, followed by repeats every 3,600,000 ms.
     */
    void scheduleAlarm() {

        // 알람매니저에 서비스 등록
        Intent intent = new Intent(this, AlarmService.class);
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if(sender!=null)alarmManager.cancel(sender);

        // Elapsed realtime keeps counting while the device sleeps, which is what
        // ELAPSED_REALTIME_WAKEUP expects. Inexact repeating lets the system shift the trigger
        // times.
        long firstTime = SystemClock.elapsedRealtime();
        firstTime += 30 * 60 * 1000; // 30분 후에 알람이벤트 발생
        // 알람이 발생할 시간 : 알람이 발생할 시간(ms) + 현재시간

        // 설정한 시간 뒤부터 PendingIntent 를 지정한 시간차 마다(ms) 발생.
        // ELAPSED_REALTIME_WAKEUP : 대기모드가 되어있을 경우라도 지정한 시간이 되면 알람이벤트 발생
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, repeatInterval, sender);
    }

    /**
     * Posts a notification that opens Webview with the given url, then either shows a toast or
     * launches AlertDialog. The notification is posted even when alarmEnabled is false; that flag
     * only gates the follow-up toast or dialog.
     */
    public void showNotification(String url, String message, String type) {
        Log.d("testtest", "url : "+url);
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();

        bigStyle.setBigContentTitle("설문 알림");
        bigStyle.bigText(message);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On Android O and later the builder below uses the channel id "설문 알림", so the channel
            // created here has to carry that id for the notification to appear.
            NotificationChannel mChannel = ChannelFactory.createChannel("설문 알림", "설문 서비스", NotificationManager.IMPORTANCE_DEFAULT);

            // 채널 정보 설정하고,
            mChannel.setDescription("설문 알림");
            mChannel.enableLights(true);    // 불빛
            mChannel.enableVibration(true);    // 진동
            mChannel.setShowBadge(false);// 배지(아이콘 숫자)

            // 채널 설정이 완료되었다면, 노티피케이션 매니저에 만들었던 채널을 설정해야함.
            NotificationCompat.Builder builder;

            builder = new NotificationCompat.Builder(appContext, "설문 알림");
            builder.setSmallIcon(ResConstantsB.notificationSmallIcon);
            builder.setContentTitle("설문 알림");
            builder.setContentText(message);
            builder.setTicker(message);
            builder.setStyle(bigStyle);


            int importance = NotificationManager.IMPORTANCE_HIGH;

            builder.setDefaults(importance);

            // Once a channel has been created, Android ignores later changes to its sound and
            // vibration. Toggling these settings after the first notification does not affect an
            // existing channel.
            if(alarmSoundEnabled) {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // 사운드 설정을 위해 별도 API 이용.
                mChannel.setSound(soundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }

            // 진동 사용할 것이라면 이 설정이 들어가야하나봄
            if(alarmVibrationEnabled) {
                builder.setDefaults(importance);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            }


            Intent intent = new Intent();
            // This is the extra that cancelIntentNotification reads to clear this notification.
            intent.putExtra("notification_id", notificationId);


            // 앱 실행 여부에 따라 activity 스택 처리 방식을 다르게 지정
            if(AppForegroundState.isForeground) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            NotificationManager notificationManagerCompat = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Registering the channel before notify is required on O and later. Registering an
            // existing channel again only updates its name and description.
            notificationManagerCompat.createNotificationChannel(mChannel);

            intent.setClass(appContext, Webview.class);
            intent.putExtra("url", url);

            // notificationId is used as the request code, so each instance gets its own
            // PendingIntent slot. It is immutable, so nothing can modify the intent after it is
            // created.
            android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(appContext,
                    notificationId, intent, android.app.PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent); // 사용자가 노티를 클릭하면 지정한 Pending Intent 발생

            // Notification 생성.
            Notification notification = builder.build();
            notificationManagerCompat.notify(notificationId, notification);
        }else{
            NotificationCompat.Builder builder;
            // Before O there are no channels, so sound and vibration are set through the builder
            // defaults.
            builder = new NotificationCompat.Builder(appContext);
            builder.setSmallIcon(ResConstantsB.notificationSmallIcon);
            builder.setContentTitle("설문 알림");
            builder.setContentText(message);
            builder.setTicker(message);
            builder.setStyle(bigStyle);


            // Lights are always on. Vibration is added only together with sound: sound on and
            // vibration off gives SOUND|LIGHTS, while sound off gives LIGHTS even when vibration
            // is on.
            builder.setDefaults(Notification.DEFAULT_LIGHTS);

            if(alarmSoundEnabled) {
                if (alarmVibrationEnabled) {
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                } else {
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                }
            }

            Intent intent = new Intent();
            intent.putExtra("notification_id", notificationId);

            // 앱 실행 여부에 따라 activity 스택 처리 방식을 다르게 지정
            if(AppForegroundState.isForeground) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }


            intent.setClass(appContext, Webview.class);
            intent.putExtra("url", url);

            PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                    notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent); // 사용자가 노티를 클릭하면 지정한 Pending Intent 발생

            // Notification 생성.
            Notification notification = builder.build();

            NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId,  notification);
        }

        if(!alarmEnabled)return;
        // When no value is stored, the default is the toast path. Only an explicit false launches
        // the AlertDialog activity with the message, url, type and id.
        boolean lifecycle = prefs.getBoolean("lifecycle", true);

        if(lifecycle){
            Toast.makeText(appContext, "설문 도착 : "  + message, Toast.LENGTH_LONG).show();
        }else{
            // call AlertDialog
            Intent rollIntent = new Intent(appContext, AlertDialog.class);
            Bundle dataBundle = new Bundle();
            dataBundle.putString("noticeMessage", message);
            dataBundle.putString("noticeUrl", url);
            dataBundle.putString("noticeType", type);
            dataBundle.putInt("notification_id", notificationId);
            rollIntent.putExtras(dataBundle);

            // The flags occupy separate bits, so adding them equals OR-ing them. ONE_SHOT lets
            // this PendingIntent be sent only once.
            android.app.PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                    0, rollIntent, PendingIntent.FLAG_ONE_SHOT+PendingIntent.FLAG_IMMUTABLE);

            try {
                // Sending through a PendingIntent starts the activity from appContext, which need
                // not be an Activity. A cancelled intent is ignored.
                pendingIntent.send();
            } catch (android.app.PendingIntent.CanceledException e1) {

            }
        }
    }

    /**
     * Does nothing unless there is a Wi-Fi, cellular or Ethernet transport. It then blocks on
     * HttpFetchTask and expects a reply like "u|hello|a|b|survey", which becomes
     * showNotification("u", "hello", "survey").
     */
    public void checkLocation(String current_date){
        //check network first

        if(!hasNetworkTransport(this))return;
        String result = "";
        try{
            // The date is inserted as a path segment and followed by three slashes. Failures from
            // get() become an "error : ..." string, which the checks below normally reject.
            result = new HttpFetchTask("https://api.survey-service.example/push/location_check/"+current_date+"///").execute().get();
        }catch(Exception e){
            result = "error : " + e.toString();
        }

        if(result!=null && result.length()!=0 && !result.equals("error") && !result.equals("false")){
            final String tmp[] = result.split("\\|");
            // Fewer than five parts is ignored. split drops trailing empty parts, so "u|m|||" has
            // two parts and is skipped, while "u|m|||t" is accepted.
            if(tmp!=null && tmp.length >= 5){
                String u=tmp[0], m=null, t=null;
                if(u!=null && tmp[1]!=null && tmp[2]!=null && tmp[3]!=null && tmp[4]!=null){
                    m=tmp[1];
                    t=tmp[4];
                    // Both the url and the message must be non-empty; parts 2 and 3 are not used.
                    if(u!=null && !u.equals("") && !m.equals(""))showNotification(u, m, t);
                }
            }
        }
    }

    /**
     * Posts the account-removal request and succeeds only on a reply of "true" (case-insensitive).
     * Unlike the login tasks, the values here are sent without Base64 encoding.
     */
    public class SecessionTask extends AsyncTask<String, Void, Boolean> {
        private String password;

        SecessionTask(String password) {
            this.password = password;
        }

        @Override
        protected Boolean doInBackground(String... url) {
            return requestSecession(url);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onSecessionResult(result);
        }

        protected Boolean requestSecession(String... url) {
            Boolean login = false;

            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(ServerUrlSettings.localize("https://api.survey-service.example/member/secession_result_new"));
                // 설문 시스템 처리과정에서 어떤 디바이스(iPhone/android)에서 들어온지 구분하도록 처리하기 위해서 request header에서 user agent값을 내려줌.
                httpPost.addHeader("User-Agent", "SurveyClientApp" + appVersion+";AppId:" + pushId);

                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("phone_id", phoneId) ); //휴대기기 고유번호
                param.add(new BasicNameValuePair("push_id", pushId) ); //푸시 아이디
                param.add(new BasicNameValuePair("id", userId) ); //사용자 아이디
                param.add(new BasicNameValuePair("password", password) ); //사용자 패스워드

                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);

                HttpEntity resEntity = httpResponse.getEntity();
                String result = EntityUtils.toString(resEntity);
                if(result.equalsIgnoreCase("true")){
                    login = true;
                }
            } catch (Exception e) {
            }

            // Any exception, including a network failure, leaves the result false.
            return login;
        }

        protected void onSecessionResult(Boolean auth) {
        }
    }

    /**
     * Returns the raw server reply for login() to parse, or "0" on any exception. onLoginResult is
     * an empty hook for subclasses.
     */
    public class LoginTask extends AsyncTask<String, Void, String> {
        String id, password;
        LoginTask(String id, String password){
            this.id = id;
            this.password = password;
        }

        @Override
        protected void onPreExecute(){}

        protected String doInBackground(String... url) {
            return requestLogin(url);
        }

        protected void onPostExecute(String result_str) {
            onLoginResult(result_str);
        }

        protected String requestLogin(String... url){
            try{
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(ServerUrlSettings.localize("https://api.survey-service.example/member/login_check_enc_point"));
                // 설문 시스템 처리과정에서 어떤 디바이스(iPhone/android)에서 들어온지 구분하도록 처리하기 위해서 request header에서 user agent값을 내려줌.
                httpPost.addHeader("User-Agent", "SurveyClientApp" + appVersion+";AppId:" + pushId);

                List<NameValuePair> param = new ArrayList<NameValuePair>();
                // Each field is Base64-encoded by Base64Util, matching the reload request. A null
                // static pushId or phoneId goes straight to the encoder.
                param.add(new BasicNameValuePair("push_id", Base64Util.encodeBase64(pushId) )); //푸시 아이디
                param.add(new BasicNameValuePair("id", Base64Util.encodeBase64(id) )); //사용자 아이디
                param.add(new BasicNameValuePair("password",  Base64Util.encodeBase64(password) )); //사용자 패스워드
                param.add(new BasicNameValuePair("phone_id", Base64Util.encodeBase64(phoneId) )); //휴대기기 고유번호
                param.add(new BasicNameValuePair("os", Base64Util.encodeBase64("android") )); //os
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity resEntity = httpResponse.getEntity();
                String result = EntityUtils.toString(resEntity);

                return result;
            }catch(Exception e){
                return "0";
            }
        }

        protected void onLoginResult(String result){}
    }

    /**
     * Static, so it needs no enclosing instance. The URL comes from the constructor, so execute()
     * is called with no arguments.
     */
    public static class HttpFetchTask extends AsyncTask<String, Void, String> {
        String url;
        HttpFetchTask(String url){
            this.url = url;
        }

        @Override
        protected void onPreExecute(){}

        protected String doInBackground(String... url) {
            return fetchUrl(url);
        }

        protected void onPostExecute(String result_str) {
            onFetchResult(result_str);
        }

        protected String fetchUrl(String... url){
            try{
                // getHttpData catches its own exceptions and returns null, so failures reach
                // callers as null; "0" comes back only if something escapes it.
                return getHttpData(this.url);
            }catch(Exception e){
                return "0";
            }
        }

        protected void onFetchResult(String result){}
    }


    /**
     * Fetches the user's profile for the static userId, after clearing WebView cookies. It expects
     * JSON such as {"sex":2,"addr":"A","birth_year":"1990"}, which sets userSex to 2 and stores
     * all three values. onAppDataResult is an empty hook.
     */
    public class AppDataLoadTask extends AsyncTask<String, Void, Boolean> {
        private Context context;
        AppDataLoadTask(Context context) {
            this.context = context;
        }
        @Override
        protected void onPreExecute(){
        }
        protected Boolean doInBackground(String... url) {
            return requestAppData(url);
        }
        protected void onPostExecute(Boolean result) {
            onAppDataResult(result);
        }
        protected Boolean requestAppData(String... url){
            Boolean login = false;

            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookie();

            try{
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(ServerUrlSettings.localize("https://api.survey-service.example/member/appdata_enc"));
                // 설문 시스템 처리과정에서 어떤 디바이스(iPhone/android)에서 들어온지 구분하도록 처리하기 위해서 request header에서 user agent값을 내려줌.
                httpPost.addHeader("User-Agent", "SurveyClientApp" + appVersion+";AppId:" + pushId);
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("id", Base64Util.encodeBase64(userId) )); //사용자 아이디
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(param, "UTF-8");
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity resEntity = httpResponse.getEntity();
                String result = EntityUtils.toString(resEntity);
                // A reply starting with "error" skips the parse. Any other non-JSON reply throws
                // and is caught, so the task returns false.
                if(!result.startsWith("error")){
                    JSONObject array = new JSONObject(result);

                    // All three reads happen before any write. A missing key or a wrong type
                    // throws before the commit, so nothing is saved in that case.
                    int sex = array.getInt("sex");
                    String addr = array.getString("addr");
                    String birthYear = array.getString("birth_year");
                    prefsEditor.putString("userBirthYear", birthYear);
                    prefsEditor.putString("userAddr", addr);
                    prefsEditor.putInt("userSex", sex);
                    prefsEditor.commit();

                    // The static fields are updated after the commit, so memory and disk agree
                    // once the task succeeds.
                    userSex = sex;
                    userAddr = addr;
                    userBirthYear = birthYear;
                    login = true;
                }

            }catch(Exception e){
            }

            return login;
        }
        protected void onAppDataResult(Boolean result){}
    }




}
