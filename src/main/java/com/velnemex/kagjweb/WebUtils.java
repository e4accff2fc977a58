package com.velnemex.kagjweb;

/**
 * Web address helpers.
 */
public class WebUtils {

    /** True for http:// and https:// addresses. */
    public static boolean isHttp(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
