/* Stand-in for OkGo 3's PostRequest (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }
}
