/* Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served): only the members the project calls; the gallery hands on to the system picker. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String mimeType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** On Android 10 and up a content uri string, before that a file path. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
