/* Stand-in for pdfbox-android (com.tom-roush:pdfbox-android, not served): only the members the project calls; the work is handed to desktop org.apache.pdfbox 2.0.32. */
package com.tom_roush.pdfbox.pdmodel.encryption;

public class AccessPermission {
    /**
     * Public field that exists only in this stub and holds the desktop permission object, which
     * every getter and setter forwards to.
     */
    public final org.apache.pdfbox.pdmodel.encryption.AccessPermission delegate;

    public AccessPermission() {
        delegate = new org.apache.pdfbox.pdmodel.encryption.AccessPermission();
    }

    public AccessPermission(int permissions) {
        delegate = new org.apache.pdfbox.pdmodel.encryption.AccessPermission(permissions);
    }

    public boolean isOwnerPermission() {
        return delegate.isOwnerPermission();
    }

    public boolean canPrint() {
        return delegate.canPrint();
    }

    public boolean canModify() {
        return delegate.canModify();
    }

    public boolean canExtractContent() {
        return delegate.canExtractContent();
    }

    public void setCanPrint(boolean allow) {
        delegate.setCanPrint(allow);
    }

    public void setCanModify(boolean allow) {
        delegate.setCanModify(allow);
    }

    public void setCanExtractContent(boolean allow) {
        delegate.setCanExtractContent(allow);
    }

    public int getPermissionBytes() {
        return delegate.getPermissionBytes();
    }
}
