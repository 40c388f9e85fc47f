/*
 * Gathers the app's drawable ids into static fields. The toast logo and notification icon come
 * from the pinned DrawableIds table. The web view background, the four tab icons, the plain and
 * selected tab backgrounds and the four menu icons come straight from the generated R class. The
 * fields are public and not final, so an assignment anywhere changes the id every later reader
 * gets.
 */
package app.notification.res;

/**
 * Drawable resource ids of the app: by their place among the pinned DrawableIds, and by name.
 */
public abstract class ResConstantsB {
	/** The logo on the custom toast: the seventh pinned drawable. */
	public static int toastLogo = DrawableIds.drawable7f08029d;
	/** The notifications' small icon: the eighteenth pinned drawable. */
	public static int notificationSmallIcon = DrawableIds.drawable7f080300;
	public static int webViewBackground = com.TorviRex.R.drawable.webview_background;
	public static int tabIcon1 = com.TorviRex.R.drawable.tab_icon_1;
	public static int tabIcon2 = com.TorviRex.R.drawable.tab_icon_2;
	public static int tabIcon3 = com.TorviRex.R.drawable.tab_icon_3;
	public static int tabIcon4 = com.TorviRex.R.drawable.tab_icon_4;
	public static int tabBackground = com.TorviRex.R.drawable.tab_background;
	public static int tabSelectedBackground = com.TorviRex.R.drawable.tab_selected_background;
	public static int menuMainIcon = com.TorviRex.R.drawable.menu_main;
	public static int menuSettingIcon = com.TorviRex.R.drawable.menu_setting;
	public static int menuFeedbackIcon = com.TorviRex.R.drawable.menu_feedback;
	public static int menuExitIcon = com.TorviRex.R.drawable.menu_exit;
}
