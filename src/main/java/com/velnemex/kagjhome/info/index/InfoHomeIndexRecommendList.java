/*
 * Represents one recommended entry with a title, description, image, link and update fields. The
 * text getters pass each raw field through ToolsText.getText. getInfo depends on getUpdate, so the
 * update details come out only when update is 1, and an empty string is returned otherwise.
 */
package com.velnemex.kagjhome.info.index;

import com.velnemex.kagjbase.tools.ToolsText;

public class InfoHomeIndexRecommendList {

    private String title;           //应用推荐列表的标题
    private String desc;            //描述
    private String img;             //图片地址
    private String url;             //跳转链接
    private String update;          //是否更新，1是0否
    private String info;            //更新详情

    public String getTitle() {
        return ToolsText.getText(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return ToolsText.getText(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return ToolsText.getText(img);
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return ToolsText.getText(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getUpdate() {
        // The string field is compared with the number 1, so the value "1" reads as true.
        return ToolsText.isEqualsInt(update, 1);
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getInfo() {
        // For example, update "0" with info "x" gives an empty string; update "1" gives
        // ToolsText.getText of "x".
        return getUpdate() ? ToolsText.getText(info) : "";
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
