package click;

/** Time of the last accepted click (double-tap guard). */
public final class ClickGuard {
    public static long lastClickTime;

    private ClickGuard() {
    }
}
