/*
 * Key material recording n, k and a Matrix constructed from the given source through new
 * Matrix(source); null and false go to the superclass.
 */
package codec.spec;

import algebra.Matrix;

import keyparams.KeyMaterial;

public final class SpecCipherCopy extends KeyMaterial {
    public final int n;
    public final int k;
    public final Matrix matrix;

    public SpecCipherCopy(int n, int k, Matrix source) {
        super(null, false);
        this.n = n;
        this.k = k;
        this.matrix = new Matrix(source);
    }
}
