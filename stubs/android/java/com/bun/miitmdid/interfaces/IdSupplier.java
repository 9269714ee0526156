/* MSA OAID SDK STAND-IN (not the real SDK): only the members this app calls, for builds and tests without the vendor SDK. */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
