/*
 * Base activity that gathers shared helpers: EventBus listener bookkeeping, status bar styling
 * through ImmersionBar, toasts, a loading dialog, and launchers for file, album, camera, gallery
 * and speech pickers. Listeners added through addListener are recorded in evtlist and unregistered
 * in onDestroy. Pickers store their callback in the shared FilePicker or SpeechHelper and start an
 * activity for a result; onActivityResult forwards every result to the FilePicker and delivers
 * speech results itself. The initStatusBar overloads end in one of two methods that set font,
 * alpha and an optional status bar view before init.
 */
package com.priratra.globallibs.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import appcontext.AppContextHolder;

import app.flow.AuthActionListener;

import callbacks.FileCallback;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.velritec.word.excel.R;

import app.dialog.LoadingDialog;

import app.docs.DocumentHub;

import event.EventBus;
import event.ProgressListener;

import app.filepicker.CameraLaunchCallback;
import app.filepicker.FileListCallback;
import app.filepicker.FilePicker;
import app.filepicker.ResultCallbackListener;

import filetype.Preconditions2;

import image.ImageEngines;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import office.OfficeStyle;


import speech.SpeechHelper;

import toast.ToastUtil;

import config.AppConfig;

/**
 * 基础activity，封装了常用工具
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this only in onActivityResult; null until the first result arrives.
     */
    protected AppCompatActivity context;
    /**
     * Created lazily by speechRecognize and reused; onActivityResult reads it only when it exists.
     */
    private SpeechHelper speechRecognize;
    public static final int DEFAULT_STATE = 0;
    /**
     * One listener per event id, mirroring what this activity registered on the EventBus so
     * onDestroy can unregister it; set to null at the end of onDestroy.
     */
    public HashMap<Integer, ProgressListener> evtlist = new HashMap<>();
    /**
     * Single callback slot shared by all pickers, so starting a second pick before the first
     * returns replaces the first callback.
     */
    private final FilePicker filetool = new FilePicker();

    // 加进来
    public void addListener(Integer event, ProgressListener listener) {
        // Nothing is registered while the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // A second listener for an event id already held is ignored and never reaches the
        // EventBus; the first one stays.
        if (evtlist.containsKey(event)) {
            return;
        }
        EventBus.getInstance().register(event, listener);
        evtlist.put(event, listener);
    }

    // 移除指定监听
    public void removeListener(Integer event, ProgressListener listener) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        EventBus.getInstance().unregister(event, listener);
        // The map entry for the event is dropped even if it held a different listener than the one
        // unregistered.
        evtlist.remove(event);
    }

    // 移除指定事件的全部监听
    public void removeListener(Integer event) {
        EventBus eventBus = EventBus.getInstance();
        int eventId = event;
        // Removes every listener for the event from the bus under the bus's own lock, without
        // touching evtlist, so onDestroy still calls unregister for those entries later.
        synchronized (eventBus.listeners) {
            eventBus.listeners.delete(eventId);
        }
    }

    // 谷歌登录
    public void googleLogin(FileCallback render) {
        // Only prepares DocumentHub and records the event; the callback always receives the
        // unavailable message.
        if (DocumentHub.instance == null) {
            DocumentHub.instance = new DocumentHub();
        }
        AppConfig.trackEvent(AppContextHolder.context, "GOOGLE_LOGIN");
        render.onFailure(getString(R.string.google_login_unavailable));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through addListener, so it is recorded in evtlist and unregistered in onDestroy.
        addListener(105, new AuthActionListener(1));
    }

    /**
     * 初始化状态栏样式（黑色字体，适配各种机型底色）
     */
    public void initStatusBar() {
        initStatusBar(true);
    }

    /**
     * 初始化状态栏（适配各种机型底色）
     */
    public void initStatusBar(boolean isBlack) {
        initStatusBar(isBlack, (View) null);
    }

    /**
     * 初始化状态栏（适配各种机型底色）
     */
    public void initStatusBar(boolean isBlack, int rid) {
        // findViewById returns null for an id not in the layout, which takes the no-view path
        // below.
        View targetView = findViewById(rid);
        initStatusBar(isBlack, targetView);
    }

    /**
     * 初始化状态栏（适配各种机型底色）
     */
    public void initStatusBar(boolean isBlack, View statusBarView) {
        ImmersionBar with = ImmersionBar.with(this);
        BarParams barConfig = with.getBarParams();
        barConfig.statusBarDarkFont = isBlack;
        // Below API 23 the platform has no light status bar flag, so unless OSUtils reports MIUI
        // 6+ or Flyme 4+, dark text gets a 0.2 alpha tint instead of a fully transparent bar.
        if (isBlack && !OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < 23) {
            barConfig.statusBarAlpha = 0.2f;
        } else {
            barConfig.statusBarAlpha = 0.0f;
        }
        // A null view leaves the bar view unset, so only font and alpha apply.
        if (statusBarView != null) {
            barConfig.statusBarView = statusBarView;
            {
                with.statusBarView(statusBarView);
            }
        }
        with.init();
    }

    /**
     * 初始化状态栏应该用的颜色的view
     */
    public void initStatusBar(boolean isBlack, View targetView, String color) {
        // Color.parseColor throws IllegalArgumentException for a malformed string before any bar
        // state is touched; targetView must not be null.
        targetView.setBackgroundColor(Color.parseColor(color));
        ImmersionBar with = ImmersionBar.with(this);
        BarParams barConfig = with.getBarParams();
        barConfig.statusBarDarkFont = isBlack;
        if (isBlack && !OSUtils.isMIUI6Later() && !OSUtils.isFlymeOS4Later() && Build.VERSION.SDK_INT < 23) {
            barConfig.statusBarAlpha = 0.2f;
        } else {
            barConfig.statusBarAlpha = 0.0f;
        }
        barConfig.statusBarView = targetView;
        {
            with.statusBarView(targetView);
        }
        with.init();
    }

    /**
     * 初始化状态栏应该用的颜色的view
     */
    public void initStatusBar(boolean isBlack, int rid, String color) {
        // An id missing from the layout gives a null view and fails in setBackgroundColor.
        initStatusBar(isBlack, findViewById(rid), color);
    }

    public int getStatusBarHight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Map.Entry<Integer, ProgressListener> m : evtlist.entrySet()) {
            EventBus.getInstance().unregister(m.getKey(), m.getValue());
        }
        evtlist.clear();
        evtlist = null;
    }

    // 简单提示
    public void tip(int str) {
        ToastUtil.show(str);
    }

    // 简单提示
    public void tip(Object str) {
        // A null argument throws NullPointerException.
        ToastUtil.show(str.toString());
    }

    // 简单提示，系统操作成功
    public void tipSysOK() {
        ToastUtil.show(R.string.lb_operation_successful);
    }

    // 简单提示，系统操作失败
    public void tipSysErr() {
        ToastUtil.show(R.string.lb_operation_failed);
    }

    // 简单提示，系统操作失败
    public void tipSysErr(String error) {
        // Example: with error "timeout" the toast reads the localized sys_failed text, a
        // full-width colon, then timeout.
        ToastUtil.show(AppContextHolder.context.getString(R.string.sys_failed) + "：" + error);
    }

    // 在UI线程上执行
    public void runUI(Runnable runnable) {
        AppConfig.runOnUi(this, runnable);
    }

    // 显示加载框
    public void showLoading() {
        LoadingDialog.showIfNeeded(this);
    }

    // 隐藏加载框
    public void hideLoading() {
        LoadingDialog.dismissLater();
    }

    // 禁止截屏
    public void enableSecure() {
        Window window = this.getWindow();
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    // 选择文件
    public void openAllFile(FileListCallback render) {
        // Mode 0 marks this call in the wrapper; results arrive under request code 11002, shared
        // with openFile(String, ...), and are routed by the FilePicker.
        this.filetool.callback = new ModeCallbackWrapper(render, 0);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, "*/*".split("\\|"));
        startActivityForResult(intent, 11002);
    }

    // 打开相机
    public void openCamera(String type, FileListCallback render) {
        FilePicker filetool = this.filetool;
        // The trailing 0 here and 1 in openFrontCamera are the only difference between the two
        // camera launchers.
        com.bumptech.glide.c_2.B(this, new CameraLaunchCallback(filetool, render, this, type, 0));
    }

    // 打开前置摄像头
    public void openFrontCamera(String type, FileListCallback render) {
        FilePicker filetool = this.filetool;
        com.bumptech.glide.c_2.B(this, new CameraLaunchCallback(filetool, render, this, type, 1));
    }

    // 选择相册图片
    public void openAlbum(String type, FileListCallback render) {
        // The callback is stored unwrapped, so no usage report runs for album picks; results come
        // back under request code 11007.
        this.filetool.callback = render;
        Intent intentAlbum = new Intent(Intent.ACTION_PICK, null);
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
        //noinspection deprecation
        startActivityForResult(intentAlbum, 11007);
    }

    // 选择文件
    public void openFile(String type, FileListCallback render) {
        FileListCallback callback = new ModeCallbackWrapper(render, 1);
        this.filetool.callback = callback;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        // type may list several MIME types joined by pipes: "application/pdf|image/png" is set
        // whole as the type and split into two entries for EXTRA_MIME_TYPES.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, type.split("\\|"));
        startActivityForResult(intent, 11002);
    }

    // 选择文件
    public void openFile(String[] types, FileListCallback render) {
        // Unlike the other openFile, building the intent is left to FilePicker.pickDocuments; the
        // wrapper carries mode 2.
        this.filetool.pickDocuments(this, types, new ModeCallbackWrapper(render, 2));
    }

    // 调用系统自带的语音识别控件
    public void speechRecognize(String tip, String locale, FileCallback render) {
        if (speechRecognize == null) speechRecognize = new SpeechHelper();
        SpeechHelper helper = speechRecognize;
        AppConfig.log(locale);
        // Each call replaces the previous callback, so only the latest request receives results.
        helper.callback = render;
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE", locale);
        intent.putExtra("android.speech.extra.PROMPT", tip);
        // 100000000 ms is about 27.8 hours for both silence lengths, so where the recognizer
        // honors these extras, silence does not end input.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 100000000);
        intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 100000000);
        startActivityForResult(intent, 10098);
    }

    public void selectPics(boolean multiple, FileListCallback callback) {
        // 2: 多选, 1: 单选
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectionMode(multiple ? 2 : 1)
                .setImageEngine(ImageEngines.DEFAULT)
                .forResult(new ResultCallbackListener(this, callback));
    }

    // 初始化状态栏(文档)
    public void initOfficeStatusbar(View statusBarView, String type) {
        int state = OfficeStyle.DEFAULT_STATE;
        String color;
        // Type 1 maps to green, type 2 to red, and anything else to blue; initOfficeViewBg uses
        // the same table.
        switch (Preconditions2.getOfficeType(type)) {
            case 1 -> color = "#40865C";
            case 2 -> color = "#AA5252";
            default -> color = "#446995";
        }

        // false selects light status bar text on the colored background.
        initStatusBar(false, statusBarView, color);
    }

    // 初始化背景（文档）
    public void initOfficeViewBg(View pView, String fileName) {
        int state = OfficeStyle.DEFAULT_STATE;
        String color;
        switch (Preconditions2.getOfficeType(fileName)) {
            case 1:
                color = "#40865C";
                break;
            case 2:
                color = "#AA5252";
                break;
            default:
                color = "#446995";
        }

        pView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppConfig.log("onActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        this.context = this;
        // Every result goes to the FilePicker, which receives all request codes including 10098.
        if (this.filetool != null) {
            this.filetool.onActivityResult(requestCode, resultCode, data);
        }
        SpeechHelper helper = speechRecognize;
        if (helper != null) {
            // -1 is Activity.RESULT_OK; only then is data read, and the speech callback gets the
            // list of recognized strings.
            if (requestCode == 10098 && resultCode == -1) {
                ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                helper.callback.onSuccess(results);
            }
        }

        if (DocumentHub.instance == null) {
            DocumentHub.instance = new DocumentHub();
        }
    }
}
