/*
 * Holds the resumed value and label of a convertWithPassword call; invokeSuspend sets the sign bit
 * of label, so any non-negative label turns negative, and calls convertWithPassword again with
 * itself.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class FourthStepContinuation extends c_2 {

  public Object result;
  public int label;
  public final FileActions owner;

  public FourthStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.convertWithPassword(null, null, null, null, null, this);
  }
}
