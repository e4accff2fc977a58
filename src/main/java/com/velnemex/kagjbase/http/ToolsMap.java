package com.velnemex.kagjbase.http;

import com.lzy.okgo.model.HttpParams;

/**
 * Form fields of a request; null values are left out.
 */
public class ToolsMap extends HttpParams {
}
