/*
 * Holds Android view IDs in public static int fields that are not final, so they are not
 * compile-time constants, cannot serve as switch case labels and can be reassigned by any code.
 * The first block holds fixed integer literals, and the later block copies fields of
 * com.TorviRex.R when this class initializes. SurveyListAdapter.SurveyViewHolder passes
 * itemContainer, titleViewId, infoViewId, subtitleViewId and joinButtonId to findViewById on each
 * inflated survey card, so those entries must name views in LayoutIds.surveyItemLayout.
 */
package app.notification.res;

public abstract class ViewIds {

	/**
	 * These literals stay at these values whatever the build assigns, so each must match an ID in
	 * the compiled layouts. findViewById returns null when the inflated view has no such ID.
	 */
	public static	int id7f0a0116	= 2131362070;
	public static	int id7f0a0117	= 2131362071;
	public static	int id7f0a0118	= 2131362072;
	public static	int id7f0a0150	= 2131362128;
	public static	int id7f0a015f	= 2131362143;
	public static	int id7f0a01a4	= 2131362212;
	public static	int id7f0a01ee	= 2131362286;
	public static	int id7f0a0274	= 2131362420;
	public static	int id7f0a0290	= 2131362448;
	public static	int id7f0a0296	= 2131362454;
	public static	int id7f0a02a9	= 2131362473;
	public static	int id7f0a02b5	= 2131362485;
	public static	int id7f0a02b6	= 2131362486;
	/**
	 * This becomes SurveyViewHolder.itemLayout, which is typed RelativeLayout. bindItem casts its
	 * layout params to LinearLayout.LayoutParams, sets its margins and attaches the tap listener
	 * to it. So this view must be a RelativeLayout whose parent is a LinearLayout.
	 */
	public static	int itemContainer = 2131362558;
	public static	int id7f0a0301	= 2131362561;
	public static	int id7f0a0304	= 2131362564;
	public static	int id7f0a0321	= 2131362593;
	public static	int id7f0a0345	= 2131362629;
	public static	int id7f0a0346	= 2131362630;
	public static	int id7f0a0347	= 2131362631;
	public static	int id7f0a0348	= 2131362632;
	public static	int id7f0a0349	= 2131362633;
	public static	int id7f0a034a	= 2131362634;
	public static	int id7f0a034b	= 2131362635;
	public static	int id7f0a036b	= 2131362667;
	public static	int id7f0a0377	= 2131362679;
	/**
	 * Smaller values are mixed in among larger ones here, and only each field's value matters, not
	 * its place in the list.
	 */
	public static	int id7f0a0004	= 2131361796;
	public static	int id7f0a0378	= 2131362680;
	public static	int id7f0a0005	= 2131361797;
	public static	int id7f0a03a9	= 2131362729;
	public static	int id7f0a0006	= 2131361798;
	public static	int id7f0a03b0	= 2131362736;
	public static	int id7f0a004a	= 2131361866;
	public static	int id7f0a043f	= 2131362879;
	public static	int id7f0a004d	= 2131361869;
	public static	int id7f0a04ec	= 2131363052;
	public static	int id7f0a004e	= 2131361870;
	public static	int id7f0a04ed	= 2131363053;
	public static	int id7f0a00f8	= 2131362040;
	public static	int id7f0a04ee	= 2131363054;
	public static	int id7f0a00f9	= 2131362041;
	public static	int id7f0a04ef	= 2131363055;
	public static	int id7f0a00fe	= 2131362046;
	public static	int id7f0a051c	= 2131363100;
	public static	int id7f0a0101	= 2131362049;
	public static	int id7f0a0533	= 2131363123;
	public static	int id7f0a0105	= 2131362053;
	public static	int id7f0a0550	= 2131363152;
	public static	int id7f0a0107	= 2131362055;
	public static	int id7f0a057e	= 2131363198;
	public static	int id7f0a0108	= 2131362056;
	public static	int id7f0a057f	= 2131363199;
	public static	int id7f0a0109	= 2131362057;
	public static	int id7f0a0580	= 2131363200;
	public static	int id7f0a010a	= 2131362058;
	/**
	 * This text view is filled with SurveyItem.getInfo() on each bind.
	 */
	public static	int infoViewId	= 2131363201;
	public static	int id7f0a010b	= 2131362059;
	/**
	 * This text view is filled with SurveyItem.getSubtitle() on each bind.
	 */
	public static	int subtitleViewId	= 2131363205;
	public static	int id7f0a010c	= 2131362060;
	/**
	 * This text view is filled with SurveyItem.getTitle(). It is a different ID from titleText
	 * below, which the survey holder never looks up.
	 */
	public static	int titleViewId	= 2131363206;
	public static	int id7f0a010d	= 2131362061;
	public static	int id7f0a05b9	= 2131363257;
	public static	int id7f0a010e	= 2131362062;
	public static	int id7f0a010f	= 2131362063;
	public static	int id7f0a0110	= 2131362064;
	public static	int id7f0a0111	= 2131362065;
	public static	int id7f0a0112	= 2131362066;
	public static	int id7f0a0113	= 2131362067;
	/**
	 * This text view gets the underlined join label and has no listener of its own, because the
	 * card container carries the tap handler.
	 */
	public static	int joinButtonId = 2131362068;
	public static	int id7f0a0115	= 2131362069;

