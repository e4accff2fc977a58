package com.pay.info;

/**
 * Relative endpoint paths for the payment module, meant to be passed through Buy9580Port.getPath.
 */
public interface Buy9580PayPort {
    // <editor-fold 协议列表>

    String PAY_CHANNEL = "pay/channel";// 获取支付通道
    String PAY_CHECK_MONEY = "pay/checkMoney";// 检查金额限制
    String PAY_ORDER = "pay/order";// 支付下单

    String CR_EDIT_CARD = "creditcard/index";// 绑定银行卡
    String ACCOUNT_LIST = "account/accountlist";// 查询银行卡列表


    // </editor-fold 协议列表>
}
