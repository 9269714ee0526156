/*
 * Key material holding two byte arrays, built either by splitting one combined key or from two
 * arrays passed separately.
 */
package crypto.keys;

import keyparams.KeyMaterial;

import support.RuntimeChecks;

public final class SplitKeyBundle extends KeyMaterial {
    public final byte[] macKey;
    public final byte[] encKey;

    public SplitKeyBundle(KeyKind kind, byte[] key) {
        super(kind, false);
        // the last 32 bytes are kept apart from the rest of the key
        byte[] head = RuntimeChecks.copyRange(0, key, key.length - 32);
        byte[] tail = RuntimeChecks.copyRange(key.length - 32, key, key.length);
        // macKey gets everything before the last 32 bytes and encKey gets the last 32; for
        // example, a 64-byte key gives bytes 0–31 and 32–63.
        this.macKey = head;
        this.encKey = tail;
    }

    public SplitKeyBundle(KeyKind kind, byte[] macKey, byte[] encKey) {
        super(kind, false);
        this.macKey = RuntimeChecks.copy(macKey);
        this.encKey = RuntimeChecks.copy(encKey);
    }
}
