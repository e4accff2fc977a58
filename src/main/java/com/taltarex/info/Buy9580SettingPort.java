package com.taltarex.info;

/**
 * Relative server paths for the password, payment password, reset and about requests. Interface
 * fields are implicitly public static final.
 */
public interface Buy9580SettingPort {
    String SettingPwd = "setting/pwd";
    String SettingPayPwd = "setting/paypwd";
    String resPayPwd = "setting/respaypwd";
    String resPayPwdSms = "sms/respaypwdsms";
    String AboutIndex = "about/index";
}
