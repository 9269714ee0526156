/*
 * Keeps the home page's views, all typed as plain View, so callers cast before using any
 * widget-specific method.
 */
package databinding;

import android.view.View;

/** Hand-made view binding of fragment_home (HomeFragment). */
public final class ActivityViewBinding {
    public final View root;
    public final View appName;
    public final View btnCreate;
    public final View btnImport;
    public final View btnOcr;
    public final View btnPdfProduction;
    public final View btnPdfTools;
    public final View btnTemplate;
    public final View btnVip;
    public final View noData;
    public final View recycler;
    /** The VIP badge (btnVip) under the name the Kotlin helpers use. */
    public final View imageView;

    /**
     * No lookup or null check happens here; each argument is stored as given.
     */
    public ActivityViewBinding(View root, View appName, View btnCreate, View btnImport, View btnOcr, View btnPdfProduction,
                               View btnPdfTools, View btnTemplate, View btnVip, View noData, View recycler) {
        this.root = root;
        this.appName = appName;
        this.btnCreate = btnCreate;
        this.btnImport = btnImport;
        this.btnOcr = btnOcr;
        this.btnPdfProduction = btnPdfProduction;
        this.btnPdfTools = btnPdfTools;
        this.btnTemplate = btnTemplate;
        this.btnVip = btnVip;
        this.noData = noData;
        this.recycler = recycler;
        // imageView is the same object as btnVip, so a null btnVip leaves both null, and a change
        // made through either name shows on the one badge.
        this.imageView = btnVip;
    }
}
