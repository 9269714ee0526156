/*
 * Named key material whose matrix is derived rather than supplied. CodeMatrices.createCheckMatrix
 * builds it from the finite field and the polynomial before any field is assigned. The class also
 * keeps n, k and a permutation, each exposed through a plain getter, and passes the alias with 3
 * and true to the superclass.
 */
package codec.spec;

import algebra.FiniteField;
import algebra.Matrix;
import algebra.Permutation;
import algebra.Polynomial;

import core.CodeMatrices;

import namedparams.NamedKeyMaterial;

public final class SpecWithKey extends NamedKeyMaterial {
    public final FiniteField spec;
    public final Polynomial key;
    public final int n;
    public final int k;
    public final Matrix matrix;
    public final Permutation iv;

    public SpecWithKey(int n, int k, FiniteField spec, Polynomial key, Permutation iv, String alias) {
        super(alias, 3, true);
        Matrix checkMatrix = CodeMatrices.createCheckMatrix(spec, key);
        this.spec = spec;
        this.key = key;
        this.n = n;
        this.k = k;
        this.matrix = checkMatrix;
        this.iv = iv;
        new app.ui.TaggedHolder(spec, key);
    }

    public final FiniteField getSpec() {
        return spec;
    }

    public final Polynomial getKey() {
        return key;
    }

    public final int getK() {
        return k;
    }

    public final int getN() {
        return n;
    }

    public final Permutation getIv() {
        return iv;
    }
}
