/*
 * Receives a broadcast, loads the stored user id and asks the server whether a notice is waiting
 * for that user, showing it as a notification when one is. onReceive fills the context,
 * preferences and helper fields that fetchLocationNotice then reads, so it must run first. The
 * reply is a pipe-separated record. A valid reply also clears the stored reload flag, records the
 * check time and may replace the check interval.
 */
package com.TorviRex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AlarmService extends BroadcastReceiver {

	Context context;
	Intent intent;

	PushHomeActivity helper = null;
	long checkInterval = 1*60*60*1000;
	long retryInterval = 5*60*1000;
	long reminderInterval = 30*60*1000;
	long lastCheckTime = 0;
	long lastAlarmTime = 0;
	SharedPreferences prefs2;
	SharedPreferences.Editor prefsEditor2;
	String userId2 = null;
	String serverResponse = null;
	String deviceKey = "";
	String noticeUrl = "";
	String noticeMessage = "";
	String noticeType = "1";
	
	public void fetchLocationNotice() {
		if(!PushHomeActivity.hasNetworkTransport(context)){
			return;
		}
		
		try {
			PushHomeActivity.HttpFetchTask server = new PushHomeActivity.HttpFetchTask("https://app.pollservice.example/push/location_check/"+ userId2+"///"+deviceKey);
			// get() blocks this thread until the task finishes. Any failure becomes "error", which
			// is treated like an empty reply.
			serverResponse = server.execute().get();

		} catch (Exception e) {
			serverResponse = "error";
		}
		
		
		if (serverResponse==null || serverResponse.length()==0 || serverResponse.equals("error") || serverResponse.equals("false")) {
			return;
		} else {
			// response: message|url|interval in minutes|(unused)|type
			String[] splitData = serverResponse.split("\\|");
			// String.split drops trailing empty fields, so "msg|url|10||" yields only three parts
			// and is ignored.
			if (splitData==null || splitData.length<5 || splitData[0]==null || splitData[1]==null || splitData[2]==null || splitData[3]==null || splitData[4]==null) {
				return;
			}
			noticeMessage = splitData[0];
			noticeUrl = splitData[1];
			noticeType = splitData[4];
			
			try {
				// A reply of "15" gives 15*60*1000 = 900000 ms. Zero, negative or non-numeric
				// values keep the current interval. The long factors keep large minute counts,
				// such as 40000, from overflowing int.
				if (Integer.parseInt(splitData[2])>0) {
					checkInterval = Integer.parseInt(splitData[2])*60L*1000L;
				}
			} catch (NumberFormatException e) {
				// keep the current interval
			}
			
			prefsEditor2.putBoolean("reloadCheck", false);
			prefsEditor2.commit();
	
			lastCheckTime = System.currentTimeMillis();
			prefsEditor2.putLong("lastCheck", lastCheckTime);
			prefsEditor2.commit();
		
			// Both message and URL must be non-empty. Otherwise the check is still recorded, but
			// nothing is shown.
			if (!noticeMessage.equals("") && !noticeUrl.equals("")) {
				helper.showNotification(noticeMessage,noticeUrl,noticeType);
			}
			
		}
	}	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		this.context = context;
		this.intent = intent;
		
		helper = new PushHomeActivity();
		helper.loadPreferences(context);
		
		prefs2 = PreferenceManager.getDefaultSharedPreferences(context);
		prefsEditor2 = prefs2.edit();
		userId2 = prefs2.getString("id", null);

		fetchLocationNotice();
	}

}
