/*
 * Holds the saved state of a resumable restoreText call, with key and cachedRepo kept for that
 * method; invokeSuspend records the resumed value and re-enters restoreText, passing itself as the
 * last argument.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class FirstStepContinuation extends c_2 {

  public Object result;
  public int label;
  public String key;
  public final FileActions owner;
  public FileActions cachedRepo;

  public FirstStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.restoreText(null, null, false, this);
  }
}
