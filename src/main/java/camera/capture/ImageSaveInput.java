/*
 * Immutable value pairing a required Packet with optional ScopedStorageDialog output options, with
 * equality, hashing and a string form that all cover both fields.
 */
package camera.capture;

import core.ScopedStorageDialog;

import processing.Packet;

import java.util.Objects;

public final class ImageSaveInput {
    public final Packet packet;
    public final ScopedStorageDialog outputFileOptions;

    /**
     * A null packet is rejected at once, while the output options may be null; equals, hashCode
     * and toString handle that case through the Objects helpers.
     */
    public ImageSaveInput(Packet packet, ScopedStorageDialog outputFileOptions) {
        if (packet == null) {
            throw new NullPointerException("Null packet");
        }
        this.packet = packet;
        this.outputFileOptions = outputFileOptions;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImageSaveInput) {
            ImageSaveInput other = (ImageSaveInput) o;
            return packet.equals(other.packet) && Objects.equals(outputFileOptions, other.outputFileOptions);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the packet hash with a constant, multiplies by 1000003 and XORs in the options
        // hash, which is 0 for null options, so equal instances always hash alike.
        return (packet.hashCode() ^ 0xf4243) * 1000003 ^ Objects.hashCode(outputFileOptions);
    }

    @Override
    public final String toString() {
        return "In{packet=" + packet + ", outputFileOptions=" + outputFileOptions + "}";
    }
}
