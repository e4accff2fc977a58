/*
 * Builds the full endpoint URLs for register, login, password reset and key fetching by adding
 * each path to one shared base URL.
 */
package com.velnemex.kagjmain.port;

public class PortMain {
	private static final String BASE_URL = "https://api.merchant-portal.example/";

	public static final String REGISTER = BASE_URL + "merchant/register";
	public static final String LOGIN = BASE_URL + "merchant/login";
	public static final String FORGET = BASE_URL + "merchant/respwd";
	public static final String MCHKEY = BASE_URL + "secret/mchkey";
}
