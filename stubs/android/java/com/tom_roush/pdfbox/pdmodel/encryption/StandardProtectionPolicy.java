/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.encryption;

public class StandardProtectionPolicy extends ProtectionPolicy {
    private final String ownerPassword;
    private final String userPassword;
    private final AccessPermission permissions;

    public StandardProtectionPolicy(String ownerPassword, String userPassword, AccessPermission permissions) {
        this.ownerPassword = ownerPassword;
        this.userPassword = userPassword;
        this.permissions = permissions;
    }

    @Override
    public org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy toDesktop() {
        // A null permissions argument is replaced by a fresh desktop AccessPermission, which
        // grants every right. The library class keeps the null as given. The key length is copied
        // when this method runs, not when it is set.
        org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy policy =
                new org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy(ownerPassword, userPassword,
                        permissions == null ? new org.apache.pdfbox.pdmodel.encryption.AccessPermission() : permissions.delegate);
        policy.setEncryptionKeyLength(getEncryptionKeyLength());
        return policy;
    }
}
