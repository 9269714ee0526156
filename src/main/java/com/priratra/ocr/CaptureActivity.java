/*
 * Runs a camera screen that collects pictures into the shared OcrLibs list, either by shooting
 * with CameraX or by picking files, and then hands them on to the list or edit screen. Camera
 * setup is asynchronous: initCamera requests the provider future, and bindPreviewFromFuture later
 * binds a back-camera preview and an ImageCapture use case to this activity. Every new picture
 * must pass isImgValid before it enters the list. The batch switch sets the flow: when it is on,
 * pictures accumulate under a thumbnail with a counter; when it is off, the list is cleared before
 * each shot and the screen moves on after one picture.
 */
package com.priratra.ocr;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import app.dialog.LoadingDialog;

import app.camera.control.CallbackDispatcher;
import app.filepicker.FileUtils;
import app.filepicker.RangeRecord;

import com.google.common.util.concurrent.ListenableFuture;


import com.bumptech.glide.c_2;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.ocr.model.PicModel;

import appcontext.AppContextHolder;



import imaging.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import switches.ModeSwitchListener;



import toast.ToastUtil;

import config.AppConfig;


import textinput.DelayedAction;

public class CaptureActivity extends BaseActivity {
    Button btn_back;
    Button btn_capture;
    Button btn_selectpic;
    ImageView imagepreview;
    TextView textpiccounter;
    TextView textviewarrow;
    SwitchCompat switch_mode;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    PreviewView previewView;
    Preview preview;
    ImageCapture mImageCapture;
    Camera cameraInstance;

    Uri fileUri;
    boolean isCapturing = false;

