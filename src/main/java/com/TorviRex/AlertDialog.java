/*
 * Shows a notice over the lock screen with a message and two buttons: one opens the notice URL in
 * the Webview activity, and the other closes the screen. The URL, message and type arrive as
 * intent extras. The class extends PushHomeActivity to reuse cancelIntentNotification, which every
 * submit path calls before leaving.
 */
package com.TorviRex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.notification.res.LayoutIds;
import app.notification.res.ViewIds;

public class AlertDialog extends PushHomeActivity {

	Context activityRef;
	
	String noticeUrl = "";
	String noticeMessage = "";
	String noticeType = "1";

	/**
	 * Clears the notification, opens the stored URL in Webview and closes this screen, so back
	 * does not return to it.
	 */
	public void btnSubmit(View view)
	{
		Log.e("msg", "type: "+ noticeType);
		cancelIntentNotification();
		
		Intent intent = new Intent(AlertDialog.this, Webview.class);
		intent.putExtra("url", noticeUrl);
		startActivity(intent);
		finish();
	}
	
	public void btnCancel(View view)
	{
		cancelIntentNotification();
		finish();
	}
	
	
	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {        
		// finish() only marks the activity to close. The key is still passed on to super below.
		if (keyCode == KeyEvent.KEYCODE_BACK) {            
			finish();                        
		}             

		return super.onKeyDown(keyCode, event);    
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
	    // These flags let the notice appear and wake the screen while the device is locked.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        
        setContentView(LayoutIds.alertDialogLayout);
        activityRef = AlertDialog.this;
        
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none and these lookups then fail.
        noticeUrl = getIntent().getExtras().getString("noticeUrl");
        noticeMessage = getIntent().getExtras().getString("noticeMessage");
        noticeType = getIntent().getExtras().getString("noticeType");
        
        
        // With no URL or message there is nothing to show, so the screen closes before any view is
        // bound.
        if (noticeUrl==null || noticeUrl=="" || noticeMessage==null || noticeMessage=="") {
        	finish();
        	return;
        }
        
        final TextView messageText = (TextView)findViewById(ViewIds.messageText);
        final Button cancelBtn = (Button)findViewById(ViewIds.cancelButton);
        final Button submitBtn = (Button)findViewById(ViewIds.submitButton);

        messageText.setText(noticeMessage);
        
        // Unlike btnCancel, this listener closes the screen without clearing the notification.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });        
        
        // Clears the notification before leaving and hands the URL to Webview under the "url" key.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	cancelIntentNotification();
        		
        		Intent intent = new Intent(activityRef, Webview.class);
        		intent.putExtra("url", noticeUrl);
        		startActivity(intent);
            	finish();
            }
        });  
    
    }

	
}
