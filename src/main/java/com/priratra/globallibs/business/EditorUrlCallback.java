/*
 * Turns a JSON response into the in-app office editor page URL and hands it to the launcher, or
 * passes failures on.
 */
package com.priratra.globallibs.business;

import app.api.ApiClient;
import common.Preconditions2;
import core.EditorLauncher;
import app.media.helper.PermissionHelper;
import listener.ConsentCallback;
import listener.FileCallback;
import sdk.SdkRegistry;
import util.AppConfig;

import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

public final class EditorUrlCallback implements FileCallback {
    public final String action;
    public final ConsentCallback callback;
    /**
     * Set true by the only constructor, so iseditable=1 is added whatever the file type.
     */
    public final boolean editable;
    public final String fileType;

    public EditorUrlCallback(EditorLauncher launcher, String str, String str2) {
        this.callback = launcher;
        this.action = str;
        this.fileType = str2;
        this.editable = true;
    }

    @Override
    public final void onSuccess(Object o1) {
        JSONObject object = (JSONObject) o1;
        ConsentCallback callback = this.callback;
        // A null response fails the launcher with null.
        if (object == null) {
            callback.onFailure(null);
        } else {
            String baseUrl = SdkRegistry.editorBaseUrl;
            AppConfig.isTestMode();
            String host;
            try {
                // The host comes from SdkRegistry.editorBaseUrl; a bad or missing URL is logged
                // and leaves the host empty.
                host = new URL(baseUrl).getHost();
            } catch (Exception e) {
                AppConfig.logError(e);
                host = "";
            }
            String pageUrl = "http://{host}/assets/office_editor/editor_inapp.html".replace("{host}", host);
            Iterator<String> iterator = object.keys();
            StringBuilder builder = new StringBuilder(PermissionHelper.concat(new StringBuilder("?env=android&action="), this.action, "&"));
            int type = Preconditions2.fileTypeOf(this.fileType);
            if (this.editable || type == 7) {
                builder.append("iseditable=1&");
            }
            // Every response key is appended as key=value& with the value escaped by
            // ApiClient.encode and the key as is, so the query ends in a trailing &. Example: a
            // key id with value 5 adds id=, the encoded 5, and &.
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = object.optString(key, "");
                builder.append(key);
                builder.append("=");
                builder.append(ApiClient.encode(value));
                builder.append("&");
            }
            callback.onSuccess(pageUrl + builder);
        }
    }

    @Override
    public final void onFailure(Object obj) {
        this.callback.onFailure(obj);
    }
}
