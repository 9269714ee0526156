/*
 * Abstract class with no members of its own; its behaviour all comes from its superclass.
 */
package text;

public abstract class AbstractHolder extends com.bumptech.glide.d_2 {
}
