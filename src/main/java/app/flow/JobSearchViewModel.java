package app.flow;

import app.docs.DocumentHub;
import app.event.EventBus;
import app.event.ProgressListener;
import docparam.DocParam;
import app.ui.ToastUtil;

import com.priratra.globallibs.base.CallbackCacheViewModel;

/**
 * Holds the full paged job list in pagingData and a filtered view of it in resultFlow, driven by
 * keyword.
 */
public final class JobSearchViewModel extends CallbackCacheViewModel {

    public final kotlinx.coroutines.flow.y0_2 pagingData;

    public final kotlinx.coroutines.flow.y0_2 resultFlow;

    public String keyword;

    public JobSearchViewModel() {
        r9.s_2 emptyList = r9.s_2.a;
        j1.p1_2 pagingSource = new j1.p1_2(emptyList, null, null);
        kotlinx.coroutines.flow.j_2 pagingFlow = new kotlinx.coroutines.flow.j_2(pagingSource);
        DocumentHub documentHubA = j1.k3_2.d;
        DocumentHub documentHubB = j1.k3_2.e;
        j1.j3_2 defaultDispatcher = j1.j3_2.b;
        // Both flows start with an empty page, so observers get a value before the first fetch
        // finishes.
        this.pagingData = g3.a_2.a(new j1.k3_2(pagingFlow, documentHubA, documentHubB, defaultDispatcher));
        j1.p1_2 pagingSource2 = new j1.p1_2(emptyList, null, null);
        kotlinx.coroutines.flow.j_2 pagingFlow2 = new kotlinx.coroutines.flow.j_2(pagingSource2);
        kotlinx.coroutines.flow.y0_2 resultStateFlow = g3.a_2.a(new j1.k3_2(pagingFlow2, documentHubA, documentHubB, defaultDispatcher));
        this.resultFlow = resultStateFlow;
        this.keyword = "";
        u.c_2.r(g3.c_2.u(this), null, 0, new StepOneCoroutine(this, null), 3);
        Integer eventId = 620001;
        ProgressListener progressListener = new ActionListener(this, 0);
        EventBus.getDefault().subscribe(eventId, progressListener);
        // Each listener is also kept in callbacks under its event id: 620001 starts StepTwo, 103
        // starts StepThree.
        this.callbacks.put(eventId, progressListener);
        Integer eventId2 = 103;
        ProgressListener progressListener2 = new ActionListener(this, 1);
        EventBus.getDefault().subscribe(eventId2, progressListener2);
        this.callbacks.put(eventId2, progressListener2);
    }

    public final Object fetchData(u9.e_2 continuation) {
        DocParam docParam = new DocParam();
        // Each page holds 20 items.
        docParam.pageSize = 20;
        j1.i3 pagingConfig = new j1.i3();
        j1.e2_2 pageFlow = new j1.e2_2(new j1.h3_2(new androidx.lifecycle.v0_2(6, docParam), null), null, pagingConfig);
        ja.v_2 scope = g3.c_2.u(this);
        Object objCollect = ja.w_2.r(pageFlow.f, scope).e(new j1.z_2(2, this), continuation);
        // Passes the suspended marker through while collection is suspended; otherwise returns the
        // unit value.
        return objCollect == v9.a_2.COROUTINE_SUSPENDED ? objCollect : q9.g_2.a;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
    }

    public final void search(String str) {
        g3.b_2.r(str, "str");
        this.keyword = str;
        // Filters what pagingData holds at this moment. An empty string keeps every item.
        this.resultFlow.k(ToastUtil.combineWith((j1.k3_2) this.pagingData.getValue(), new JobTitleFilter(str, null)));
    }
}
