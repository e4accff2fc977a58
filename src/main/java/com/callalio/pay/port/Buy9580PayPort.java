package com.callalio.pay.port;

/**
 * 订单支付
 */
public class Buy9580PayPort {
    /**
     * 订单支付
     * param ： order_sn(订单号),pay_way(付款类型   1(微信), 2(支付宝), 3(银联))
     */
    public static final String Levelmgt_pay = "Levelmgt/pay";
}
