/*
 * Keeps one GuideBinding, created at class load and shared through instance.
 */
package app.ipc;

import paging.GuideBinding;

public abstract class DefaultHolder {

    public static final GuideBinding instance = new GuideBinding();

}
