/*
 * Static wrapper over one SharedPreferences file named setting that stores login, merchant and
 * verification values as strings. init must run before any other call, because every getter and
 * setter uses the static preferences and editor it creates. Each write commits immediately.
 */
package com.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class ToolsSP {
    /**
     * Preference keys. Each getter and setter pair below uses one of them.
     */
    public static final String INFO_STATUS = "InfoStatus";
    public static final String IMAGE_STATUS = "ImageStatus";
    public static final String PHONE = "phone";
    public static final String PSD = "passWord";
    public static final String SHARE_URL = "ShareUrl";
    public static final String MCH_ID = "mchid";
    public static final String MCH_KEY = "mchkey";
    /**
     * app token
     */
    public static final String TOKEN = "token";
    /**
     * 认证状态
     */
    public static final String STATUS = "Status";

    /**
     * Static state shared by all callers. Both fields stay null until init runs.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * A single editor is reused for every write, including remove and clear.
     */
    private static SharedPreferences.Editor editor;

    private ToolsSP() {
    }

    public static final void init(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private static final void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    private static final String getString(String key) {
        // An absent key returns null, which ToolsCertification.infoStatus and imageStatus treat as
        // not passed.
        return sharedPreferences.getString(key, null);
    }

    public static final void putToken(String token) {
        putString(TOKEN, token);
    }

    public static final String getToken() {
        return getString(TOKEN);
    }

    public static final void putMchKey(String mchKey) {
        putString(MCH_KEY, mchKey);
    }

    public static final String getMchKey() {
        return getString(MCH_KEY);
    }


    public static final void putPhone(String phone) {
        putString(PHONE, phone);
    }

    public static final String getPhone() {
        return getString(PHONE);
    }

    public static final void putPsd(String psd) {
        putString(PSD, psd);
    }

    public static final String getPsd() {
        return getString(PSD);
    }


    public static final void putShareUrl(String ShareUrl) {
        putString(SHARE_URL, ShareUrl);
    }

    public static final String getShareUrl() {
        return getString(SHARE_URL);
    }

    public static final void putMchID(String Id) {
        putString(MCH_ID, Id);
    }

    public static final String getMchID() {
        return getString(MCH_ID);
    }

    public static final void putStatus(String status) {
        putString(STATUS, status);
    }

    public static final String getStatus() {
        return getString(STATUS);
    }

    public static final void putInfoStatus(String status) {
        putString(INFO_STATUS, status);
    }

    public static final String getInfoStatus() {
        return getString(INFO_STATUS);
    }

    public static final void putImageStatus(String status) {
        putString(IMAGE_STATUS, status);
    }

    public static final String getImageStatus() {
        return getString(IMAGE_STATUS);
    }


    /**
     * Removes one key and commits, so a later getter for that key returns null.
     */
    public static final void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Erases every stored value in the setting file, including the token.
     */
    public static final void clear() {
        editor.clear();
        editor.commit();
    }
}
