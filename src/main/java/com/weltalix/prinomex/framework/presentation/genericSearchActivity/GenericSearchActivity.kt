/*
 * Shows a web survey page in a WebView and lets that page upload images, ask for device
 * permissions and close the screen. The page URL is built from a front-end base address from the
 * view model plus the session token. The WebView client shows a spinner while pages load and
 * closes the screen if the main page fails. The chrome client answers file inputs with a chooser
 * that offers gallery images plus a camera capture into a temp file. mFilePathCallback carries the
 * page's pending request from onShowFileChooser to onActivityResult, and currentPhotoPath is the
 * fallback result when the chooser returns no data.
 */
package com.weltalix.prinomex.framework.presentation.genericSearchActivity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.weltalix.prinomex.databinding.DialogGenericSearchClientBinding
import com.weltalix.prinomex.framework.presentation.baseActivity.BaseActivity
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.android.ext.android.inject

class GenericSearchActivity : BaseActivity() {

    /**
     * Pending upload callback for the page. It is held from onShowFileChooser until
     * onActivityResult answers it and sets it back to null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private val binding: DialogGenericSearchClientBinding by lazy {
        DialogGenericSearchClientBinding.inflate(layoutInflater)
    }
    /**
     * Absolute path of the most recent temp photo, set by createImageFile. onActivityResult sends
     * it when the result intent carries no data URI.
     */
    private var currentPhotoPath: String = ""
    private val viewModel by inject<GenericSearchViewModel>()

    companion object {
        private const val INPUT_FILE_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onViewCreated()
    }

    fun onViewCreated() {
        val url =
            viewModel.getUrlFrontEndParams() + "/questions?token=${globalValueUtils.token}"

        // Parsed once so that onPermissionRequest can compare each request's origin against the
        // loaded front end.
        val frontEndUri = Uri.parse(url)

        val webView = binding.webViewSearch
        webView.loadUrl(url)

        val webSettings = webView.settings

        webSettings.userAgentString = "Android"

        // to access geolocation API'S
        webSettings.setGeolocationEnabled(true)

        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.javaScriptEnabled = true

        // to enable zooming
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true

        // block insecure scripts in mixed content; insecure images still load
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Exposes WebAppInterface to page scripts as the global "Android", so the page can call
        // Android.finishActivity().
        webView.addJavascriptInterface(WebAppInterface(), "Android")

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressSpinnerWeb.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressSpinnerWeb.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e("Error Pesquisa", "$error  ")
                // Failures of subresources such as images or scripts are only logged. Only a
                // main-frame failure hides the spinner and closes the screen.
                if (request?.isForMainFrame == false) return
                binding.progressSpinnerWeb.visibility = View.GONE
                finish()
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            // Offers the camera alongside the image picker for file inputs of the page
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Any earlier request still waiting is answered with null first, so the page's
                // previous input is not left hanging.
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }

                // The target file is created before the chooser opens, so the camera has somewhere
                // to write and currentPhotoPath already points at it.
                val photoFile = createImageFile()
                mFilePathCallback = filePathCallback


                val pictureActionIntent =
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (pictureActionIntent.resolveActivity(packageManager) != null) {
                    try {
                        pictureActionIntent.putExtra(
                            "PhotoPath",
                            currentPhotoPath
                        )
                    } catch (ex: IOException) {
                        Log.e("ERRO no File verifique", "Unable to create Image File", ex);
                    }
                }

                // The camera app runs in another process, so it gets a content URI through
                // FileProvider. The authority packageName + ".provider" must match a provider
                // declared for this app.
                val photoURI = FileProvider.getUriForFile(
                    this@GenericSearchActivity,
                    packageName + ".provider",
                    photoFile
                )

                pictureActionIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);


                val docsSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                docsSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                docsSelectionIntent.type = "image/*"

                // The camera intent is added as an extra entry next to the apps that handle the
                // gallery intent.
                val intentArray = arrayOf(pictureActionIntent)

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, docsSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Imagem")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)


                startActivityForResult(
                    chooserIntent,
                    INPUT_FILE_REQUEST_CODE
                )

                // Returning true tells the WebView that filePathCallback will be invoked later,
                // from onActivityResult.
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isSameOrigin(request.origin, frontEndUri)) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The default stays an empty array, so a cancelled chooser still answers the pending
        // callback with no files.
        var results: Array<Uri> = arrayOf()
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INPUT_FILE_REQUEST_CODE) {
                if (intent == null) {
                    // With no result intent, the camera wrote its image into the EXTRA_OUTPUT
                    // file, so that file's path is returned as a file: URI.
                    results = arrayOf(Uri.parse("file:$currentPhotoPath"))
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    } else {
                        results = arrayOf(Uri.parse("file:$currentPhotoPath"))
                    }
                }
            }
        }

        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(results)
        }

        // Cleared so that the next onShowFileChooser does not answer a request that is already
        // finished.
        mFilePathCallback = null
    }


    private fun isSameOrigin(origin: Uri?, expected: Uri): Boolean {
        // An origin that is missing or has no host never counts as the same origin.
        if (origin == null || origin.host.isNullOrEmpty()) return false
        return origin.scheme.equals(expected.scheme, ignoreCase = true) &&
                origin.host.equals(expected.host, ignoreCase = true) &&
                effectivePort(origin) == effectivePort(expected)
    }

    private fun effectivePort(uri: Uri): Int = when {
        uri.port != -1 -> uri.port
        "https".equals(uri.scheme, ignoreCase = true) -> 443
        "http".equals(uri.scheme, ignoreCase = true) -> 80
        else -> -1
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Creating a file name
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + "_"
        val storageDir =
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

        // createTempFile adds a unique number between the timestamp prefix and the ".png" suffix,
        // so two captures in the same second still get different files.
        val imageFile = File.createTempFile(
            timeStamp,
            ".png",
            storageDir
        )
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }


    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle("Deseja Realmente sair da pesquisa?")
            .setPositiveButton("Sim"
            ) { di: DialogInterface, _: Int ->
                di.dismiss()
                // Answering yes also finishes the menu screen if MenuActivity holds a live
                // instance, so going back does not return to the menu.
                MenuActivity.instanceActivity?.finish()
                super.onBackPressed()
            }.setNegativeButton("Não") { di, _ ->
                di.dismiss()
            }.create().show()

    }

    // Lets the page's JavaScript close this screen.
    inner class WebAppInterface {
        /**
         * Without this annotation the method is not callable from page scripts. Calls arrive on
         * the WebView's bridge thread, not the main thread.
         */
        @JavascriptInterface
        fun finishActivity() {
            finish()
        }
    }
}
