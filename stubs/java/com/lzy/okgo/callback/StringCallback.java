/* Stand-in for OkGo 3's StringCallback (see stubs/java/com/lzy/okgo/OkGo.java). */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.StringConvert;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        String s = new StringConvert().convertResponse(response);
        response.close();
        return s;
    }
}
