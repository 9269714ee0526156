package app.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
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
