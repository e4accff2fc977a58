/*
 * Describes one recommended app group as read from the reply, with a lazy default so callers need
 * no null check on the entry list.
 */
package com.velnemex.kagjhome.info.index;

import com.velnemex.kagjbase.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of recommended apps: its name, the grid's column count and its entries.
 */
public class InfoHomeIndexRecommend {

    private String name;                            //分组名称
    /**
     * Reads as 0 when it is never set.
     */
    private int column;                             //列数
    private List<InfoHomeIndexRecommendList> show;  //应用列表

    public String getName() {
        return ToolsText.getText(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public List<InfoHomeIndexRecommendList> getShow() {
        // Creates and stores an empty list when show is null, so entries added through the
        // returned list are kept.
        if (show == null) {
            show = new ArrayList<>();
        }
        return show;
    }

    public void setShow(List<InfoHomeIndexRecommendList> show) {
        this.show = show;
    }

}
