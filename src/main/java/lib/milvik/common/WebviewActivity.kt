/*
 * Shows a web page inside the app, using a title and address passed in the launching intent's
 * extras. onCreate injects PrefManager, sets the locale, picks the toolbar icon from a stored
 * country id, reads the extras, logs an analytics event and builds a progress dialog. It then
 * calls init, which shows either the page or a no-network screen; the retry button runs init
 * again. MyWebViewClient shows the dialog when a page starts loading and dismisses it when loading
 * finishes. WebAppInterface lets page script show toasts and open external links, and the back key
 * steps through web history first.
 */
package lib.milvik.common

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.app.ProgressDialog
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import lib.milvik.R
import lib.milvik.dagger.BaseApplication
import lib.milvik.utils.PrefManager
import lib.milvik.utils.Utils

class WebviewActivity : AppCompatActivity() {
    val TAG = WebviewActivity::class.java.simpleName
    private var webView: WebView? = null
    private var toolbar: Toolbar? = null
    private var title: String? = null
    private var url: String? = null
    private var progressDialog: ProgressDialog? = null
    @Inject
    lateinit var prefManager: PrefManager
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Checks connectivity on every call, so the retry button can switch from the no-network screen
     * to the page. It configures the WebView field set in onCreate; if that field were still null,
     * every webView?. call here would be skipped without error.
     */
    private fun init() {
        if (Utils.isNetworkAvailable(this)) {
            val noNetScreen = findViewById<RelativeLayout>(R.id.no_net_screen)
            noNetScreen.visibility = View.GONE

            val wv = findViewById<WebView>(R.id.webview)
            wv.visibility = View.VISIBLE
            // Page script reaches WebAppInterface methods through a global object named Android,
            // for example Android.showToast("hi").
            webView?.addJavascriptInterface(WebAppInterface(this@WebviewActivity), "Android")
            webView?.webViewClient = MyWebViewClient()
            webView?.clearCache(true)
            val webSettings = webView?.settings
            webSettings?.javaScriptEnabled = true
            webSettings?.loadWithOverviewMode = true
            webSettings?.useWideViewPort = true
            webSettings?.setAppCacheEnabled(false)


            // Remote debugging of web contents is turned on only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            webView?.loadUrl(url)

        } else {
            val noNetScreen = findViewById<RelativeLayout>(R.id.no_net_screen)
            noNetScreen.visibility = View.VISIBLE

            val wv = findViewById<WebView>(R.id.webview)
            wv.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BaseApplication).appComponent.inject(this@WebviewActivity)

        Log.d(TAG, "check Lang : ${prefManager.getStringPref("customer_language")}")

        // A stored customer_language preference wins over the intent extra; the extra is read only
        // when no preference is saved. Both paths pass the region code "BD".
        if (prefManager.getStringPref("customer_language") != null) {
            Utils.setLanguage(resources, prefManager.getStringPref("customer_language"),"BD");
        }

        else{
            if (intent.getExtras().getString("customer_language") != null) {
                Utils.setLanguage(resources,intent.getExtras().getString("customer_language"),"BD");
            }
        }
        // The locale is set before the layout is inflated, so resources loaded from the layout use
        // the chosen language.
        setContentView(R.layout.activity_webview)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar?

        var countryId = prefManager.getIntPref("country_id_pref")
        Log.d(TAG,"Country ID in WEBVIEW "+ countryId)
        // A country id of 1 shows the red icon. Any other value, including an unset preference,
        // shows the blue icon with its padding removed.
        if (countryId == 1)
        {
            findViewById<ImageView>(R.id.iv_title_icon)?.setImageResource(R.drawable.ic_toolbar_icon_red)
        } else {
            findViewById<ImageView>(R.id.iv_title_icon)?.setImageResource(R.drawable.ic_toolbar_icon_blue)
            findViewById<ImageView>(R.id.iv_title_icon)?.setPadding(0, 0, 0, 0)
        }

        // Without extras, or without a given key, title and url keep their null starting values.
        val extras = intent.extras
        if (extras != null) {
            if (extras.getString("webview_title") != null)
                title = extras.getString("webview_title")
            if (extras.getString("webview_url") != null)
                url = extras.getString("webview_url")
        }

        Log.d(TAG, "Title ${title} URL ${url}")

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, title)
        firebaseAnalytics?.logEvent("screen_view_webview", bundle)

        toolbar?.setTitle(title)
        setSupportActionBar(toolbar)

        // The non-null assertion depends on setSupportActionBar having run on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        // A tap anywhere on the toolbar, not only on the up arrow, leaves the screen the same way
        // as the back button.
        toolbar?.setOnClickListener {
            onBackPressed()
        }

        progressDialog = ProgressDialog(this@WebviewActivity)
        progressDialog?.setMessage("Please wait...")
        progressDialog?.setTitle("Loading ${title}")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        // The WebView must be assigned before init runs, because init configures and loads through
        // this field.
        webView = findViewById(R.id.webview)

        init()

        findViewById<Button>(R.id.no_net_retry_button).setOnClickListener {
            init()
        }
    }

    /**
     * A back press with web history is consumed by moving the WebView back one page. Other keys,
     * or a back press with no history, go to the default handling, which closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //Handle the back button
        if (keyCode == KeyEvent.KEYCODE_BACK && webView!!.canGoBack()) {
            //Go back to previous URL in history
            webView?.goBack()
            return true
        }
        //If it wasn't the Back key or there's no web page history, bubble up to the default system behavior
        return super.onKeyDown(keyCode, event)
    }

    /** Instantiate the interface and set the context  */
    internal inner class WebAppInterface(internal var mContext: Context) {

        /** Show a toast from the web page  */
        @JavascriptInterface
        fun showToast(toast: String) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show()
        }

        @JavascriptInterface
        fun openUrl(url: String) {
            // The address is handed to whichever app handles ACTION_VIEW for it, such as a
            // browser, instead of loading inside this WebView.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning false keeps every link navigation inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Log.d(TAG, "onPageFinished: $url")
            firebaseAnalytics?.logEvent("api_webView_success", null)
            // Dismisses the dialog only if it is currently showing, because onPageFinished can
            // also run for loads where it was never shown.
            if (progressDialog != null && progressDialog?.isShowing!!) {
                progressDialog!!.dismiss()
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            firebaseAnalytics?.logEvent("api_webView_error", null)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The dialog is not shown once the activity is finishing, since showing a dialog on a
            // closing window can fail.
            if (!isFinishing && progressDialog != null)
                progressDialog?.show()
        }
    }
}
