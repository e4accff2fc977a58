/*
 * Stores login details and status flags as strings in the private preferences file "setting",
 * writing through one shared editor. Every method uses the static preferences and editor that init
 * sets, so init must run before any other call. Until then they are null and each method throws
 * NullPointerException.
 */
package com.velnemex.kagjbase.tools.save;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolsSP {

    private static final String
            TOKEN = "token",
            PHONE = "phone",
            PSD = "passWord",
            MCHID = "mchid",

            INFO_STATUS = "InfoStatus",
            IMAGE_STATUS = "ImageStatus";

    private static SharedPreferences sharedPreferences;

    private static SharedPreferences.Editor editor;
    private static Context context;

    private ToolsSP() { }

    public static final void init(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        context = mContext;
    }

    private static final void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, so the value is on disk by the time
        // the put method returns.
        editor.commit();
    }

    private static final String getString(String key) {
        // A missing key reads as an empty string rather than null, so callers cannot tell an unset
        // value from a stored empty one.
        return sharedPreferences.getString(key, "");
    }

    public static final void putToken(String token) {
        putString(TOKEN, token);
    }

    public static final String getToken() {
        return getString(TOKEN);
    }

    public static final void putPhone(String phone) {
        putString(PHONE, phone);
    }

    public static final String getPhone() {
        return getString(PHONE);
    }

    public static final void putMchid(String mchid) {
        putString(MCHID, mchid);
    }

    public static final String getMchid() {
        return getString(MCHID);
    }

    public static final void putPsd(String psd) {
        putString(PSD, psd);
    }

    public static final String getPsd() {
        return getString(PSD);
    }

    /**
     * Removes one key by name, using the same editor and synchronous commit as the put methods.
     */
    public static final void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Wipes every key in "setting", not just the ones named here, including token, phone and
     * password.
     */
    public static final void clear() {
        editor.clear();
        editor.commit();
    }

    public static final void putInfoStatus(String infoStatus) {
        putString(INFO_STATUS, infoStatus);
    }

    public static final void putImageStatus(String imageStatus) {
        putString(IMAGE_STATUS, imageStatus);
    }
}
