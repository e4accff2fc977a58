/*
 * Request parameters prefilled with the token stored in ToolsSP and a fixed sign value.
 */
package com.common.http;

import com.common.tools.ToolsSP;
import com.lzy.okgo.model.HttpParams;

public class ToolsParams extends HttpParams {
    private static final String SIGN = "10000";

    public ToolsParams() {
        put("token", ToolsSP.getToken());
        put("sign", SIGN);
    }
}
