/*
 * Groups LiveData fields for a payment screen. pendingCount and completedCount start at 0 and
 * sortMode starts at 2. The message, loading and load-state fields have no value until something
 * posts to them.
 */
package app.flow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


public final class PaymentViewModel extends ViewModel {
   public final MutableLiveData errorMessages = new MutableLiveData();
   public final MutableLiveData loadingState = new MutableLiveData();
   public final MutableLiveData pendingCount = new MutableLiveData(0);
   public final MutableLiveData completedCount = new MutableLiveData(0);
   public final MutableLiveData successMessages = new MutableLiveData();
   public final MutableLiveData sortMode = new MutableLiveData(2);
   /** The template config's load state (checkTemplate: 1 loaded, 2 failed); loadingState carries the search keyword. */
   public final MutableLiveData loadState = new MutableLiveData();
}
