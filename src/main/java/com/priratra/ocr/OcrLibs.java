/*
 * Holds the state of one capture task in static fields shared by the capture, list and edit
 * screens: the picture list, the open screens, the batch and merge flags, and the task listener.
 * The start methods clear the list and open the capture screen. finishCaptureTask saves the
 * pictures, serializes the results to JSON, closes the screens and reports to the listener.
 * initCroper has to run first, because it sets the context and the Gson instance that the output
 * methods use.
 */
package com.priratra.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.priratra.ocr.gallery.BitmapUtils;
import com.priratra.ocr.gallery.BmpMerge;
import com.priratra.ocr.gallery.Misc;
import com.priratra.ocr.model.PicModel;
import com.priratra.ocr.model.ResultModel;

import java.io.File;
import java.util.ArrayList;

import me.pqpo.smartcropperlib.SmartCropper;

import config.AppConfig;

/*
 * OCR类库。这不是指OCR库，而是指控制OCR拍照与识别流程的一些列代码和流程。
 */
public class OcrLibs {
    public static Boolean enableCopy = true;
    /**
     * This is 15,000,000 pixels, and CaptureActivity rejects any image whose width times height
     * reaches it.
     */
    public static int MAX_IMG_PIXELS = 15 * 1000000;

    private static ArrayList<PicModel> piclist = new ArrayList<>();
    private static String ResultJsonStr = null;
    public static PicModel currentPicData = null; // 当前图片数据
    public static CaptureActivity captureActivity = null;
    public static PicEditActivity piceditActivity = null;
    public static PicListActivity piclistActivity = null;
    public static boolean batchMode = false;
    public static Context context;
    private static OnTaskListener mOnTaskListener;
    private static Gson gson;
    public static boolean isMerge;

    public static void addPic(PicModel pic) {
        piclist.add(pic);
    }

    public static void addPics(ArrayList<PicModel> pics) {
        piclist.addAll(pics);
    }

    public static void clearPics() {
        piclist.clear();
    }

    /**
     * Each finish call has its own try, so one failing screen does not stop the others from
     * closing or stop onCaptureEnd from receiving the JSON that outputResult just built.
     */
    public static void finishCaptureTask() {
        // 预处理结束
        outputResult(context, OcrLibs.getList());
        try {
            if (captureActivity != null) {
                captureActivity.finish();
            }
        } catch (Exception e) {
            AppConfig.logError(e);
        }
        try {
            if (piclistActivity != null) {
                piclistActivity.finish();
            }
        } catch (Exception e) {
            AppConfig.logError(e);
        }
        try {
            if (piceditActivity != null) {
                piceditActivity.finish();
            }
        } catch (Exception e) {
            AppConfig.logError(e);
        }
        if (mOnTaskListener != null) {
            mOnTaskListener.onCaptureEnd(ResultJsonStr);
        }
    }

    /**
     * Without a listener nothing happens and no JSON is stored. A null list reports an empty
     * string and leaves ResultJsonStr unchanged.
     */
    public static void finishPreEditTask(ArrayList<ResultModel> list) {
        if (mOnTaskListener == null) {
            return;
        }
        // 预处理结束
        if (list == null) {
            mOnTaskListener.onPreEditEnd("");
        } else {
            String json = gson.toJson(list);
            ResultJsonStr = json;
            mOnTaskListener.onPreEditEnd(json);
        }
    }

    public static ArrayList<PicModel> getList() {
        return piclist;
    }

    public static PicModel getPic(int index) {
        return piclist.get(index);
    }

    /**
     * A missing native library is logged instead of thrown. context and gson are set in every
     * case.
     */
    public static void initCroper(Context context) {
        if (!AppConfig.isDisableNativeCrop()) {
            try {
                SmartCropper.buildImageDetector(context);
            } catch (UnsatisfiedLinkError e) {
                if (AppConfig.isDebugMode()) {
                    e.printStackTrace();
                }
                String errorMsg = e.getMessage();
                if (errorMsg == null) {
                    errorMsg = e.toString();
                }
                Log.e("priratra_log_err", errorMsg);
            }
        }
        OcrLibs.context = context;
        gson = new Gson();
    }

