/*
 * Shows a dialog-sized screen that asks the user to grant account and phone-state permissions and,
 * on Android 8.0 and later, to pick a Google account whose encrypted name is saved in private
 * preferences. The settings button calls checkPermissionsAndPickAccount, which either requests
 * both permissions or opens the account chooser. The permission answer comes back through
 * onRequestPermissionsResult and the chooser answer through onActivityResult. Both paths read the
 * same preference key, and a stored value that is missing, empty or equal to a configured marker
 * counts as unset, so the chooser is offered again. A declined choice leads to showRetryDialog,
 * which can reopen the chooser.
 */
package net.torleza.flex;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Set;

import app.device.Encryptor;
import app.device.StringTable;

public class FlexTools_ug extends Activity
{
    /**
     * Each method reassigns prefs before it uses it rather than relying on an earlier assignment,
     * and the editor is only taken once an account name is ready to store.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * This shares the value 100 with accountRequestCode, but the two never clash because
     * permission answers arrive in onRequestPermissionsResult and chooser answers in
     * onActivityResult.
     */
    private final int PERMISSION_REQUEST_CODE = 100;
    private int accountRequestCode = 100;

    /**
     * This key is passed to Encryptor.encrypt when the chosen account name is stored.
     */
    protected static String secretKey = "ENCRYPTION_KEY_PLACEHOLDER_00000";

    /**
     * Runs from the settings button, and no account work starts until both permissions are
     * granted. If either one is missing, both are requested together and the flow resumes in
     * onRequestPermissionsResult. On API 26 and later the chooser opens only when no usable id is
     * stored, so a saved id leaves the activity open with nothing more happening. Below API 26 the
     * activity just closes.
     */
    public void checkPermissionsAndPickAccount()
    {
        int sdkInt = android.os.Build.VERSION.SDK_INT;

        int checkSelfPermissionsResult[] = new int[2];
        // The permissions are checked by name strings here and requested through the Manifest
        // constants below, and both forms name the same two permissions.
        checkSelfPermissionsResult[0] =  checkSelfPermission("android.permission.GET_ACCOUNTS");
        checkSelfPermissionsResult[1] =  checkSelfPermission("android.permission.READ_PHONE_STATE");

        if(checkSelfPermissionsResult[0] == PackageManager.PERMISSION_GRANTED
                && checkSelfPermissionsResult[1] == PackageManager.PERMISSION_GRANTED) {
            if( sdkInt > 25) {
                // The preference file name comes from StringTable, and every read and write in
                // this class uses the same part, so they all share one file.
                prefs = getSharedPreferences(StringTable.getConfigPart(25), Context.MODE_PRIVATE);

                String userId = prefs.getString ("google_id_enc", null);
                // A null, empty or marker-valued id counts as not saved. The marker is what
                // onActivityResult writes when encryption fails.
                if(userId == null || userId.equals("")
                        || userId.equals(StringTable.getConfigPart(27))) {

                    // Only the account type filter is set, so no account is preselected and the
                    // list is not narrowed to specific accounts.
                    Intent new_intent = AccountManager.newChooseAccountIntent(
                            null, null, new String[]{"com.google"}, null, null, null, null);
                    startActivityForResult(new_intent, accountRequestCode);
                }
            } else {
                finish();
            }

        } else {
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE
            }, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Offered when the chooser returns anything other than RESULT_OK. "Yes" reopens the chooser
     * with the same request code, so its answer again lands in onActivityResult, but below API 26
     * it does nothing. "No" only dismisses the dialog and leaves the activity open.
     */
    public void showRetryDialog(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(FlexTools_ug.this);
        builder.setTitle("안내");
        builder.setMessage("광고를 참여할 수 없습니다.\n 다시 구글 계정를 선택하시겠습니까?");
        builder.setPositiveButton("네",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int sdkInt = android.os.Build.VERSION.SDK_INT;
                        if( sdkInt > 25) {
                            Intent new_intent = AccountManager.newChooseAccountIntent(
                                    null, null, new String[]{"com.google"}, null, null, null, null);
                            startActivityForResult(new_intent, accountRequestCode);
                        }
                    }
                });

