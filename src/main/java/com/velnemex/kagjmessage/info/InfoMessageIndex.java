/*
 * One message category as listed on the messages screen. The name and the last message pass
 * through ToolsText on the way out.
 */
package com.velnemex.kagjmessage.info;

import com.velnemex.kagjbase.tools.ToolsText;

public class InfoMessageIndex {

    /**
     * 消息分类
     */

    private String mtId; // [String] 分类id（作为String extra传给详情）
    private String mtName; // [String] 分类名称
    private String mtImg; // [String] 分类图片
    private String lastContent; // [String] 最后一条消息内容
    private int num; // [int] 未读数

    public String getMtId() {
        return mtId;
    }

    public String getMtName() {
        return ToolsText.getText(mtName);
    }

    public String getMtImg() {
        return mtImg;
    }

    public String getLastContent() {
        return ToolsText.getText(lastContent);
    }

    public int getNum() {
        return num;
    }

    /**
     * num is the only field with a setter, so the unread count can be updated in place after
     * parsing.
     */
    public void setNum(int num) {
        this.num = num;
    }

}