    /**
     * With two or more pictures the list screen opens, and with exactly one the editor opens on
     * it. With none, get(0) throws IndexOutOfBoundsException.
     */
    public static void jump2piclist(Activity ac) {
        if (OcrLibs.getList().size() > 1) {
            Intent intent = new Intent();
            intent.setClass(ac, PicListActivity.class);
            ac.startActivity(intent);
        } else {
            PicModel pic = OcrLibs.getList().get(0);
            OcrLibs.currentPicData = pic;
            Intent intent = new Intent();
            intent.setClass(ac, PicEditActivity.class);
            ac.startActivity(intent);
        }
    }

    /**
     * The directory is created if absent, and any file that already has the new random name is
     * deleted, so the camera writes a fresh file.
     */
    public static File makePicFile(Activity ac) {

        String path = ac.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        File saveFile = new File(path, Misc.getRandPicName());
        if (saveFile.exists()) {
            saveFile.delete();
        }
        return saveFile;
    }

    /**
     * Returns a one-item list whose PicModel holds only the merged bitmap.
     */
    public static ArrayList<PicModel> mergePics(ArrayList<PicModel> list) {
        int n = list.size();
        ArrayList<Bitmap> bmplist = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            Bitmap bmp = list.get(i).picbmp;
            bmplist.add(bmp);
        }
        Bitmap mergeBmp = BmpMerge.mergeBitmaps(bmplist);
        ArrayList<PicModel> newList = new ArrayList<>(1);
        PicModel newPic = new PicModel();
        newPic.picbmp = mergeBmp;
        newList.add(newPic);
        return newList;
    }

    /**
     * An empty list yields an empty string. In merge mode, two or more pictures are first joined
     * into one, so three pictures give one result. Each bitmap is then saved under a random name
     * in the external cache directory and paired with the text 图片-index, 结果无.
     */
    public static void outputResult(Context context, ArrayList<PicModel> list) {
        // 将编辑结果输出为Json字符串
        int n = list.size();
        if (n == 0) {
            ResultJsonStr = "";
            return;
        }
        if (isMerge && n > 1) { //合并图片识别模式
            list = mergePics(list);
        }
        n = list.size();
        ArrayList<ResultModel> mlist = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            String path = context.getExternalCacheDir().getAbsolutePath() + "/" + Misc.getRandPicName();
            Bitmap bmp = list.get(i).picbmp;
            BitmapUtils.saveFile(path, bmp);
            String str = "图片-" + i + ", 结果无";
            mlist.add(ResultModel.Create(path, str));
        }
        ResultJsonStr = gson.toJson(mlist);
    }

    public static void removePic(PicModel pic) {
        piclist.remove(pic);
    }

    public static void restartCapture(Activity ac) {
        OcrLibs.jump2piclist(ac);
    }

    public static void setOnTaskListener(OnTaskListener l) {
        mOnTaskListener = l;
    }

    public static void startBatch(Context c) {
        batchMode = true;
        clearPics();
        c.startActivity(new Intent(c, CaptureActivity.class));
    }

    public static void startCapture(Context c) {
        batchMode = false;
        clearPics();
        c.startActivity(new Intent(c, CaptureActivity.class));
    }

    public static void startOCRResult(Context c, String json) {
        Intent intent = new Intent(c, OcrPreviewActivity.class);
        intent.putExtra("ocrlist", json); // 传递 JSON 格式
        c.startActivity(intent);
    }

    /**
     * 删除一个输入
     */
    public static void removePic(int p) {
        // The last remaining picture is never removed, so a list of one stays at one.
        if (piclist.size() <= 1) {
            return;
        }
        piclist.remove(p);
    }

    /**
     * Unlike the other start methods, this one leaves batchMode as it was and sets only the merge
     * flag.
     */
    public static void startCapture(Context c, boolean isMerge) {
        clearPics();
        OcrLibs.isMerge = isMerge;
        c.startActivity(new Intent(c, CaptureActivity.class));
    }

    public interface OnTaskListener {
        void onPreEditEnd(String json);

        void onCaptureEnd(String json);
    }


}
