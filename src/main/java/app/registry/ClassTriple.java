/*
 * Immutable holder that groups a data class, a resource class and a Decoder into one value.
 */
package app.registry;

import app.codec.Decoder;

public final class ClassTriple {

    public final Class dataClass;
    public final Class resourceClass;
    public final Decoder decoder;

    public ClassTriple(Class dataClass, Class resourceClass, Decoder decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
