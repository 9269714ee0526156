/*
 * Key material holding salt, encryption key, MAC key, IV and tag byte arrays for one KeyKind. Each
 * array is passed through RuntimeChecks.copy when it is stored, and each getter passes it through
 * the same helper again before returning it. The fields themselves are also public and final.
 */
package crypto.keys;

import keyparams.KeyMaterial;

import support.RuntimeChecks;

public final class KeyBundle extends KeyMaterial {
    public final byte[] salt;
    public final byte[] encKey;
    public final byte[] macKey;
    public final byte[] iv;
    public final byte[] tag;

    public KeyBundle(KeyKind kind, byte[] salt, byte[] encKey, byte[] macKey, byte[] iv, byte[] tag) {
        super(kind, true);
        this.salt = RuntimeChecks.copy(salt);
        this.encKey = RuntimeChecks.copy(encKey);
        this.macKey = RuntimeChecks.copy(macKey);
        this.iv = RuntimeChecks.copy(iv);
        this.tag = RuntimeChecks.copy(tag);
    }

    public final byte[] getEncKey() {
        return RuntimeChecks.copy(this.encKey);
    }

    public final byte[] getIv() {
        return RuntimeChecks.copy(this.iv);
    }

    public final byte[] getSalt() {
        return RuntimeChecks.copy(this.salt);
    }

    public final byte[] getTag() {
        return RuntimeChecks.copy(this.tag);
    }

    public final byte[] getMacKey() {
        return RuntimeChecks.copy(this.macKey);
    }
}
