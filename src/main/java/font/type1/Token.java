package font.type1;

import analytics.Analytics;

import app.media.helper.PermissionHelper;

/**
 * Token as used by the Type 1 font format parser.
 *
 */
public final class Token {

    /**
     * Type 1 font language TokenKind: CHARSTRING.
     */
    public static final int CHARSTRING = 0x0d;

    /**
     * The token as string.
     */
    public String text;

    /**
     * The token data (only for CHARSTRING).
     */
    public byte[] data;

    /**
     * The token kind.
     */
    public final int kind;

    /**
     * Construct a Token with a single character
     *
     * @param value The character
     * @param kind the kind of token
     */
    public Token(char value, int kind)
    {
        this.text = Character.toString(value);
        this.kind = kind;
    }

    /**
     * Construct a Token with a string
     *
     * @param kind The token kind.
     * @param text The token string.
     */
    public Token(int kind, String text) {
        this.text = text;
        this.kind = kind;
    }
    
    /**
     * Construct a CHARSTRING Token with its data.
     *
     * @param data The CHARSTRING data.
     */
    public Token(byte[] data)
    {
        // text stays null for this kind, so floatValue and intValue cannot be used on it.
        this.data = data;
        this.kind = CHARSTRING;
    }

    /**
     * Get the token value as a float.
     *
     * @return A float.
     */
    public float floatValue() {
        // Throws NumberFormatException for non-numeric text and NullPointerException when text is
        // null.
        return Float.parseFloat(this.text);
    }

    /**
     * Get the token value as an int.
     *
     * @return An int.
     */
    public int intValue() {
        // Parses as a float and truncates toward zero, so "12.9" gives 12 and "-1.5" gives -1.
        return (int)Float.parseFloat(this.text);
    }

    /**
     * Returns a <code>String</code> representation of the token.
     */
    @Override
    public String toString() {
        // CHARSTRING tokens carry data rather than text, so their byte count is shown instead.
        if (this.kind == CHARSTRING) {
            return Analytics.finishWithInt(new StringBuilder("Token[kind=CHARSTRING, data="), this.data.length, " bytes]");
        }
        return PermissionHelper.finishWithText(new StringBuilder("Token[kind=").append(PermissionHelper.tokenKindName(this.kind)).append(", text="), this.text, "]");
    }
}
