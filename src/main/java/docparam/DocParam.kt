/*
 * Holds the query for a page of jobs. Page and pageSize are set for each load, and the other
 * fields keep their defaults.
 */
package docparam

import java.util.Arrays

class DocParam {
    // 请求页码
    var page = 1

    //每页数量
    var pageSize = 0

    // 请求的标签
    val fileTag = ExportFormat.ALL

    //标题
    val title: String = ""

    //标签
    val tags: IntArray? = null

    //任务状态
    val status: IntArray? = null

    //任务类型
    val jobType: IntArray? = intArrayOf(2, 3, 20, 30, 31, 32, 51, 33)

    /**
     * Compares page, pageSize, title and the contents of tags and status. fileTag and jobType are
     * left out, and two null arrays count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DocParam

        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (title != other.title) return false
        if (!tags.contentEquals(other.tags)) return false
        if (!status.contentEquals(other.status)) return false

        return true
    }

    /**
     * Uses the same fields as equals, so changing page or pageSize changes the hash. For example,
     * page 2 and pageSize 20 give 82 after two steps.
     */
    override fun hashCode(): Int {
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + title.hashCode()
        result = 31 * result + tags.contentHashCode()
        result = 31 * result + status.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DocParam(page=$page, pageSize=$pageSize, fileTag=$fileTag, title=$title, tags=${tags?.contentToString()}, stutas=${status?.contentToString()}, jobType=${jobType?.contentToString()})"
    }
}
