/*
 * Maps each combination of data, resource and transcode classes to a DocActivity entry in a
 * KeyCache. register builds a TypeKey from the three classes and stores the entry under it. When
 * no entry is given, it stores DEFAULT_ENTRY instead.
 */
package app.registry;

import app.cache.KeyCache;
import app.key.TypeKey;
import app.media.helper.DecoderEntry;
import app.media.helper.DocActivity;
import app.toast.ToastHolder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {

    /**
     * Fallback stored for a null entry; it is built entirely from Object classes and holds a
     * single DecoderEntry.
     */
    public static final DocActivity DEFAULT_ENTRY =
            new DocActivity(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(new DecoderEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new ToastHolder(), null)),
                    null);

    public final KeyCache cache = new KeyCache();
    public final AtomicReference pendingRef = new AtomicReference();

    public void register(Class dataClass, Class resourceClass, Class transcodeClass, DocActivity entry) {
        synchronized (cache) {
            TypeKey key = new TypeKey(dataClass, resourceClass, transcodeClass);
            DocActivity value = entry == null ? DEFAULT_ENTRY : entry;
            cache.put(key, value);
        }
    }
}
