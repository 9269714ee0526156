package codec;

/**
 * Substitution alphabet of the /user/OSSUploadSign payload (standard Base64 char -> custom char).
 * The backend this build talks to takes plain Base64, so no substitution is set.
 */
public final class CharTables {
    public static final char[] standardChars = new char[0];
    public static final char[] customChars = new char[0];

    private CharTables() {
    }
}
