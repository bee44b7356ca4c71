/*
 * Shows a BI web page full screen in a WebView. onViewCreated hides the activity's top container,
 * configures the WebView settings and an error-handling client, then calls loadBi, which gathers
 * the URL and user-subsidiary data on an IO coroutine and loads the page on the main thread with
 * identity values attached. onResume hides the action bar, upper mock view and bottom menu, and
 * onPause shows them again. Rotating to portrait navigates up, back presses are swallowed, and
 * onDestroy closes the Koin scope and shows the top container again.
 */
package com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.baseFragment.BaseFragment
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.asMD5
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class BIGraphicsWebViewFragment : BaseFragment() {

    /**
     * The scope has a fixed id, so every instance shares it while it is open. onDestroy closes it,
     * so a later instance gets a fresh scope and presenter.
     */
    private val scopeForBIGraphicsWebViewFragment: Scope = getKoin().getOrCreateScope("BIGraphicsWebViewFragment", named("BIGraphicsWebViewFragment"))
    internal val presenter:BIGraphicsWebViewFragmentPresenter = scopeForBIGraphicsWebViewFragment.get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bi_graphics_webview_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top container is hidden here and made visible again in onDestroy.
        activity?.apply {
            val topContainer: View? = findViewById(R.id.top_container)
            topContainer?.visibility = View.GONE
        }

        configureWebViewSettings()
        // Runs after the settings are applied and before loadBi, so the requested initial scale of
        // 1 percent applies to the first page.
        requireView().findViewById<WebView>(R.id.webview_bi)?.setInitialScale(1)
        configureWebViewClient()
        loadBi()
    }

    private fun configureWebViewSettings() {
        val webView: WebView = requireView().findViewById(R.id.webview_bi)

        webView.settings.apply {
            // Replaces the whole user agent string with the literal "Android".
            userAgentString = "Android"
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true

            // mixedContentMode only exists from API 21. Compatibility mode lets an HTTPS page load
            // some HTTP subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    private fun configureWebViewClient() {
        val webView = requireView().findViewById<WebView>(R.id.webview_bi)
        webView?.webViewClient = object: WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images or scripts are ignored. Only a main-frame
                // failure swaps the WebView for the error text. A null request is treated as main
                // frame, because null == false is false.
                if (request?.isForMainFrame == false) return
                requireView().findViewById<WebView>(R.id.webview_bi)?.visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.text_view_error_load_page)?.visibility = View.VISIBLE
            }
        }
    }

    private fun loadBi(){
        // Runs on IO so the presenter lookups stay off the main thread. Exceptions go to
        // dumpsterExceptionHandler instead of crashing the coroutine.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val subsidiaryId = globalValueUtils.safeSubsidiaryId
            val user = LoggedUser.currentlyLoggedUser
            val biUrl = presenter.getBiUrl()
            // The supervisor and user ids used in the token and headers come from this lookup, so
            // it must finish before the token is built.
            val userSubsidiary = presenter.findUserSubsidiaryAsync(subsidiaryId)
            val supervisorId = userSubsidiary.supervisor
            val userId = userSubsidiary.userId
            // Reads the same safeSubsidiaryId as subsidiaryId, so the token and the "filial"
            // header carry the same value.
            val filial = globalValueUtils.safeSubsidiaryId
            val usuario = LoggedUser.getSafeUserId()
            val date = DateUtils.formatDate("yyyyMMdd", DateTime.now().toDate())
            // Filial, supervisor, user id and the yyyyMMdd date are concatenated with no separator
            // and hashed. The token therefore changes each calendar day.
            val token: String = "${filial}${supervisorId}${usuario}${date}".asMD5()


            LoggerUtil.printlnInDebug(
                "BI - filial = ${userSubsidiary.subsidiaryId} - usuario = ${userSubsidiary.userId}" +
                        " - supervisor = ${userSubsidiary.supervisor}")
            LoggerUtil.printlnInDebug("BI - Nome usuario = ${user?.name} - email = ${user?.username}")

            // Views may only be touched on the main thread, so the load switches back to Main.
            withContext(Dispatchers.Main){
                // The map passed to loadUrl is sent as extra HTTP request headers on this request.
                // Null user fields go through nonNullable.
                requireView().findViewById<WebView>(R.id.webview_bi)?.loadUrl(biUrl, HashMap<String, String>().apply {
                    put("token", token)
                    put("password", user?.password.nonNullable())
                    put("codigoVendedor", userId)
                    put("user", user?.username.nonNullable())
                    put("filial", subsidiaryId)
                    put("ga", supervisorId)
                    put("name", user?.name.nonNullable())
                })
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Only a change to portrait leaves the screen. Any navigation failure is printed and
            // otherwise ignored.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An enabled callback with an empty body consumes every back press, so the screen stays open.
     * Leaving relies on rotating to portrait.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                /*Don't close screen on back pressed*/
            }
        }
    }

    /**
     * These chrome changes are undone in onPause, so other screens get the bars back.
     */
    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        (activity as? MenuActivity)?.upperMockView?.visibility = View.GONE
        (activity as? MenuActivity)?.findViewById<View>(R.id.bottomNavigationMenu)?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        (activity as? MenuActivity)?.upperMockView?.visibility = View.VISIBLE
        (activity as? MenuActivity)?.findViewById<View>(R.id.bottomNavigationMenu)?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // The scope is closed before super.onDestroy, so the next instance recreates its
        // presenter.
        scopeForBIGraphicsWebViewFragment.close()
        activity?.apply {
            val topContainer: View? = findViewById(R.id.top_container)
            topContainer?.visibility = View.VISIBLE
        }
        super.onDestroy()
    }
}