	/** Views of the app's own screens, by the names the code looks them up with. */
	public static	int permissionConfirm = com.TorviRex.R.id.permissionConfirm;
	/**
	 * Entries from here on copy com.TorviRex.R values when the class initializes, so they follow
	 * the current build. Reassigning one here leaves the R field it came from unchanged.
	 */
	public static	int surveyList = com.TorviRex.R.id.surveyList;
	public static	int drawerLayout = com.TorviRex.R.id.drawerLayout;
	public static	int menuButton = com.TorviRex.R.id.menuButton;
	public static	int drawerMenu = com.TorviRex.R.id.drawerMenu;
	public static	int changePointText = com.TorviRex.R.id.changePointText;
	public static	int pointChangeButton = com.TorviRex.R.id.pointChangeButton;
	public static	int feedRow = com.TorviRex.R.id.feedRow;
	public static	int adRow = com.TorviRex.R.id.adRow;
	public static	int logoutText = com.TorviRex.R.id.logoutText;
	public static	int versionText = com.TorviRex.R.id.versionText;
	public static	int adFeedLayout = com.TorviRex.R.id.adFeedLayout;
	public static	int bonusText = com.TorviRex.R.id.bonusText;
	public static	int nativeAdContainerView = com.TorviRex.R.id.nativeAdContainerView;
	public static	int drawerCloseButton = com.TorviRex.R.id.drawerCloseButton;
	public static	int noticeRow = com.TorviRex.R.id.noticeRow;
	public static	int helpText = com.TorviRex.R.id.helpText;
	public static	int kakaoShareText = com.TorviRex.R.id.kakaoShareText;
	public static	int feedbackText = com.TorviRex.R.id.feedbackText;
	public static	int manageAlarmText = com.TorviRex.R.id.manageAlarmText;
	public static	int mypageText = com.TorviRex.R.id.mypageText;
	public static	int logoutButton = com.TorviRex.R.id.logoutButton;
	public static	int pointActivityText = com.TorviRex.R.id.pointActivityText;
	public static	int noticeBadge = com.TorviRex.R.id.noticeBadge;
	public static	int popRow = com.TorviRex.R.id.popRow;
	public static	int lockScreenRow = com.TorviRex.R.id.lockScreenRow;
	public static	int lockScreenToggle = com.TorviRex.R.id.lockScreenToggle;
	public static	int popToggle = com.TorviRex.R.id.popToggle;
	public static	int toastRoot = com.TorviRex.R.id.toastRoot;
	public static	int confirmLogoutButton = com.TorviRex.R.id.confirmLogoutButton;
	public static	int withdrawText = com.TorviRex.R.id.withdrawText;
	public static	int secessionButton = com.TorviRex.R.id.secessionButton;
	public static	int passwordInput = com.TorviRex.R.id.passwordInput;
	public static	int headerTitle = com.TorviRex.R.id.headerTitle;
	public static	int headerBack = com.TorviRex.R.id.headerBack;
	public static	int alarmSwitch = com.TorviRex.R.id.alarmSwitch;
	public static	int alarmSoundSwitch = com.TorviRex.R.id.alarmSoundSwitch;
	public static	int alarmVibrationSwitch = com.TorviRex.R.id.alarmVibrationSwitch;
	public static	int lockScreenSwitch = com.TorviRex.R.id.lockScreenSwitch;
	public static	int noticeNew = com.TorviRex.R.id.noticeNew;
	public static	int messageText = com.TorviRex.R.id.messageText;
	public static	int cancelButton = com.TorviRex.R.id.cancelButton;
	public static	int submitButton = com.TorviRex.R.id.submitButton;
	/**
	 * Four separate tab IDs, each copied from its own R field.
	 */
	public static	int webViewTab1 = com.TorviRex.R.id.webViewTab1;
	public static	int webViewTab2 = com.TorviRex.R.id.webViewTab2;
	public static	int webViewTab3 = com.TorviRex.R.id.webViewTab3;
	public static	int webViewTab4 = com.TorviRex.R.id.webViewTab4;
	public static	int titleText = com.TorviRex.R.id.titleText;
}
