/*
 * Immutable value holding a required Packet and a JPEG quality, with the same checks, hashing and
 * string form as JpegInput. Because equals tests for this exact final type, an instance never
 * equals a JpegInput.
 */
package camera.capture;

import common.Analytics;

import processing.Packet;

public final class JpegInputData {
    public final Packet packet;
    public final int jpegQuality;

    public JpegInputData(Packet packet, int jpegQuality) {
        if (packet == null) {
            throw new NullPointerException("Null packet");
        }
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JpegInputData) {
            JpegInputData other = (JpegInputData) o;
            return packet.equals(other.packet) && jpegQuality == other.jpegQuality;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The packet hash needs no null guard because the constructor rejects a null packet.
        return (packet.hashCode() ^ 0xf4243) * 1000003 ^ jpegQuality;
    }

    @Override
    public final String toString() {
        return Analytics.finish(new StringBuilder("In{packet=").append(packet).append(", jpegQuality="), jpegQuality, "}");
    }
}
