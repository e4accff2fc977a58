/*
 * Callbacks through which home list rows hand clicks and web links to their host.
 */
package com.velnemex.kagjhome.adapter.index;

import android.view.View;

public interface OnHomeItemListener {

    void viewClick(View view);

    void toWeb(String url, String info);

}
