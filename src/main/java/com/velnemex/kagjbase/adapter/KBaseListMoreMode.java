package com.velnemex.kagjbase.adapter;

/**
 * 组件-列表更多状态
 */
public enum KBaseListMoreMode {
    /**
     * Order matters only to the switch tables; OTHER leaves the footer text empty.
     */
    LOADING, // 加载中
    SUCCEED, // 加载成功
    ERROR, // 加载失败
    MOST, // 数据全部加载完毕
    EMPTY,  // 空数据
    HIDE,    // 隐藏
    OTHER    // 不做处理
}
