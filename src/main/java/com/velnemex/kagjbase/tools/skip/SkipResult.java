package com.velnemex.kagjbase.tools.skip;

/**
 * 跳转 结果码
 */

public class SkipResult {
    public static final int SUCCESS = 523;          // 提交成功
    public static final int FAIL = 522;             // 提交失败，由本地方法判断提交数据
    /**
     * Derived codes: LOGIN is 5231, LOGOUT 5232, SEARCH 5233, kept apart from SUCCESS and FAIL.
     */
    public static final int LOGIN = SUCCESS * 10 + 1;      // 登录
    public static final int LOGOUT = SUCCESS * 10 + 2;     // 退出登录
    public static final int SEARCH = SUCCESS * 10 + 3;      // 搜索

    /**
     * 传递的结果码是否 提交成功
     * @param resultCode
     * @return
     */
    public static boolean isSuccess(int resultCode) {
        // Only SUCCESS counts; LOGIN, LOGOUT and SEARCH return false.
        return resultCode == SUCCESS;
    }

}
