/*
 * Reads the response body as a String with OkGo's StringConvert while ConverterDialog shows its
 * loading dialog; subclasses still provide onSuccess.
 */
package com.velnemex.kagjbase.http.converter;

import android.content.Context;

import com.lzy.okgo.convert.StringConvert;
import com.velnemex.kagjbase.tools.L;

import okhttp3.Response;

public abstract class ConverterString extends ConverterDialog<String> {

    private StringConvert convert;

    public ConverterString(Context context) {
        super(context);
        convert = new StringConvert();
    }

    @Override
    public String convertResponse(Response response) throws Throwable {
        L.e("convertResponse() called with: response = [" + response + "]");
        String s = convert.convertResponse(response);
        // The response is closed once the text has been read.
        response.close();
        return s;
    }
}
