/*
 * Starts the city picker for a result with request code 9997. The picker answers with result code
 * 9996 and puts the chosen names and codes in extras.
 */
package com.eltetor.helper;

import android.app.Activity;
import android.content.Intent;

import com.eltetor.UI.Buy9580CityListDialog;

public class Buy9580CityHelper {

    public static final int CITY_REQUEST_CODE = 9997;
    public static final int CITY_RESULT_CODE = 9996;


    public static final void startCityDialog(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, Buy9580CityListDialog.class);
        activity.startActivityForResult(intent, CITY_REQUEST_CODE);
    }
}
