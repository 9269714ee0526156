package app.dialog2

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the page whose address comes in the intent extra "url" (user agreement, privacy policy). */
class WebActivity : AppCompatActivity() {
    companion object {
        /** The policy pages on the resource host (DateFormatter.resolveUrl), the same pages the Mine tab shows. */
        val PRIVATE_AGREEMENT_URL: String
            get() = formatting.DateFormatter.resolveUrl(appcontext.AppContextHolder.privacyPolicyPage)!!

        val USER_AGREEMENT_URL: String
            get() = formatting.DateFormatter.resolveUrl(appcontext.AppContextHolder.userAgreementPage)!!
    }

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        webView.loadUrl(url)
    }
}
