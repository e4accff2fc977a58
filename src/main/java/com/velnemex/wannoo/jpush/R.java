package com.velnemex.wannoo.jpush;

/**
 * 配置资源
 */
public final class R {
    public static final class style {
        public static final int JpushMyDialogStyle = 2131755193;
    }
}
