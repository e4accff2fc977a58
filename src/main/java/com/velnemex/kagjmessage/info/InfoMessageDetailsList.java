/*
 * One message entry with a title, content and raw time string; text getters pass through
 * ToolsText.getText, and the time is turned into a short or full display form through ToolsTime.
 */
package com.velnemex.kagjmessage.info;

import com.velnemex.kagjbase.tools.ToolsText;
import com.velnemex.kagjbase.tools.ToolsTime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoMessageDetailsList {

    /**
     * 消息列表
     */

    private String title; // [String]  消息标题
    private String content; // [String]消息内容
    private String time; // [String] 消息时间

    public String getTitle() {
        return ToolsText.getText(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return ToolsText.getText(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The raw time is converted to milliseconds with ToolsTime.getTimeLongByPhp; a result of 0
     * gives an empty string, any other value is formatted as month-day hour:minute in the default
     * time zone, and if anything throws, the raw string is returned unchanged.
     */
    public String getShortTime() {
        String date;
        try {
            long time = ToolsTime.getTimeLongByPhp(getTime());
            if (0 == time) {
                date = "";
            } else {
                Date da = new Date(time);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                date = sdf.format(da);
            }
        } catch (Exception e) {
            e.printStackTrace();
            date = getTime();
        }
        return  date;
    }

    public String getFullTime() {
        return ToolsTime.getTimeByPhp(getTime());
    }

}
