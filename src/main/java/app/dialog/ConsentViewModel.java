/*
 * Holds an agreed flag that starts from AppConfig.isFeatureEnabled().
 */
package app.dialog;

import androidx.lifecycle.ViewModel;

import config.AppConfig;

public final class ConsentViewModel extends ViewModel {
    public boolean agreed = AppConfig.isFeatureEnabled();
}
