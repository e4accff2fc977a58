/*
 * Holds one page of a message list response: count and page total are kept as received strings and
 * parsed to int on each read, and the item list is created empty on first access.
 */
package com.velnemex.kagjmessage.info;

import com.velnemex.kagjbase.tools.ToolsText;

import java.util.ArrayList;
import java.util.List;

public class InfoMessageDetails {

    private String count;
    private String psize; // 总页数
    private List<InfoMessageDetailsList> list;

    public List<InfoMessageDetailsList> getList() {
        // A null list, including one set through setList(null), is replaced by an empty one, so
        // callers can iterate it without a null check.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<InfoMessageDetailsList> list) {
        this.list = list;
    }

    public int getCount() {
        return ToolsText.getInt(count, 0);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getPsize() {
        return ToolsText.getInt(psize);
    }

    public void setPsize(String psize) {
        this.psize = psize;
    }

}
