package com.velnemex.kagjhome.info.index;

import com.velnemex.kagjbase.tools.ToolsText;

/**
 * One home banner: its image and the page a tap opens.
 */
public class InfoHomeIndexBanner {

    /**
     * Both getters pass through ToolsText.getText. The raw fields are read only inside this class.
     */
    private String img;             //图片地址
    private String url;             //跳转链接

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

}
