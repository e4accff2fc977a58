package com.callalio.info;

/**
 * 共有的PORT
 */
public interface Buy9580PublicPort {


    /**
     * 商户登录
     */
    String MERCHANT_LOGIN = "merchant/login";
    /**
     * 商户注册
     */
    String MERCHANT_REGISTER = "merchant/register";
    /**
     * 商户重置密码
     */
    String MERCHANT_RESPWD = "merchant/respwd";
    /**
     * 商户秘钥
     */
    String SECRET_MCHKEY = "secret/mchkey";

    /**
     * 注册获取验证码
     */
    String SMS_REG_SMS = "sms/regsms/";

    /**
     * 找回密码获取验证码
     */
    String SMS_RES_SMS = "sms/respwdsms/";
}
