package com.service.info;

/**
 * Endpoint paths for the customer service module.
 */
public interface Buy9580ServicePort {
    // <editor-fold 协议列表>

    String QuestionIndex = "question/index";// 获取客服QQ与常见问题

    // </editor-fold 协议列表>
}
