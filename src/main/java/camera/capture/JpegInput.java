/*
 * Immutable value pairing a required Packet with a JPEG quality integer, compared and hashed on
 * both fields.
 */
package camera.capture;

import common.Analytics;

import processing.Packet;

public final class JpegInput {
    public final Packet packet;
    public final int jpegQuality;

    /**
     * Only the packet is checked; jpegQuality is stored as given, with no range check.
     */
    public JpegInput(Packet packet, int jpegQuality) {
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
        if (o instanceof JpegInput) {
            JpegInput other = (JpegInput) o;
            return packet.equals(other.packet) && jpegQuality == other.jpegQuality;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The quality is XORed in last, so qualities 90 and 91 for one packet give hashes that
        // differ only in the lowest bit.
        return (packet.hashCode() ^ 0xf4243) * 1000003 ^ jpegQuality;
    }

    @Override
    public final String toString() {
        // The builder already holds the text up to "jpegQuality="; the quality and the closing
        // brace are passed to Analytics.finish to complete it.
        return Analytics.finish(new StringBuilder("In{packet=").append(packet).append(", jpegQuality="), jpegQuality, "}");
    }
}
