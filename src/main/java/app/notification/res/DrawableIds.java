/*
 * Holds Android drawable resource IDs in public static int fields that are not final, so any code
 * can reassign them and none is a compile-time constant.
 */
package app.notification.res;

public abstract class DrawableIds {
	/**
	 * These literals stay at these values whatever the build assigns, so each must match an ID in
	 * the compiled resources to reach the intended image.
	 */
	public static int drawable7f0800fe = 2131230974;
	public static int drawable7f0800ff = 2131230975;
	public static int drawable7f08010f = 2131230991;
	public static int drawable7f080111 = 2131230993;
	public static int drawable7f0801db = 2131231195;
	public static int drawable7f0801dc = 2131231196;
	public static int drawable7f08029d = 2131231389;
	public static int drawable7f08029e = 2131231390;
	public static int drawable7f08029f = 2131231391;
	public static int drawable7f0802a0 = 2131231392;
	public static int drawable7f0802a2 = 2131231394;
	public static int drawable7f0802a4 = 2131231396;
	public static int drawable7f0802ef = 2131231471;
	public static int drawable7f0802f0 = 2131231472;
	public static int drawable7f0802f1 = 2131231473;
	public static int drawable7f0802f2 = 2131231474;
	public static int drawable7f0802ff = 2131231487;
	public static int drawable7f080300 = 2131231488;
	public static int drawable7f08033c = 2131231548;
	/** On and off images of the app's toggles and switches. */
	public static int toggleOn = com.TorviRex.R.drawable.toggle_on;
	/**
	 * Like toggleOn above, these copy com.TorviRex.R fields when the class initializes and so
	 * follow the current build.
	 */
	public static int toggleOff = com.TorviRex.R.drawable.toggle_off;
	public static int switchOn = com.TorviRex.R.drawable.switch_on;
	public static int switchOff = com.TorviRex.R.drawable.switch_off;
}
