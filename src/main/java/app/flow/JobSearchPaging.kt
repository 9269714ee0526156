package app.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import com.priratra.globallibs.entity.JobItemEntity
import docparam.DocParam

/**
 * The job list (JobItemPager over FileActions.loadJobList, 20 a page) collected into pagingData;
 * resultFlow gets each new list filtered by the current keyword (search).
 */
suspend fun JobSearchViewModel.fetchData() {
    val docParam = DocParam()
    docParam.pageSize = 20
    Pager(PagingConfig(pageSize = 20)) { JobItemPager(docParam) }.flow.cachedIn(viewModelScope).collect {
        pagingData.value = it
        search(keyword)
    }
}

/** The items of [data] that [filter] keeps (JobTitleFilter is the suspend predicate of paging's filter). */
@Suppress("UNCHECKED_CAST")
fun filterJobs(data: PagingData<JobItemEntity>, filter: JobTitleFilter): PagingData<JobItemEntity> =
    data.filter(filter as suspend (JobItemEntity) -> Boolean)
