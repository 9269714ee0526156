/*
 * Holds static font constants: fontHosts lists font host names and is read by
 * EditorJsBridge.hasLocalFont, and fontPaths maps one remote font URL to its bundled asset folder.
 */
package editor;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class FontConfig {
   public static final String[] fontHosts = new String[]{"3.office-cdn.example", "3.global.office-cdn.example", "fonts.gstatic.com", "fonts.googleapis.com"};
   // Remote font location mapped to the bundled asset folder.
   public static final Map fontPaths;

   static {
      // Built into an unmodifiable map that rejects null keys, null values and repeated keys.
      Map.Entry[] entries = {new AbstractMap.SimpleEntry<>("http://3.global.office-cdn.example/onlyoffice_res/v2/fonts_global2", "office_editor/fonts/global")};
      HashMap map = new HashMap<>(1);
      Map.Entry entry = entries[0];
      Object key = entry.getKey();
      Objects.requireNonNull(key);
      Object value = entry.getValue();
      Objects.requireNonNull(value);
      if (map.put(key, value) != null) {
         throw new IllegalArgumentException("duplicate key: " + key);
      }
      fontPaths = Collections.unmodifiableMap(map);
   }
}
