/*
 * Runs the settings screen and marks a notice badge when the current notice number differs from
 * the one last stored under "noticeNo". Buttons open the alarm settings screen, or a web view at
 * fixed addresses for the notice board, help and member info. Opening the notice board stores the
 * current number, so the badge stays hidden until that number changes.
 */
package com.TorviRex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;

import app.notification.res.LayoutIds;
import app.notification.res.ViewIds;

public class Setting extends AppBaseActivity {

    ImageView noticeBadge;

    /**
     * Current notice number from getNoticeCheck. When it is null the badge is left alone and
     * btnNotice stores nothing.
     */
    String noticeNo = null;

    //----------------------------------------------------------------------------------------------

    /////////////////////// initial ///////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySetting);

        String prevNoticeNo = prefs.getString("noticeNo", null);
        noticeBadge = findViewById(ViewIds.noticeNew);

        noticeNo = getNoticeCheck();
        // The badge shows when the two numbers differ. Stored "12" and current "13" shows it, and
        // a first run with nothing stored and current "5" shows it too.
        if(noticeNo!=null && !noticeNo.equals(prevNoticeNo))
            noticeBadge.setVisibility(View.VISIBLE);

        // Adds this screen to the static list held by Start.
        Start.activities.add(this);
    }

    //----------------------------------------------------------------------------------------------
    public void btnAlarm(View view){
        Intent settingAlarm = new Intent(this, SettingAlarm.class);
        startActivity(settingAlarm);
    }

    // Back 버튼
    public void btnBack(View view) {
        onBackPressed();
    }

    //----------------------------------------------------------------------------------------------

    // 공지사항 버튼
    public void btnNotice(View view) {

        // Storing the number the badge was raised for makes the next onCreate comparison equal, so
        // the badge is not shown again for this notice.
        if(noticeNo !=null) {
            prefsEditor.putString("noticeNo", noticeNo);
            prefsEditor.commit();
            noticeBadge.setVisibility(View.INVISIBLE);
        }

        Intent webview = new Intent(this, Webview.class);
        webview.putExtra("url", "https://app.example/board/notice_app");
        startActivity(webview);
    }

    //----------------------------------------------------------------------------------------------

    // 도움말 버튼

    public void btnHelp(View view) {
        Intent webview = new Intent(this, Webview.class);
        webview.putExtra("url", "https://app.example/board/help");
        startActivity(webview);
    }



    ///////////////////////// 정보 수정 /////////////////////////

    public void btnInfoChange(View view) {
        Intent webview = new Intent(this, Webview.class);
        webview.putExtra("url", "https://app.example/member/mypage");
        startActivity(webview);
    }


    // 카카오 버튼
    public void btnKakao(View view) throws UnsupportedEncodingException {

    }

}
