package app.dialog2

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the page whose address comes in the intent extra "url" (user agreement, privacy policy). */
class WebActivity : AppCompatActivity() {
    companion object {
        /** Pages under the API host (system property "backend.url", as the API client reads it). */
        private val BASE: String = System.getProperty("backend.url", "https://api.example/").let { if (it.endsWith("/")) it else "$it/" }

        @JvmField
        val PRIVATE_AGREEMENT_URL: String = BASE + "privacy.html"

        @JvmField
        val USER_AGREEMENT_URL: String = BASE + "agreement.html"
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
