package app.media.helper;

/**
 * The app's request error codes as an int-valued enum (values 1..4, see getValues/getCode): the
 * failures ApiClient reports itself plus the server's 403.
 */
public final class PermissionHelper {
    private static final int[] VALUES = {1, 2, 3, 4};

    private PermissionHelper() {
    }

    public static int[] getValues() {
        return VALUES.clone();
    }

    /** Numeric code of a value: 1 network/HTTP failure, 2 reply is not JSON, 3 read error, 4 login rejected. */
    public static int getCode(int value) {
        switch (value) {
            case 1:
                return 10008;
            case 2:
                return 10009;
            case 3:
                return 10010;
            case 4:
                return 403;
            default:
                return 0;
        }
    }
}
