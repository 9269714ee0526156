/*
 * Immutable pair linking a data class to an Encoder.
 */
package app.registry;

import app.codec.Encoder;

public final class ClassDecoderPair {

    public final Class dataType;
    public final Encoder encoder;

    public ClassDecoderPair(Class dataType, Encoder encoder) {
        this.dataType = dataType;
        this.encoder = encoder;
    }
}
