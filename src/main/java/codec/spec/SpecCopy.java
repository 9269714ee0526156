/*
 * Named key material carrying n, k and a Matrix constructed from the source; the alias goes to the
 * superclass together with 3 and false.
 */
package codec.spec;

import algebra.Matrix;

import namedparams.NamedKeyMaterial;

public final class SpecCopy extends NamedKeyMaterial {
    public final int n;
    public final int k;
    public final Matrix matrix;

    public SpecCopy(int n, int k, Matrix source, String alias) {
        super(alias, 3, false);
        this.n = n;
        this.k = k;
        this.matrix = new Matrix(source);
    }
}
