package com.velritec.excel2;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.priratra.globallibs.business.AccountManager;
import com.priratra.globallibs.business.ActivityTracker;
import com.priratra.ocr.OcrLibs;
import com.velritec.word.excel.R;

import app.model.Credential;
import appcontext.AppContextHolder;

/**
 * The Application: fills AppContextHolder before any screen runs.
 */
public class ExcelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.application = this;
        AppContextHolder.context = this;
        AppContextHolder.packageName = getPackageName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppContextHolder.versionCode = info.versionCode;
            AppContextHolder.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        AppContextHolder.icpNumber = getString(R.string.icp_number);
        // The stored login, then the front-activity tracker the account and payment dialogs use.
        AppContextHolder.credential = new Credential();
        ActivityTracker.getInstance();
        // Loads /pub/Cfg3 (retried until it arrives), then the user; the SDKs wait for the privacy consent.
        AccountManager.getInstance().initConfig();
        // The OCR flow's cropper and result writer.
        OcrLibs.initCroper(this);
    }
}
