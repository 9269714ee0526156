package com.priratra.globallibs.ui.activities;

/**
 * The second feedback page of the library (ResultCallback kind 9: hide the loading dialog, success
 * tip, close). It is the feedback screen itself; no entry of this app opens it.
 */
public class FeedBackV2Activity extends FeedbackActivity {
}
