/*
 * Holds one shared instance that obtains device identifiers through MdidSdkHelper. getDeviceIds
 * first reads a PEM text from the app assets with loadCertPem and registers it through InitCert.
 * It then sets a global timeout and starts InitSdk with a DialogClickListener that wraps the
 * caller's ConsentCallback. Each SDK call catches java.lang.Error and logs it, so later steps
 * still run when one fails. The public oaid field is read by OaidRequestTask to decide whether an
 * SDK permission request is needed.
 */
package app.deviceid;

import com.bun.miitmdid.core.MdidSdkHelper;

import control.DialogClickListener;
import appcontext.AppContextHolder;
import callbacks.ConsentCallback;
import config.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class DeviceIdProvider {
    private static DeviceIdProvider instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance; the public fields
     * themselves have no locking.
     */
    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    public boolean certInitialized = false;
    public boolean sdkInitialized = false;
    public boolean permissionGranted = false;
    public boolean initFlag = false;
    public String oaid = null;

    /**
     * The asset name is AppContextHolder.certPrefix followed by ".cert.pem". Both readers are
     * closed by try-with-resources on every path.
     */
    public static String loadCertPem() {
        String fileName = AppContextHolder.certPrefix + ".cert.pem";
        try (InputStream open = AppContextHolder.context.getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open))) {
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return sb2.toString();
                }
                sb2.append(readLine);
                // Each line gets a newline back, so a two-line file "A", "B" yields "A\nB\n", and
                // an empty asset yields an empty result.
                sb2.append((char) 10);
            }
        } catch (IOException e) {
            AppConfig.log("loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Cert registration is retried on each call until InitCert has returned true once; after that
     * certInitialized stays true and the step is skipped. The timeout and InitSdk run on every
     * call, even when cert registration failed.
     */
    public final void getDeviceIds(ConsentCallback consentCallback) {
        if (!this.certInitialized) {
            try {
                this.certInitialized = MdidSdkHelper.InitCert(AppContextHolder.context, loadCertPem());
            } catch (Error e) {
                AppConfig.log(e.getMessage());
            }
            if (!this.certInitialized) {
                AppConfig.log("getDeviceIds: cert init failed");
            }
        }
        // Setting the timeout before InitSdk lets it apply to the initialization that follows.
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e2) {
            AppConfig.log(e2.getMessage());
        }
        // The outcome reaches consentCallback through the DialogClickListener, which also receives
        // this provider, not through a return value.
        try {
            MdidSdkHelper.InitSdk(AppContextHolder.context, AppConfig.isDebug(), true, false, false, new DialogClickListener(this, 8, consentCallback));
        } catch (Error e3) {
            AppConfig.log(e3.getMessage());
        }
    }
}
