/*
 * Holds the saved state of a resumable exportJobText call, including a fragment, a count and one
 * saved argument; invokeSuspend stores the resumed value and re-enters exportJobText with itself.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class NinthStepContinuation extends c_2 {

  public Object result;
  public int label;
  public Object firstArg;
  public int count;
  public androidx.fragment.app.e0_2 fragment;
  public final FileActions owner;

  public NinthStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.exportJobText(null, null, 0, this);
  }
}
