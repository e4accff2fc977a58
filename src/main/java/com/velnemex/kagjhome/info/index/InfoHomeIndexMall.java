/*
 * The large mall entry: a recommendation entry with an extra right-side text, shown as
 * HolderHomeBody's third mall text.
 */
package com.velnemex.kagjhome.info.index;

public class InfoHomeIndexMall extends InfoHomeIndexRecommendList {

    private String descRight;   //右侧信息

    public String getDescRight() {
        return descRight;
    }

    public void setDescRight(String descRight) {
        this.descRight = descRight;
    }

}
