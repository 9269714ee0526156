package com.velritec.excel2;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.priratra.globallibs.business.AccountManager;
import com.velritec.word.excel.R;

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
        // Loads /pub/Cfg3 (retried until it arrives), then the user; the SDKs wait for the privacy consent.
        AccountManager.getInstance().initConfig();
    }
}
