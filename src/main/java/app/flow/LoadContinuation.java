/*
 * Keeps the label and the resume value for JobItemPager.load. invokeSuspend stores the value, sets
 * the top bit of resultFlags and re-enters load with a null argument and this object.
 */
package app.flow;

public final class LoadContinuation extends w9.c_2 {
    public final JobItemPager pager;
    public int label;
    public Object result;
    public int resultFlags;

    public LoadContinuation(JobItemPager jobItemPager, u9.e_2 continuation) {
        super(continuation);
        this.pager = jobItemPager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.pager.load(null, this);
    }
}
