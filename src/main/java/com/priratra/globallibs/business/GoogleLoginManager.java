package com.priratra.globallibs.business;

/**
 * Google sign-in owner. Its reply is app.excel.flow.ResponseHandler kind 1 (context = this manager,
 * owner = the caller's FileCallback): the signed-in account JSON goes to /user/GoogleLogin, or to
 * /user/GoogleBindLogin when an account is logged in already.
 */
public final class GoogleLoginManager {
}
