package app.flow;

import app.event.ProgressListener;
import app.state.FilePickerHost;

public final class ActionListener implements ProgressListener {
    public final int actionType;
    public final JobSearchViewModel viewModel;

    /**
     * actionType 0 launches StepTwoCoroutine, and any other value launches StepThreeCoroutine.
     * Both run in the view model's own scope.
     */
    public ActionListener(JobSearchViewModel jobSearchViewModel, int i) {
        this.actionType = i;
        this.viewModel = jobSearchViewModel;
    }

    @Override
    public final void onAction(FilePickerHost filePickerHost) {
        switch (this.actionType) {
            case 0:
                JobSearchViewModel jobSearchViewModel = this.viewModel;
                g3.b_2.r(jobSearchViewModel, "this$0");
                g3.b_2.r(filePickerHost, "it");
                u.c_2.r(g3.c_2.u(jobSearchViewModel), null, 0, new StepTwoCoroutine(jobSearchViewModel, null), 3);
                return;
            default:
                JobSearchViewModel jobSearchViewModel2 = this.viewModel;
                g3.b_2.r(jobSearchViewModel2, "this$0");
                g3.b_2.r(filePickerHost, "it");
                u.c_2.r(g3.c_2.u(jobSearchViewModel2), null, 0, new StepThreeCoroutine(jobSearchViewModel2, null), 3);
                return;
        }
    }
}
