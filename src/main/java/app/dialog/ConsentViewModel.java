package app.dialog;

import androidx.lifecycle.a1_2;

import app.config.AppConfig;

/**
 * agreed starts from AppConfig.isFeatureEnabled() when the model is created.
 */
public final class ConsentViewModel extends a1_2 {
    public boolean agreed = AppConfig.isFeatureEnabled();
}
