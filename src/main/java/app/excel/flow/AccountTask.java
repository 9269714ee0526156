package app.excel.flow;

/**
 * Carries the account manager whose result (its member info) DispatchRunnable kind 21 hands to a
 * ConsentCallback.
 */
public final class AccountTask {
    public final Object accountManager;

    public AccountTask(Object accountManager) {
        this.accountManager = accountManager;
    }
}
