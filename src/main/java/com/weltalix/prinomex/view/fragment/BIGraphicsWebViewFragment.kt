/*
 * Shows a web page full screen in a WebView, loading a URL from the presenter with request headers
 * built from the logged-in user. onViewCreated hides the activity's top container and configures
 * the WebView. It installs a client that replaces the WebView with an error text when the main
 * page fails to load, then fetches the supervisor code and URL on the IO dispatcher and loads the
 * page on the main dispatcher. A Koin scope opened with the fragment supplies the presenter, and
 * onDestroy closes it and shows the top container again. Rotating to portrait navigates up, and
 * back presses are consumed without action.
 */
package com.weltalix.prinomex.view.fragment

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
import com.weltalix.prinomex.extensions.asMD5
import com.weltalix.prinomex.presenter.BIGraphicsWebViewFragmentPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.view.activity.MenuActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class BIGraphicsWebViewFragment : BaseFragment() {

	/**
	 * getOrCreateScope with a fixed id returns any scope already open under that id, so the scope
	 * is shared until onDestroy closes it.
	 */
	private val scopeForBIGraphicsWebViewFragment = getKoin().getOrCreateScope(
		"BIGraphicsWebViewFragment",
		named("BIGraphicsWebViewFragment")
	)

	/**
	 * Resolved once, when the fragment is constructed, from the scope above.
	 */
	val presenter : BIGraphicsWebViewFragmentPresenter = scopeForBIGraphicsWebViewFragment.get()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.bi_graphics_webview_fragment_layout, container, false)
	}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
		activity?.findViewById<View>(R.id.top_container)?.visibility = View.GONE
        val wvBIWebPage = requireView().findViewById<WebView>(R.id.webview_bi)

        wvBIWebPage.settings.apply {
            userAgentString = "Android"
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true

            // mixedContentMode only exists from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

        // A 1 percent initial scale asks for the most zoomed-out view, which together with
        // overview mode and the wide viewport opens the page fitted to the screen width.
        requireView().findViewById<WebView>(R.id.webview_bi).setInitialScale(1)

        requireView().findViewById<WebView>(R.id.webview_bi).webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources such as images or scripts are ignored, and only a
                // failure of the page itself swaps in the error text.
                if (!request.isForMainFrame) return

                val webview = requireView().findViewById<WebView>(R.id.webview_bi)
                webview?.let {
                    webview.visibility = View.GONE
                }

                val errorTextView = requireView().findViewById<AppCompatTextView>(R.id.text_view_error_load_page)
                errorTextView?.let {
                    errorTextView.visibility = View.VISIBLE
                }
            }
        }


        // The presenter calls run off the main thread, and any exception they throw goes to the
        // shared handler instead of reaching the view code.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
             val codGa = presenter.getLoggedUserSupervisor()
             val user = LoggedUser.currentlyLoggedUser
             val url =
            presenter.getBiUrl()

            // loadUrl has to be called on the main thread, so the result is handed back before the
            // WebView is touched.
            withContext(DispatcherCompensation.mainDispatcher) {
                requireView().findViewById<WebView>(R.id.webview_bi)?.let {
                    // The token concatenates subsidiary id, supervisor code, user id and the
                    // yyyyMMdd date before hashing. For example, subsidiary 1, supervisor 7 and
                    // user 42 give 1742 followed by the eight date digits, so the token changes
                    // every day.
                    val data = DateUtils.formatDate("yyyyMMdd", DateTime.now().toDate())
                    // The map is sent as extra HTTP headers on this load request, and a null user
                    // yields empty username and password values.
                    it.loadUrl(
                        url, hashMapOf(
                            "token" to (globalValueUtils.safeSubsidiaryId + codGa + LoggedUser.safeUserId + data).asMD5(),
                            "password" to (user?.password ?: ""),
                            "codigoVendedor" to LoggedUser.safeUserId,
                            "user" to (user?.username ?: ""),
                            "filial" to globalValueUtils.safeSubsidiaryId,
                            "ga" to codGa
                        )
                    )
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // findNavController throws when the fragment has no NavController, so such errors are
        // printed and ignored.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                findNavController().navigateUp()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

	override fun getBackPressedCallback(): OnBackPressedCallback {
		// The callback is created enabled, so back presses are swallowed while it is registered.
		return object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				//no-op
			}
		}
	}

    /**
     * The AppCompatActivity cast is mandatory while the MenuActivity cast is optional. onPause
     * reverses both changes, so the bars are hidden only while this screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
		(activity as? MenuActivity)?.upperMockView?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()

        (activity as AppCompatActivity).supportActionBar?.show()
		(activity as? MenuActivity)?.upperMockView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
		// The scope is closed before super, and the top container hidden in onViewCreated is shown
		// again.
		scopeForBIGraphicsWebViewFragment.close()
		activity?.findViewById<View>(R.id.top_container)?.visibility = View.VISIBLE
        super.onDestroy()
    }
}
