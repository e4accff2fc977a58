/*
 * Endpoint addresses for this module, each built at class load by appending a path to the shared
 * private base P.
 */
package com.velnemex.kagjgeneralize.port;

public class PortGeneralize {

	private static final String P = "http://api.portal.example/";
	public static final String INDEX = P + "spread/idx"; //推广首页列表

	public static final String PRIVILEGE = P + "merchant/privilege"; //推广->特权界面
	public static final String PRIVILEGE_INVITE = P + "merchant/invite"; //推广->特权界面->邀请下级

	public static final String QRCODE = P + "spread/qrcode"; //二维码
}
