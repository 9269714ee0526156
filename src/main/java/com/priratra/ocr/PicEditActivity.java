/*
 * Crop-and-rotate editor for the single picture held in OcrLibs.currentPicData, which must be set
 * before this activity starts. While alive it registers itself in OcrLibs.piceditActivity.
 * Rotation runs on a new thread and the rotated bitmap is handed back to the UI thread through
 * runUI. Cropping stores the result in currentPicData. With more than one picture, it then returns
 * an "issuccess" flag to the caller; with one, it ends the capture task.
 */
package com.priratra.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;


import camera.core.DispatchRunnable;

import com.priratra.globallibs.base.BaseActivity;
import com.priratra.ocr.gallery.BitmapUtils;

import me.pqpo.smartcropperlib.view.CropImageView;

public class PicEditActivity extends BaseActivity {

    CropImageView smartCropView;
    Button btn_crop;
    Button btn_back;
    View btn_rotate_left;
    View btn_rotate_right;
    View btn_cropreset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);

        OcrLibs.piceditActivity = this;
        this.smartCropView = (CropImageView) findViewById(R.id.smart_iv_crop);
        loadImg();
        btn_crop = findViewById(R.id.button_crop);
        btn_back = findViewById(R.id.button_back);
        btn_rotate_left = findViewById(R.id.button_rotate_left);
        btn_rotate_right = findViewById(R.id.button_rotate_right);
        btn_cropreset = findViewById(R.id.button_rotate_cropreset);

        // Each control gets an EditClickListener with its own integer code, which selects the
        // action to run.
        btn_rotate_left.setOnClickListener(new EditClickListener(this, 0));
        btn_rotate_right.setOnClickListener(new EditClickListener(this, 1));
        btn_crop.setOnClickListener(new EditClickListener(this, 2));
        btn_back.setOnClickListener(new EditClickListener(this, 3));
        btn_cropreset.setOnClickListener(new EditClickListener(this, 4));
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance's
        // registration is not wiped.
        if (OcrLibs.piceditActivity == this) {
            OcrLibs.piceditActivity = null;
        }
        super.onDestroy();
    }

    public void loadImg() {
        Bitmap bitmap = OcrLibs.currentPicData.picbmp;
        if (bitmap != null) {
            smartCropView.setImageToCrop(bitmap);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and then the captured pictures are discarded.
        super.onBackPressed();
        OcrLibs.clearPics();
    }

    public static void onRotateLeftClick(PicEditActivity activity, View view) {
        activity.setRotation(-90);
    }

    public static void onBackClick(PicEditActivity activity, View view) {
        OcrLibs.clearPics();
        activity.finish();
    }

    public static void onCropClick(PicEditActivity activity, View view) {
        activity.setCrop();
    }

    public static void onCropResetClick(PicEditActivity activity, View view) {
        activity.smartCropView.setFullImgCrop();
    }

    public static void onRotateRightClick(PicEditActivity activity, View view) {
        activity.setRotation(90);
    }

    public void setRotation(int n) {
        // The loading indicator stays up until onRotated hides it once the rotated bitmap is
        // shown.
        showLoading();
        // the bitmap is rotated on a background thread
        Runnable runnable = () -> rotateBitmap(this, n);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public static void rotateBitmap(PicEditActivity activity, int i) {
        // Rotates the bitmap currently in the crop view, so turns add up; two left turns give 180
        // degrees.
        Bitmap bitmap = BitmapUtils.rotate(activity.smartCropView.getBitmap(), i);
        // The new bitmap is passed back through runUI because views may be touched only on the UI
        // thread.
        activity.runUI(new DispatchRunnable(activity,26, bitmap));
    }

    public static void onRotated(PicEditActivity activity, Bitmap bitmap) {
        activity.smartCropView.setImageToCrop(bitmap);
        activity.hideLoading();
    }

    public void setCrop() {
        Bitmap result = smartCropView.crop();
        // A null crop leaves the stored picture unchanged and reports "issuccess" as false.
        if (result != null) {
            OcrLibs.currentPicData.updateBmp(result);
        }
        // With several pictures, control returns to the list screen; a single picture goes
        // straight on to end the capture task.
        if (OcrLibs.getList().size() > 1) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("issuccess", result != null));
            finish();
        } else {
            OcrLibs.finishCaptureTask();
        }
    }
}
