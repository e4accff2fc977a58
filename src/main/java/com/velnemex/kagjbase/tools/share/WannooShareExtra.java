/*
 * Holds the content of one share action (target mode, link, title, description, thumbnail link and
 * an optional local image) and passes it between components as a Parcelable. The text getters fall
 * back along a chain: an empty description returns the title, an empty title returns the link, and
 * an empty link returns a fixed default. With nothing set, all three return that default. Only the
 * raw fields are parceled, so these fallbacks are applied again after reading.
 */
package com.velnemex.kagjbase.tools.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 分享信息类
 */

public class WannooShareExtra implements Parcelable {

    /**
     * Defaults to DEF, but it may still be set to null, which the parcel code encodes as -1.
     */
    private WannooShareMode shareMode = WannooShareMode.DEF; // 分享平台
    private String shareUrl;                // 分享链接
    private String shareTitle;              // 分享标题
    private String shareDesc;               // 分享描述
    private String shareThumbImage;         // 分享缩略图，url
    private boolean isShareImage;           // 是否分享图片
    private String shareImagePath;          // 分享图片的本地路径

    public WannooShareMode getShareMode() {
        return shareMode;
    }

    public void setShareMode(WannooShareMode shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * 获取默认的分享链接
     * @return
     */
    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "http://wap.shop.example/" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * 获取默认的分享标题
     * @return
     */
    public String getShareTitle() {
        return TextUtils.isEmpty(shareTitle) ? getShareUrl() : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * 获取默认的分享描述
     * @return
     */
    public String getShareDesc() {
        return TextUtils.isEmpty(shareDesc) ? getShareTitle() : shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareThumbImage() {
        return shareThumbImage;
    }

    public void setShareThumbImage(String shareThumbImage) {
        this.shareThumbImage = shareThumbImage;
    }

    public boolean isShareImage() {
        return isShareImage;
    }

    public void setShareImage(boolean shareImage) {
        isShareImage = shareImage;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    /*
    Parcel序列化 规范如下
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The mode is stored as its ordinal, and the reader indexes WannooShareMode.values() with
        // it, so both sides depend on the enum keeping the same order; -1 marks null.
        dest.writeInt(this.shareMode == null ? -1 : this.shareMode.ordinal());
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareDesc);
        dest.writeString(this.shareThumbImage);
        // The flag is sent as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isShareImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareImagePath);
    }

    public WannooShareExtra() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected WannooShareExtra(Parcel in) {
        int tmpShareMode = in.readInt();
        this.shareMode = tmpShareMode == -1 ? null : WannooShareMode.values()[tmpShareMode];
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareDesc = in.readString();
        this.shareThumbImage = in.readString();
        this.isShareImage = in.readByte() != 0;
        this.shareImagePath = in.readString();
    }

    public static final Parcelable.Creator<WannooShareExtra> CREATOR = new Parcelable.Creator<WannooShareExtra>() {
        @Override
        public WannooShareExtra createFromParcel(Parcel source) {
            return new WannooShareExtra(source);
        }

        @Override
        public WannooShareExtra[] newArray(int size) {
            return new WannooShareExtra[size];
        }
    };
}
