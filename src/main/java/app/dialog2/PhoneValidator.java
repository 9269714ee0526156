package app.dialog2;

/**
 * Phone number checks of the SMS login page.
 */
public final class PhoneValidator {
    private PhoneValidator() {
    }

    /** A mainland China mobile number: 11 digits, 1 then 3-9. */
    public static boolean isChina(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
