package callbacks;

/**
 * Answer of the privacy consent dialog: agree, disagree, or a tap on one of its two links.
 */
public interface PrivacyListener {
    void onConfirm();

    void onCancel();

    default void onPrivacyPolicyClick() {
    }

    default void onUserAgreementClick() {
    }
}
