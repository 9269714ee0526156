/*
 * Holds the saved state of a resumable processSelectedFile call, with two saved arguments, a name,
 * a key and a FileActions reference; invokeSuspend stores the resumed value and re-enters
 * processSelectedFile with itself.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class ThirdStepContinuation extends c_2 {

  public Object result;
  public int label;
  public Object firstArg;
  public Object secondArg;
  public String name;
  public String key;
  public final FileActions owner;
  public FileActions cachedRepo;

  public ThirdStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.processSelectedFile(null, null, null, null, this);
  }
}