        builder.setNegativeButton("아니오",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });

        builder.show();
    }

    // Result came here when  request code is accountRequestCode
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        prefs = getSharedPreferences(StringTable.getConfigPart(25) , Context.MODE_PRIVATE);
        prefs.getString ("google_id_enc", null);

        // Only chooser results are handled, and any other request code is ignored.
        if(requestCode == accountRequestCode) {

            switch(resultCode) {
                // -1 is Activity.RESULT_OK. After a successful pick the activity finishes even
                // when no data intent came back, and in that case nothing is saved.
                case -1 :
                    Toast.makeText(this,
                            "구글 계정을 선택해 주셔서 감사합니다. 다시 접속하셔서 참여해 주세요.", Toast.LENGTH_SHORT).show();

                    if(data != null) {
                        Bundle extras = data.getExtras();
                        Set<String> ks = extras.keySet();
                        AccountManager accountManager = AccountManager.get(this);
                        // The name comes from the chooser's result extras; only if it is missing
                        // is the last visible Google account used. If there is none, the empty
                        // string is encrypted.
                        Account[] accountArray = accountManager.getAccounts();
                        String email = "";
                        // The last Google account wins when no chosen name was returned
                        for (Account ac : accountArray) {
                            if (ac.type.equals("com.google")) {
                                email = ac.name;
                            }
                        }
                        String chosenName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        if (chosenName != null) {
                            email = chosenName;
                        }

                        // If encryption throws, the configured marker is stored instead, and
                        // checkPermissionsAndPickAccount treats that marker as unset, so the
                        // chooser is shown again on the next attempt.
                        String emailEnc = "";
                        try {
                            emailEnc = Encryptor.encrypt(email, secretKey);
                        } catch (Exception e) {
                            emailEnc = StringTable.getConfigPart(27);
                        }
                        prefsEditor = prefs.edit();
                            prefsEditor.putString("google_id_enc", emailEnc);
                            // commit writes synchronously, so the saved id is in place before
                            // finish() closes the activity.
                            prefsEditor.commit();

                    }

                    finish();
                    break;
                // Cancellation (RESULT_CANCELED, 0) or any other code offers a retry instead of
                // closing.
                default:
                    showRetryDialog();

                    break;
            }
        }
    }


    /**
     * Builds the whole screen in code without a layout resource. The three rows split the vertical
     * layout's height by weight: 0.25 for the title, 0.45 for the message and 0.3 for the buttons.
     * Each row has height 0, so the weights alone decide the split.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before setContentView, which comes further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        LinearLayout mainLayout = new LinearLayout(this);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams mainLayoutParams =
                new LinearLayout.LayoutParams(-1, -1, 1f);
        mainLayoutParams.weight = 1;
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(mainLayoutParams);


        // 상단 타이틀 레이아웃
        LinearLayout titleLayout = new LinearLayout(this);

        float titHeight = 0.25f;
        LinearLayout.LayoutParams titleLayoutParams =
                new LinearLayout.LayoutParams(-1, 0, titHeight );
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));

        // margin dp 설정
        int margin_pt = 20;
        float scale = getResources().getDisplayMetrics().density;
        // The margin is divided by density, so it shrinks on denser screens: density 2.0 gives 20
        // / 2.0 = 10 px, and density 3.0 gives (int) 6.67 = 6 px.
        int margin_px = (int) (margin_pt / scale);

        LinearLayout.LayoutParams paramsTitleImg = new LinearLayout.LayoutParams(-1, -1);
        paramsTitleImg.setMargins(margin_px, margin_px, margin_px, margin_px);

        TextView titleImage = new TextView(this);

        titleImage.setLayoutParams(paramsTitleImg);

        // 폰트크기 dp 설정
        float fontsize = 50;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.scaledDensity;
        // setTextSize takes sp, so the size becomes 50 divided by scaledDensity, which is about
        // 16.7 sp at a scaledDensity of 3.0.
        float fontPixel = fontsize / density;


        titleImage.setTextSize(fontPixel);
        titleImage.setGravity(Gravity.CENTER);
        titleImage.setTextColor(Color.parseColor("#000000"));
        titleImage.setTypeface(null, Typeface.BOLD);

            titleImage.setText("필수 권한 설정 안내");


        titleLayout.addView(titleImage);


        LinearLayout Layout_msg = new LinearLayout(this);

        // margin dp 설정
        int marginLeft_pt = 35;
        scale = getResources().getDisplayMetrics().density;
        // Uses the same conversion as the title margin, so density 2.0 gives 35 / 2.0 = 17 px of
        // left margin, and the right margin reuses margin_px.
        int marginLeft_px = (int) (marginLeft_pt / scale);
        LinearLayout.LayoutParams Layout_msgParams = new LinearLayout.LayoutParams(-1, 0, 0.45f);
        Layout_msgParams.setMargins(marginLeft_px, 0, margin_px, 0);
        Layout_msg.setLayoutParams(Layout_msgParams);
        Layout_msg.setOrientation(LinearLayout.HORIZONTAL);
        Layout_msg.setGravity(Gravity.CENTER_VERTICAL);




        LinearLayout.LayoutParams txtMessageParams =
                new LinearLayout.LayoutParams(-1, -1);

        TextView txtMessage = new TextView(this);
        txtMessage.setLayoutParams(txtMessageParams);

        float fontsizeMsg = 40;
        DisplayMetrics metricsMsg = getResources().getDisplayMetrics();
        float densityMsg = metricsMsg.scaledDensity;
        // The font size is 40 / scaledDensity, for example 40 / 2.0 = 20 sp.
        float fontPixelMsg = fontsizeMsg / densityMsg;


        txtMessage.setTextSize(fontPixelMsg);
        txtMessage.setGravity(Gravity.CENTER_VERTICAL);
        txtMessage.setTextColor(Color.parseColor("#000000"));


        // On API 26 and later the text also mentions the Google account, matching the chooser step
        // that only those versions take.
        if(Build.VERSION.SDK_INT > 25) {
            txtMessage.setText("OfferNest 오퍼월을 사용하기 위해 필요한 권한 및 구글계정이 설정되어 있지 않습니다.\n '설정하기'를 통해 권한을 승인해주세요.");
        } else {
            txtMessage.setText("OfferNest 오퍼월을 사용하기 위해 필요한 권한이 설정되어 있지 않습니다.\n '설정하기'를 통해 권한을 승인해주세요.");
        }


        Layout_msg.addView(txtMessage);



        // 버튼 수평레이아웃
        LinearLayout horizontalLayout = new LinearLayout(this);

        float layoutHeight = 0.3f;
        LinearLayout.LayoutParams horizontalLayoutParams =
                new LinearLayout.LayoutParams(-1, 0, layoutHeight );
        // These margins are raw pixels and are not scaled by density.
        horizontalLayoutParams.setMargins(10, 0, 10, 10);
        horizontalLayout.setLayoutParams(horizontalLayoutParams);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setGravity(Gravity.CENTER);


        // 버튼 GradientDrawable
        GradientDrawable drawable = new GradientDrawable();
        // One drawable backs both buttons, so changing its colour, radius or stroke changes both.
        drawable.setColor(Color.parseColor("#FFFFFF"));
        float radius = 20;
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, Color.parseColor("#000000"));

        // -2 is WRAP_CONTENT. The settings button reuses these params too, so both buttons get the
        // same right margin.
        LinearLayout.LayoutParams buttonParamsInter = new LinearLayout.LayoutParams(-2, -2);

        buttonParamsInter.setMargins(0, 0, margin_px, 0);
        // 닫기 버튼
        Button closeButton = new Button(this);
        int btnCloseId = closeButton.generateViewId();
        closeButton.setId(btnCloseId);
        closeButton.setTextColor(Color.parseColor("#000000"));

        closeButton.setText("닫기");

        closeButton.setLayoutParams(buttonParamsInter);

        closeButton.setBackgroundDrawable(drawable);



        // 설정하기 버튼
        LinearLayout.LayoutParams paramsCloseButton2 = new LinearLayout.LayoutParams(-2, -2);
        paramsCloseButton2.setMargins(20, 0, 0, 0);


        Button settingsButton = new Button(this);

        int btnSettingsId = settingsButton.generateViewId();
        settingsButton.setId(btnSettingsId);

        settingsButton.setLayoutParams(buttonParamsInter);
        settingsButton.setText("설정하기");

        settingsButton.setBackgroundDrawable(drawable);

        // 레이아웃 배치 mainLayout
        horizontalLayout.addView(closeButton);
        horizontalLayout.addView(settingsButton);

        mainLayout.addView(titleLayout);
        mainLayout.addView(Layout_msg);
        mainLayout.addView(horizontalLayout);
        // 위에서 만든 layout을 content로 설정
        setContentView(mainLayout);

        // 버튼 이벤트 처리(닫기)
        closeButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                finish();
            }
        });

        // 버튼 이벤트 처리(설정하기)
        settingsButton.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v){
                checkPermissionsAndPickAccount();
            }
        });

        // dialog box
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width;
        int height;
        // The window takes a share of the display: half the width and 70% of the height in
        // landscape, or 85% of the width and 40% of the height in portrait. For example, a 1080 x
        // 2400 portrait display gives 918 x 960 pixels.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (display.getWidth() * 0.5);
            height = (int) (display.getHeight() * 0.7);
        } else {
            width = (int) (display.getWidth() * 0.85);
            height = (int) (display.getHeight() * 0.4);
        }

        getWindow().getAttributes().width = width;
        getWindow().getAttributes().height = height;

    }// app onCreate


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Reached after the request made in checkPermissionsAndPickAccount, and the length check
        // keeps both index reads in bounds. If either permission is denied nothing happens and the
        // activity stays open for another try. On API 26 and later it repeats the stored-id check
        // before opening the chooser, and below that it thanks the user and closes.
        int sdkInt = android.os.Build.VERSION.SDK_INT;

        // An interrupted request delivers empty results
        if(requestCode == PERMISSION_REQUEST_CODE && grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED ){

            // 권한이 부여 된 이후로 ID를 가져옴
            prefs = getSharedPreferences(StringTable.getConfigPart(25) , Context.MODE_PRIVATE);
            String userId = prefs.getString ("google_id_enc", null);

            if(sdkInt > 25) {
                if(userId == null || userId.equals("")
                        || userId.equals(StringTable.getConfigPart(27))) {
                    Intent new_intent = AccountManager.newChooseAccountIntent(
                            null, null, new String[] {"com.google"}, null, null, null, null);
                    startActivityForResult(new_intent, accountRequestCode);
                }
            } else {
                // The thanks text comes from PermissionBaseActivity.getGrantedMessage.
                Toast.makeText(this, PermissionBaseActivity.getGrantedMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }
}
