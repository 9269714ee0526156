/*
 * Six distinct KeyKind constants with no state; they can be told apart only by reference identity.
 */
package crypto.keys;

public final class KeyKind {
    public static final KeyKind FIRST = new KeyKind();
    public static final KeyKind SECOND = new KeyKind();
    public static final KeyKind THIRD = new KeyKind();
    public static final KeyKind FOURTH = new KeyKind();
    public static final KeyKind FIFTH = new KeyKind();
    public static final KeyKind SIXTH = new KeyKind();
}
