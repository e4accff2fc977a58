/*
 * Holds the class names that the main screen turns into its tab fragments, in tab order, and the
 * class name of the activity that the center button opens.
 */
package com.velnemex.kagjmain.port;

public class MainFragmentName {
	private static String homeFragment = "com.velnemex.kagjhome.ui.HomeFragment";
	private static String generalizeFragment = "com.velnemex.kagjgeneralize.ui.GeneralizeFragment";
	private static String messageFragment = "com.velnemex.kagjmessage.ui.MessageFragment";
	private static String mineFragment = "com.brivotra.UI.Buy9580MineFragment";
	public static String f_center = "com.velnemex.kagjrepayment.ui.RepaymentActivity";

	public static final String[] routeNames = {
			homeFragment,
			generalizeFragment,
			messageFragment,
			mineFragment
	};
}
