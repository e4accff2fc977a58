package com.zenlavio.info;

/**
 * An uploaded file of file/upload: the path the server keeps it under and the URL it is shown from.
 */
public class Buy9580InfoFile {
    /**
     * path is what auth/certedit later receives, and url only feeds the preview.
     */
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
