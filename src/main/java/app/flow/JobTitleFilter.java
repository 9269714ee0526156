package app.flow;

import com.priratra.globallibs.entity.JobItemEntity;

import java.util.Locale;

/**
 * Per-item predicate that keeps job items whose title contains the query.
 */
public final class JobTitleFilter extends w9.h_2 implements ca.p_2 {
    public final String query;
    public Object item;

    public JobTitleFilter(String str, u9.e_2 continuation) {
        super(2, continuation);
        this.query = str;
    }

    @Override
    public final u9.e_2 create(Object obj, u9.e_2 continuation) {
        // A fresh instance per call, so each invocation holds its own item.
        JobTitleFilter jobTitleFilter = new JobTitleFilter(this.query, continuation);
        jobTitleFilter.item = obj;
        return jobTitleFilter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JobTitleFilter) create((JobItemEntity) obj, (u9.e_2) obj2)).invokeSuspend(q9.g_2.a);
    }

    // Case-insensitive title match; an empty query matches every item.
    @Override
    public final Object invokeSuspend(Object obj) {
        v9.a_2 coroutineSingletons = v9.a_2.COROUTINE_SUSPENDED;
        g3.e_2.b0(obj);
        JobItemEntity jobItemEntity = (JobItemEntity) this.item;
        String str = this.query;
        if (str.length() == 0) {
            return Boolean.TRUE;
        }
        String title = jobItemEntity.title;
        g3.b_2.q(title, "title");
        // Locale.ROOT keeps lowercasing the same on every device. Under a Turkish locale, for
        // example, "I" would become a dotless i and miss matches.
        Locale rootLocale = Locale.ROOT;
        String lowerTitle = title.toLowerCase(rootLocale);
        g3.b_2.q(lowerTitle, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerQuery = str.toLowerCase(rootLocale);
        g3.b_2.q(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return Boolean.valueOf(ia.i_2.z(lowerTitle, lowerQuery));
    }
}
