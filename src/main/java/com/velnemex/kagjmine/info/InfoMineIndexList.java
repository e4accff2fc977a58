package com.velnemex.kagjmine.info;

/**
 * One row of the personal-center list, built in code rather than parsed: divider style, icon, name
 * and tap type.
 */
public class InfoMineIndexList {

    /**
     * 个人中心列表项
     */

    private Boolean dividersTall; // 分割线：null 无，true 高，false 低
    private int imageId; // 图标，0 为无
    private String name; // 名称
    private String desc; // 描述
    private TypeMineIndex type; // 点击类型

    /**
     * The description is not a constructor argument, so getDesc returns null for rows made with
     * this constructor.
     */
    public InfoMineIndexList(Boolean dividersTall, int imageId, String name, TypeMineIndex type) {
        this.dividersTall = dividersTall;
        this.imageId = imageId;
        this.name = name;
        this.type = type;
    }

    public Boolean getDividersTall() {
        return dividersTall;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public TypeMineIndex getType() {
        return type;
    }

}
