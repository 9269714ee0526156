/*
 * Receives picked file lists; within this package null is passed for cancellation, denied
 * permission or a missing result.
 */
package app.filepicker;

import java.util.List;

/**
 * 定义一个回调接口(用于返回文件选中结果)
 */
public interface FileListCallback {
    void onFilesSelected(List files);

    /** Same as onFilesSelected. */
    default void onFiles(List files) {
        onFilesSelected(files);
    }
}
