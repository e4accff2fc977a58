/*
 * Carries what a web screen needs (a page link or inline page data, a title, optional share info
 * and a free-form string) and passes it between components as a Parcelable. isXml decides which
 * content source wins, and getTitle borrows the share title when no title is set. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.velnemex.kagjbase.tools.web;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velnemex.kagjbase.tools.share.WannooShareExtra;

public class ExtraWeb implements Parcelable {

    private String url;                         // 网页链接
    private String xml;                         // 文章数据作为网页
    private String title;                       // 标题
    private WannooShareExtra share;             // 需要分享信息
    private String other;                       // 其它信息

    /**
     * Tri-state result: true when xml is non-empty, even if url is also set; false when only url
     * is non-empty; null when both are empty. Callers must check for null before unboxing.
     */
    public Boolean isXml() {
        if (!TextUtils.isEmpty(xml))
            return true;
        else if (!TextUtils.isEmpty(url))
            return false;
        return null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    /**
     * The borrowed title is written back into the title field, so it is kept for later calls and
     * also goes into the parcel.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title) & share != null) {
            if (!TextUtils.isEmpty(share.getShareTitle())) {
                title = share.getShareTitle();
            }
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WannooShareExtra getShare() {
        return share;
    }

    public void setShare(WannooShareExtra share) {
        this.share = share;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.xml);
        dest.writeString(this.title);
        // The share object is written with writeParcelable, so it is read back with
        // WannooShareExtra's class loader and stays null if none was set.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.other);
    }

    public ExtraWeb() {
    }

    protected ExtraWeb(Parcel in) {
        this.url = in.readString();
        this.xml = in.readString();
        this.title = in.readString();
        this.share = in.readParcelable(WannooShareExtra.class.getClassLoader());
        this.other = in.readString();
    }

    public static final Parcelable.Creator<ExtraWeb> CREATOR = new Parcelable.Creator<ExtraWeb>() {
        @Override
        public ExtraWeb createFromParcel(Parcel source) {
            return new ExtraWeb(source);
        }

        @Override
        public ExtraWeb[] newArray(int size) {
            return new ExtraWeb[size];
        }
    };
}
