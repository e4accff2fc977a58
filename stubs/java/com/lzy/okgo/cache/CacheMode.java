/* Stand-in for OkGo 3's cache modes (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
