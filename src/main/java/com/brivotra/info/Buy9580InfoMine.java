/*
 * Plain holder for one list entry: an image resource id plus title and description text, set in
 * the constructor and changeable through setters.
 */
package com.brivotra.info;

public class Buy9580InfoMine {
    /**
     * Drawable resource id, passed straight to setImageResource by the adapter.
     */
    private int mineImage;

    public void setMineImage(int mineImage) {
        this.mineImage = mineImage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String text;
    private String desc;

    public Buy9580InfoMine(int mineImage, String text, String desc) {
        this.mineImage = mineImage;
        this.text = text;
        this.desc = desc;
    }

    public int getMineImage() {
        return mineImage;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }
}
