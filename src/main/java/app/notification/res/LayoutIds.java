/*
 * Holds Android layout resource IDs in public static int fields that are not final, so any code
 * can reassign them and none can serve as a switch case label. The first block is fixed integer
 * literals. The second block copies fields of com.TorviRex.R when the class initializes, so it
 * follows the current build.
 */
package app.notification.res;

public abstract class LayoutIds {

	public static	int layout7f0d003d	= 2131558461;
	public static	int layout7f0d00cf	= 2131558607;
	public static	int layout7f0d00e5	= 2131558629;
	public static	int layout7f0d00e6	= 2131558630;
	public static	int layout7f0d00e7	= 2131558631;
	public static	int layout7f0d0112	= 2131558674;
	public static	int layout7f0d0113	= 2131558675;
	public static	int layout7f0d0114	= 2131558676;
	/**
	 * SurveyListAdapter.onCreateViewHolder inflates this for every survey card, so the layout must
	 * contain the five view IDs that SurveyViewHolder looks up.
	 */
	public static	int surveyItemLayout	= 2131558677;
	public static	int layout7f0d0124	= 2131558692;
	public static	int layout7f0d018c	= 2131558796;
	public static	int layout7f0d018d	= 2131558797;
	public static	int layout7f0d018f	= 2131558799;
	public static	int layout7f0d01bb	= 2131558843;
	public static	int layout7f0d01bd	= 2131558845;
	public static	int layout7f0d01ca	= 2131558858;

	/** Layouts of the app's own screens. */
	public static	int activityStart = com.TorviRex.R.layout.activity_start;
	public static	int dialogPermission = com.TorviRex.R.layout.dialog_permission;
	public static	int activityMain = com.TorviRex.R.layout.activity_main;
	public static	int toastLoginPoint = com.TorviRex.R.layout.toast_login_point;
	public static	int dialogLogout = com.TorviRex.R.layout.dialog_logout;
	public static	int dialogWithdraw = com.TorviRex.R.layout.dialog_withdraw;
	public static	int activitySettingAlarm = com.TorviRex.R.layout.activity_setting_alarm;
	public static	int activitySetting = com.TorviRex.R.layout.activity_setting;
	public static	int alertDialogLayout = com.TorviRex.R.layout.alert_dialog;
	public static	int contentLayout = com.TorviRex.R.layout.content;
	public static	int popUtilityLayout = com.TorviRex.R.layout.pop_utility;
}
