/*
 * Holds one constant: a percent-encoded document-tree content Uri prefix for the external storage
 * documents provider.
 */
package app.filepicker;

import android.os.Environment;

public abstract class StorageUris {
    public static final String treeUriPrefix;

    static {
        Environment.getExternalStorageDirectory().getPath();
        treeUriPrefix = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
    }
}
