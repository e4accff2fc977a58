/*
 * Shared integer codes; REQUEST is the request code that ToolsActivity.startActivityForResult
 * passes.
 */
package com.velnemex.key;

public interface ToolsSkipCode {
    int RESULT = 520;
    int ERROR = 999;
    int SUCCESS = 666;

    int REQUEST = 1314;
}
