/*
 * Makes sure the template configuration is loaded, fetching it when it is absent, and publishes
 * the outcome to the payment view model.
 */
package app.flow

import app.convert.FileActions
import app.convert.ResponseCallback
import com.priratra.globallibs.business.BusinessApi
import com.priratra.globallibs.business.BusinessManager
import com.priratra.globallibs.business.TemplateConfigCallback
import kotlin.coroutines.suspendCoroutine
import java.util.HashMap

suspend fun PaymentViewModel.checkTemplate() {
    // Suspends until the response callback resumes with true or false.
    val success = suspendCoroutine<Boolean> { cont ->
        val responseCallback = ResponseCallback(9, cont)
        val manager = FileActions.businessManager

        // Already loaded: answer at once, otherwise fetch the template config
        if (manager.config != null) {
            responseCallback.onSuccess(true)
        } else {
            // Requests the config with doctype -1, handing the manager and the response callback
            // to the config callback, which answers the waiting coroutine.
            BusinessApi.getInstance().api.request(
                TemplateConfigCallback(manager, responseCallback, 0),
                "/officetpl/TemplateCfg",
                HashMap<String, String>().apply {
                    this["doctype"] = "-1"
                })
        }
    }
    // Load state 1 marks success and 2 marks failure. On success, the current manager's config and
    // extras are posted first.
    if (success) {
        successMessages.postValue(BusinessManager.current().config)
        errorMessages.postValue(BusinessManager.current().extras)
        loadState.postValue(1)
    } else {
        loadState.postValue(2)
    }
}
