package office;

/**
 * Colour style of the office screens; only the default is used.
 */
public final class OfficeStyle {
    public static final int DEFAULT_STATE = 0;

    private OfficeStyle() {
    }
}
