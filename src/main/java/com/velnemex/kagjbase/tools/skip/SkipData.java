package com.velnemex.kagjbase.tools.skip;

/**
 * 跳转数据
 */

public class SkipData {
    /**
     * Intent extra keys; sender and receiver must use the same constant, so changing a value
     * breaks both sides together.
     */
    public static final String DATA = "wannooData";             // 数据 string
    public static final String REGION = "dataRegion";           // 地址选择 region
    public static final String BRANCH = "dataBranch";           // 分行选择 branch
    public static final String BANK = "dataBank";               // 银行卡数据
    public static final String SEARCH = "strSearch";            // 搜索字符串
}
