/*
 * Holds the saved state of a resumable decryptPdf call, keeping one argument and a FileActions
 * reference; invokeSuspend stores the resumed value, flags label and calls decryptPdf again with
 * itself.
 */
package app.convert;

import u9.e_2;
import w9.c_2;

public final class SeventhStepContinuation extends c_2 {

  public Object result;
  public int label;
  public Object firstArg;
  public final FileActions owner;
  public FileActions cachedRepo;

  public SeventhStepContinuation(FileActions continuation, e_2 continuation2) {
    super(continuation2);
    owner = continuation;
  }

  @Override
  public final Object invokeSuspend(Object t) {
    result = t;
    // Mark the call as resumed and re-enter the suspending method.
    label |= Integer.MIN_VALUE;
    return owner.decryptPdf(null, null, this);
  }
}
