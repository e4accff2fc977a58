package com.evsario.info;

// 商户账户信息
public interface Buy9580BillsPort {
    // 账户信息
    String ACCOUNT_ACCOUNT_LIST="account/accountlist";
    // 提现列表
    String ACCOUNT_CASH_LIST="account/cashlist";
    // 分账列表
    String ACCOUNT_SPLIT_LIST="account/splitlist";
}
