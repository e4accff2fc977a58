/*
 * Lists the repayment server endpoints as full URLs, each built by appending a path to the single
 * base address P, so changing P moves all of them at once. HISTORY and PLAN_LOG share one path, so
 * the first page and the later pages of the plan log come from the same endpoint.
 */
package com.velnemex.kagjrepayment.port;

public class PortRepayment {
    private static final String P = "https://cmapi.example/";
    public static final String INDEX = P + "repay/index";

    public static final String ADD_CREDIT = P + "repay/cardbind";
    /**
     * The repayment index fragment posts to LIST with no parameters to fetch the user's cards.
     */
    public static final String LIST = P + "repay/indexmore";


    public static final String USER_INFO = P + "merchant/getStatus";

    //信用卡列表
    public static final String LIST_CHOICE = P + "repay/indexchange";
    //信用卡列表删除
    public static final String LIST_DEL = P + "repay/carddel";
    //创建还款计划
    public static final String PLAN_CREATE = P + "repay/plancreate";
    //开启还款
    public static final String PLAN_START = P + "repay/planstart";
    //关闭代执行
    public static final String PLAN_STOP = P + "repay/execcancel";
    //计划详情
    public static final String PLAN_LOOK = P + "repay/plandetail";
    //未执行计划的取消
    public static final String PLAN_CANCEL = P + "repay/plancancel";
    //还款历史记录
    public static final String HISTORY = P + "repay/planlog";
    //还款计划查看
    public static final String PLAN_LOG = P + "repay/planlog";

}
