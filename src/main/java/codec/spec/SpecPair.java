/*
 * Key material that bundles a finite field, a polynomial, two permutations, n, k and a matrix
 * supplied by the caller, passing true to the superclass. After all fields are set, the field and
 * the polynomial are passed to CodeMatrices.createCheckMatrix and to a new TaggedHolder.
 */
package codec.spec;

import algebra.FiniteField;
import algebra.Matrix;
import algebra.Permutation;
import algebra.Polynomial;

import core.CodeMatrices;

import keyparams.KeyMaterial;

public final class SpecPair extends KeyMaterial {
    public final FiniteField spec;
    public final Polynomial key;
    public final Matrix matrix;
    public final int n;
    public final int k;
    public final Permutation params;
    public final Permutation extra;

    public SpecPair(int n, int k, FiniteField spec, Polynomial key, Permutation params, Permutation extra, Matrix matrix) {
        super(null, true);
        this.spec = spec;
        this.key = key;
        this.matrix = matrix;
        this.n = n;
        this.k = k;
        this.params = params;
        this.extra = extra;
        CodeMatrices.createCheckMatrix(spec, key);
        new app.ui.TaggedHolder(spec, key);
    }
}
