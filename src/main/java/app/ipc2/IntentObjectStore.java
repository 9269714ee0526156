/*
 * Hands objects to another component through a static in-process map rather than inside the
 * intent; only a random UUID key travels as an extra, so sender and receiver must share the same
 * process.
 */
package app.ipc2;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

/**
 * Passes objects to another component through an intent, keyed by a random UUID extra.
 */
public abstract class IntentObjectStore {

    public static final HashMap<UUID, StoredObject> objectsByUuid = new HashMap<>();

    public static final HashMap pendingObjects = new HashMap<>();

    public static StoredObject takeObject(Intent intent) {
        if (intent == null) return null;
        Serializable serializableExtra = intent.getSerializableExtra("i_uuid_b_c");
        if (serializableExtra instanceof UUID) {
            // remove rather than get, so a second take with the same intent returns null and the
            // map stops holding the object.
            return (StoredObject) IntentObjectStore.objectsByUuid.remove((UUID) serializableExtra);
        }
        return null;
    }

    public static void putObject(StoredObject value, Intent intent) {
        if (value != null) {
            UUID uuid = UUID.randomUUID();
            IntentObjectStore.objectsByUuid.put(uuid, value);
            intent.putExtra("i_uuid_b_c", uuid);
        }
    }
}
