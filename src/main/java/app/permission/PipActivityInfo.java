package app.permission;

/** An activity entry of the manifest (picture-in-picture support). */
public final class PipActivityInfo {
    public boolean supportsPictureInPicture;
}
