package g7;

import java.util.TimerTask;

import config.AppConfig;

/**
 * One tick of the background check of ActiveChecker: logs how long the editor has been in the
 * background, and stops the check once the hosting activity is gone.
 */
public final class ActiveCheckTask extends TimerTask {
    public final ActiveChecker checker;

    public ActiveCheckTask(ActiveChecker checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        ActiveChecker checker = this.checker;
        if (checker.activity == null || checker.activity.isFinishing() || checker.activity.isDestroyed()) {
            checker.cancelTimer();
            return;
        }
        AppConfig.log("activeCheck, background ms=" + (System.currentTimeMillis() - checker.startTime));
    }
}
