/*
 * Exposes one flag, vipStatus, which is created as FALSE and then set in the constructor from
 * AppConfig.isFeatureEnabled().
 */
package app.flow;

import androidx.lifecycle.ViewModel;

import config.AppConfig;
import app.state.FilePickerHost;

public final class VipStatusViewModel extends ViewModel {
   public final FilePickerHost vipStatus = new FilePickerHost(Boolean.FALSE);

   public VipStatusViewModel() {
      FilePickerHost status = this.vipStatus;
      boolean vipState = AppConfig.isFeatureEnabled();
      status.updateValue(vipState);
   }
}
