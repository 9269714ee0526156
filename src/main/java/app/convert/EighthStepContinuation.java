/*
 * Holds the saved state of a resumable saveTextToFile call, with a fragment and a count kept for
 * that method; invokeSuspend records the resumed value, sets the sign bit of label and calls
 * saveTextToFile again with itself.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class EighthStepContinuation extends c_2 {

  public Object result;
  public int label;
  public androidx.fragment.app.e0_2 fragment;
  public final FileActions owner;
  public int count;

  public EighthStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.saveTextToFile(0, null, null, null, this);
  }
}
