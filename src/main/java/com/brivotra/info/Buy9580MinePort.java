/*
 * Relative endpoint paths for loading and editing merchant profile data.
 */
package com.brivotra.info;

public interface Buy9580MinePort {
    /**
     * 资料信息
     */
    String MERCHANT_INDEX = "merchant/index";
    /**
     * 资料修改
     */
    String MERCHANT_INDEX_EDIT = "merchant/infoedit";
}
