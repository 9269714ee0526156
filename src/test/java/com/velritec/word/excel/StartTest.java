package com.velritec.word.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velritec.excel2.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;

/** J1: the app starts from the manifest's launcher with the Application filling AppContextHolder. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsWithTheApplicationFilled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertTrue(launcher.getApplication() == AppContextHolder.context);
        assertEquals(100, AppContextHolder.versionCode);
        assertEquals(app.getString(R.string.icp_number), AppContextHolder.icpNumber);
    }
}
