package com.velnemex.kagjshare.share;

import com.velnemex.kagjbase.tools.share.WannooShareMode;

/**
 * One share target: icon resource id, display name and the share mode it stands for.
 */
public class InfoShare {
    private int imageIds;
    private String shareName;
    private WannooShareMode shareMode;

    public int getImageIds() {
        return imageIds;
    }

    public void setImageIds(int imageIds) {
        this.imageIds = imageIds;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public WannooShareMode getShareMode() {
        return shareMode;
    }

    public void setShareMode(WannooShareMode shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * imageIds is passed to setImageResource, so it must be a drawable resource id.
     */
    public InfoShare(int imageIds, String shareName, WannooShareMode shareMode) {
        this.imageIds = imageIds;
        this.shareName = shareName;
        this.shareMode = shareMode;
    }
}
