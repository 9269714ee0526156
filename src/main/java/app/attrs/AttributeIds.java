/*
 * Holds one shared table of twelve integer attribute identifiers in a public static array that
 * callers read by index.
 */
package app.attrs;

public abstract class AttributeIds
{
    public static final int[] ATTRIBUTE_IDS = { // 12 elements
        16842948, 16842987, 16842993, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562,
        2130903721, 2130904073, 2130904137, 2130904150
    };
}
