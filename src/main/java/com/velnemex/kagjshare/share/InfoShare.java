/*
 * Plain value holder for one share option. AdapterShare binds its drawable id and label to each
 * row, and the whole item, including the WannooShareMode that the adapter itself never reads,
 * reaches click listeners.
 */
package com.velnemex.kagjshare.share;

import com.velnemex.kagjbase.tools.share.WannooShareMode;

public class InfoShare {
    private int imageId;
    private String shareName;
    private WannooShareMode shareMode;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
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
     * imageId is passed to setImageResource, so it must be a drawable resource id.
     */
    public InfoShare(int imageId, String shareName, WannooShareMode shareMode) {
        this.imageId = imageId;
        this.shareName = shareName;
        this.shareMode = shareMode;
    }
}