    /**
     * Reads the future started in initCamera, and get() waits until it completes. A failure is
     * only logged, and mImageCapture may then stay null, so takeFilePhoto ignores taps.
     */
    private void bindPreviewFromFuture() {
        try {
            bindPreview((ProcessCameraProvider) cameraProviderFuture.get());
        } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
            AppConfig.logError(e);
        }
    }

    private void finishActivity(View v) {
        finish();

    }
    private void handleCaptureClick(View v) {
        takeFilePhoto();

    }

    /**
     * Turning batch mode off discards every picture collected so far and hides the thumbnail.
     * Turning it on changes nothing until the next capture.
     */
    private void handleModeChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            hidePreview();
            OcrLibs.clearPics();
        }
    }

    private void handleSelectPicClick(View v) {

        CallbackDispatcher onImagePermissionGranted = new CallbackDispatcher(2, this);

        // The constant passed to c_2.a depends on the platform level, with one for TIRAMISU and
        // later and another for older releases. The CallbackDispatcher built with this activity
        // goes along with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            c_2.a(this, c_2.o, onImagePermissionGranted);
        } else {
            c_2.a(this, c_2.m, onImagePermissionGranted);
        }
    }

    /**
     * A refused permission leaves the screen as it is. A granted one hides the thumbnail first,
     * because selectimage empties the list that the thumbnail reflects.
     */
    private void handleSelectPicPermission(boolean is) {
        if (!is) {
            return;
        }
        hidePreview();
        selectimage();
    }

    private void handlePicListClick(View v) {
        jumpToPicList();
    }

    private void jumpToPicList() {
        OcrLibs.jump2piclist(this);
    }

    /**
     * Only files that pass isImgValid are added, so an oversized file is skipped with a toast
     * while the others still go in. If none survive, the screen stays open. Otherwise the loading
     * dialog is dismissed, ignoring any failure so the jump still happens.
     */
    private void handlePickedFiles(List list) {
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Uri uri = ((FileInfo) list.get(i)).fileUri;
            if (isImgValid(uri)) {
                OcrLibs.addPic(PicModel.Create(uri));
            }
        }
        if (OcrLibs.getList().size() == 0) {
            return;
        }
        try {
            LoadingDialog.dismissLater();
        } catch (Exception e) {
            // 忽略异常，继续跳转
        }
        jumpToPicList();
    }

    /**
     * These static entry points take the activity as their first argument, which lets listener
     * objects reach the private handlers.
     */
    public static void onCaptureClick(CaptureActivity ac, View v) {
        ac.handleCaptureClick(v);
    }

    public static void onBackClick(CaptureActivity ac, View v) {
        ac.finishActivity(v);
    }

    public static void onSelectPicClick(CaptureActivity ac, View v) {
        ac.handleSelectPicClick(v);
    }

    public static void onSelectPicPermission(CaptureActivity ac, boolean is) {
        ac.handleSelectPicPermission(is);
    }

    public static void onPicListClick(CaptureActivity ac, View v) {
        ac.handlePicListClick(v);
    }

    public static void onModeCheckedChanged(CaptureActivity ac, CompoundButton compoundButton, boolean isChecked) {
        ac.handleModeChanged(compoundButton, isChecked);
    }
    public static void onCameraProviderReady(CaptureActivity ac) {
        ac.bindPreviewFromFuture();
    }

    /**
     * mImageCapture is assigned only here, so takeFilePhoto returns at its null check until the
     * provider is ready. Binding to the activity's lifecycle lets CameraX open and close the
     * camera as the activity starts and stops, and previewView draws the frames.
     */
    public void bindPreview(ProcessCameraProvider cameraProvider) {
        // 构建 ImageCapture 用例
        mImageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();
        // 在锁内设置模式并应用
        synchronized (mImageCapture) {
            mImageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
        }

        // 构建 Preview 用例
        preview = new Preview.Builder()
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // 选择摄像头
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        // 绑定到生命周期
        cameraInstance = cameraProvider.bindToLifecycle(this, cameraSelector, preview, mImageCapture);
    }


    @Override
    public void hideLoading() {
        // isCapturing is the busy flag checked by takeFilePhoto, and clearing it lets the next
        // shot start.
        isCapturing = false;

    }

    public void hidePreview() {
        imagepreview.setVisibility(View.INVISIBLE);
        textpiccounter.setVisibility(View.INVISIBLE);
        textviewarrow.setVisibility(View.INVISIBLE);

    }

    /**
     * The provider arrives asynchronously, and the DelayedAction listener runs on the main thread
     * once the future completes.
     */
    public void initCamera() {
        ListenableFuture<ProcessCameraProvider> result = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture = result;
        result.addListener(new DelayedAction(9, this),
                ContextCompat.getMainExecutor(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_capture);
        // Registering here lets OcrLibs.finishCaptureTask close this screen when the whole task
        // ends.
        OcrLibs.captureActivity = this;//获取当前拍照界面对象 方便调用

        previewView = findViewById(R.id.previewView);
        btn_capture = findViewById(R.id.button_camera_capture);
        btn_back = findViewById(R.id.button_camera_back);
        btn_selectpic = findViewById(R.id.button_camera_selectpic);
        switch_mode = findViewById(R.id.switch1);
        imagepreview = findViewById(R.id.imagepreview);
        textpiccounter = findViewById(R.id.textpiccounter);
        textviewarrow = findViewById(R.id.textViewArrow);

        // The switch appears checked only in batch mode. Otherwise it is hidden and its checked
        // state, which takeFilePhoto and updatePicPreview read, is not set here.
        if (OcrLibs.batchMode) {
            switch_mode.setChecked(true);
            switch_mode.setVisibility(View.VISIBLE);
        } else {
            switch_mode.setVisibility(View.GONE);
        }

        switch_mode.setOnCheckedChangeListener(new ModeSwitchListener(this, 1));
        btn_back.setOnClickListener(new CaptureClickListener(this, 0));
        btn_capture.setOnClickListener(new CaptureClickListener(this, 1));
        btn_selectpic.setOnClickListener(new CaptureClickListener(this, 2));
        imagepreview.setOnClickListener(new CaptureClickListener(this, 3));
        initCamera();
        hidePreview();
        hideLoading();
        isCapturing = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        c_2.w(this, requestCode, permissions, grantResults);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The thumbnail and counter are refreshed because the shared list may have changed while
        // the list or edit screen was in front.
        updatePicPreview();
    }

    @Override
    public void onDestroy() {
        // The shared reference is cleared only if it still points here, so a newer capture screen
        // that has already registered stays linked.
        if (OcrLibs.captureActivity == this) {
            OcrLibs.captureActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Picking replaces whatever was collected before. Multiple selection follows batchMode, and
     * the chosen files come back through handlePickedFiles.
     */
    public void selectimage() {
        OcrLibs.clearPics();
        boolean isMulti = OcrLibs.batchMode;
        CaptureActivity ac = this;

        selectPics(isMulti, list -> ac.handlePickedFiles(list));
    }
    @Override
    public void showLoading() {
        isCapturing = true;
    }

    public void showPreview() {
        imagepreview.setVisibility(View.VISIBLE);
        textpiccounter.setVisibility(View.VISIBLE);
        textviewarrow.setVisibility(View.VISIBLE);
    }

    public void takeFilePhoto() {
        // The first check blocks a second tap while a shot is still being saved. The second
        // returns while the camera is not yet bound.
        if (isCapturing) return;
        if (mImageCapture == null) return;

        showLoading();
        // Outside batch mode each shot replaces the earlier collection, so the list ends up
        // holding just the new picture.
        if (!switch_mode.isChecked()) {
            OcrLibs.clearPics();
        }
        final File file = OcrLibs.makePicFile(this);
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();

        // The callback runs on the main executor, so it can touch views directly. Both outcomes
        // call hideLoading to release the busy flag.
        mImageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(CaptureActivity.this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(ImageCaptureException error) {
                hideLoading();
                tip(com.velritec.word.excel.R.string.lb_save_failed);
            }

            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                //file 为图片路径

                hideLoading();
                Uri savedUri = outputFileResults.getSavedUri();
                // The saved photo is recompressed with maxSide 2400 and quality 85. If compress
                // returns null, the file the camera wrote is used instead.
                RangeRecord config = new RangeRecord(0);
                config.maxSide = 2400;
                config.quality = 85;
                Uri uri = ImageCompressor.compress(savedUri, FileUtils.getFileInfoFromUri(savedUri), config);
                if (uri == null) {
                    uri = Uri.fromFile(file);
                }
                if (!isImgValid(uri)) {
                    return;
                }
                // fileUri feeds the thumbnail in updatePicPreview. handleAdded then refreshes that
                // thumbnail in batch mode, or otherwise moves on to the list or editor.
                fileUri = uri;
                OcrLibs.addPic(PicModel.Create(uri));
                handleAdded();

            }
        });

    }


    /**
     * With inJustDecodeBounds set, BitmapFactory reads only the dimensions and allocates no
     * pixels. An open or read failure is logged and rejects the image.
     */
    private boolean isImgValid(Uri uri) {
        boolean result = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int i = FileUtils.defaultMode;
            
            InputStream is = AppContextHolder.context.getContentResolver().openInputStream(uri);
            options.inJustDecodeBounds = true; // 设置为 true，只读取图片的尺寸
            BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            AppConfig.logError(e);
            return false;
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // A width or height of zero or less means the stream could not be decoded, and the image
        // is rejected without a toast.
        if (width <= 0 || height <= 0) {
            return false;
        }
        // For example, 4000 x 3000 is 12,000,000 and passes, while 5000 x 3000 is exactly
        // 15,000,000 and is rejected with a toast.
        if (width * height >= OcrLibs.MAX_IMG_PIXELS) {
            result = false;
        }
        if(!result){
            ToastUtil.show(com.velritec.word.excel.R.string.msg_filesize_limit);
        }
        return result;
    }

    /**
     * The counter always shows the list size. The thumbnail area is visible only in batch mode
     * with at least one picture.
     */
    public void updatePicPreview() {
        imagepreview.setImageURI(fileUri);
        textpiccounter.setText("" + OcrLibs.getList().size());
        if (switch_mode.isChecked() && OcrLibs.getList().size() > 0) {
            showPreview();
        } else {
            hidePreview();
        }
    }

    private void handleAdded() {
        if (switch_mode.isChecked()) {
            updatePicPreview();
        } else {
            jumpToPicList();
        }
    }
}
