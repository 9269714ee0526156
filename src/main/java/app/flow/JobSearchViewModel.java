/*
 * Backs a job search screen with two state flows: pagingData holds the unfiltered pages, and
 * resultFlow holds the pages shown after filtering by keyword. Construction starts the step-one
 * coroutine and registers two bus listeners, recording each one in the inherited callbacks map
 * under its event id. search rebuilds resultFlow by applying JobTitleFilter to the current
 * pagingData.
 */
package app.flow;

import androidx.paging.PagingData;
import com.priratra.globallibs.entity.JobItemEntity;
import event.EventBus;
import event.ProgressListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.priratra.globallibs.base.CallbackCacheViewModel;

public final class JobSearchViewModel extends CallbackCacheViewModel {

    public final MutableStateFlow<PagingData<JobItemEntity>> pagingData;

    public final MutableStateFlow<PagingData<JobItemEntity>> resultFlow;

    public String keyword;

    public JobSearchViewModel() {
        this.pagingData = StateFlowKt.MutableStateFlow(PagingData.empty());
        MutableStateFlow<PagingData<JobItemEntity>> resultStateFlow = StateFlowKt.MutableStateFlow(PagingData.empty());
        this.resultFlow = resultStateFlow;
        this.keyword = "";
        StepOneCoroutineKt.launchStepOne(this);
        Integer eventId = 620001;
        ProgressListener progressListener = new ActionListener(this, 0);
        EventBus.getInstance().register(eventId, progressListener);
        this.callbacks.put(eventId, progressListener);
        Integer eventId2 = 103;
        ProgressListener progressListener2 = new ActionListener(this, 1);
        EventBus.getInstance().register(eventId2, progressListener2);
        this.callbacks.put(eventId2, progressListener2);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }

    /**
     * Rejects a null keyword with NullPointerException, stores it, then filters only the
     * pagingData value that is current at this call. The JobTitleFilter built here has no
     * continuation and serves as the template that create copies for each item.
     */
    public final void search(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "str");
        this.keyword = str;
        this.resultFlow.setValue(JobSearchPagingKt.filterJobs(this.pagingData.getValue(), new JobTitleFilter(str, null)));
    }
}
