/*
 * Reads elevation overlay settings from the theme of a Context once, at construction: whether the
 * overlay is enabled, the overlay, accent and surface colors, and the screen density.
 */
package app.theme;

import android.content.Context;

import com.velritec.word.excel.R;

public final class ElevationOverlayConfig {
   public static final int ELEVATION_STEP;
   public final int accentColor;
   public final float displayDensity;
   public final boolean elevationOverlayEnabled;
   public final int overlayColor;
   public final int surfaceColor;

   static {
      double numberOfLayers = 5.1000000000000005;
      // Math.round(5.1000000000000005) returns 5, so ELEVATION_STEP is 5.
      ELEVATION_STEP = (int)Math.round(numberOfLayers);
   }

   public ElevationOverlayConfig(Context context) {
      boolean elevationOverlayEnabled = g3.f_2.v(context, R.attr.elevationOverlayEnabled, false);
      this.elevationOverlayEnabled = elevationOverlayEnabled;
      this.overlayColor = u.c_2.m(context, R.attr.elevationOverlayColor, 0);
      this.accentColor = u.c_2.m(context, R.attr.elevationOverlayAccentColor, 0);
      this.surfaceColor = u.c_2.m(context, R.attr.colorSurface, 0);
      // density is the display scale factor, for example 2.0 when one dp spans two pixels.
      this.displayDensity = context.getResources().getDisplayMetrics().density;
   }
}
