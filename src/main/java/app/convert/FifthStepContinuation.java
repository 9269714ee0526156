/*
 * Holds the saved state of a resumable convertFileTo call: invokeSuspend records the resumed
 * value, sets the sign bit of label, so a label of 2 becomes 0x80000002, and re-enters
 * convertFileTo with this object.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class FifthStepContinuation extends c_2 {

  public Object result;
  public int label;
  public Object firstArg;
  public Object secondArg;
  public String key;
  public final FileActions owner;
  public FileActions cachedRepo;
  public int count;

  public FifthStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.convertFileTo(0, null, null, null, this);
  }
}
