package com.bank.info;

/**
 * 银行卡相关接口路径
 */
public interface Buy9580BankPort {
    // 获取商家信息
    String MERCHANT_STATUS = "merchant/getStatus";
    // 获取银行列表
    String BANK_BANKLIST = "bank/banklist";
    // 修改银行卡
    String CR_EDIT_CARD = "creditcard/index";
    // 添加信用卡
    String CRED_CARD_CARD_ADD = "creditcard/cardadd";
    // 删除信用卡
    String CRED_CARD_CARD_DEL = "creditcard/carddel";
}
