/*
 * Reacts to a bus event for a JobSearchViewModel: actionType 0 starts the step-two coroutine on
 * that model, and any other value starts step three. JobSearchViewModel registers type 0 for event
 * 620001 and type 1 for event 103.
 */
package app.flow;

import event.FilePickerHost;
import event.ProgressListener;

public final class ActionListener implements ProgressListener {
    public final int actionType;
    public final JobSearchViewModel viewModel;

    public ActionListener(JobSearchViewModel jobSearchViewModel, int i) {
        this.actionType = i;
        this.viewModel = jobSearchViewModel;
    }

    @Override
    public final void onAction(FilePickerHost filePickerHost) {
        switch (this.actionType) {
            case 0:
                JobSearchViewModel jobSearchViewModel = this.viewModel;
                StepTwoCoroutineKt.launchStepTwo(jobSearchViewModel);
                return;
            default:
                JobSearchViewModel jobSearchViewModel2 = this.viewModel;
                StepThreeCoroutineKt.launchStepThree(jobSearchViewModel2);
                return;
        }
    }
}
