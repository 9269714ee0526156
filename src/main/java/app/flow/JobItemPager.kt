/*
 * Pages job items for a list. The kind picks either the job list query with a DocParam or the
 * template list query with a JobParam. Each load writes the page number and load size into the one
 * parameter object held here, calls the matching loader and maps the result to paging keys.
 */
package app.flow

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.convert.FileActions
import appcontext.AppContextHolder
import com.priratra.globallibs.entity.JobItemEntity
import config.AppConfig
import docparam.DocParam
import docparam.JobParam
import org.json.JSONObject
import java.util.concurrent.CancellationException

class JobItemPager private constructor(
    private val kind: Int,
    private val param: Any,
) : PagingSource<Int, JobItemEntity>() {

    constructor(docParam: DocParam) : this(0, docParam)
    constructor(param: JobParam) : this(1, param)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JobItemEntity> {
        // Without a uid no job list is asked for (the server would refuse it): the list shows empty.
        if (kind == 0 && AppContextHolder.credential.uid <= 0) return LoadResult.Page(mutableListOf(), null, null)
        // Keys are 1-based page numbers, and the first load has no key.
        val page = params.key ?: 1
        return try {
            val list: MutableList<JobItemEntity>? = if (kind == 0) {
                val req = param as DocParam
                req.page = page
                req.pageSize = params.loadSize
                FileActions.loadJobList(req)
            } else {
                val req = param as JobParam
                req.page = page
                req.pageSize = params.loadSize
                FileActions.loadTemplateList(req)
            }
            val data = list ?: mutableListOf()
            val prevKey = if (page > 1) page - 1 else null
            // An empty page ends paging. For example, page 3 with items gives prevKey 2 and
            // nextKey 4.
            val nextKey = if (data.isNotEmpty()) page + 1 else null
            // The extra entity is added after nextKey is set, so an empty first page still stops
            // paging.
            if (kind == 0 && page == 1 && !AppConfig.isEnabled()) {
                data.add(0, JobItemEntity(JSONObject()))
            }

            LoadResult.Page(data, prevKey, nextKey)
        } catch (e: CancellationException) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again at page 1. */
    override fun getRefreshKey(state: PagingState<Int, JobItemEntity>): Int? = null
}
