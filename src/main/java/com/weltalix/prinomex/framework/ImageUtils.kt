/*
 * Loads remote images with Glide, attaching a Basic Authorization header to every request, either
 * straight into an ImageView or into a CustomTarget that hands back a Drawable or Bitmap. URLs are
 * rewritten through getCorrectUrlLoadImage for the chosen PhotoSize unless the caller asks to skip
 * that, and every load shares the options built by myRequestOptionGlide. The class is also an
 * OkHttp Authenticator, so a client configured with it retries a challenged request with the same
 * header. The credentials come from getAuthorization, which picks one pair according to the
 * current subsidiary in GlobalValueUtils.
 */
package com.weltalix.prinomex.framework

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleCoroutineScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.sealedClasses.Companies
import com.weltalix.prinomex.sealedClasses.PhotoSize
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.getCorrectUrlLoadImage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ImageUtils(
    private val globalValueUtils: GlobalValueUtils
): Authenticator {

    fun loadImage(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        imageView: ImageView,
        url: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onAny: (() -> Unit)? = null,
        resPlaceHolder: Int = R.mipmap.not_image,
        photoSize: PhotoSize = PhotoSize.Small
    ) {
        // Runs the other overload on the main dispatcher inside the caller's lifecycle scope, so
        // nothing starts once that scope is cancelled; uncaught exceptions are routed to
        // dumpsterExceptionHandler.
        lifecycleCoroutineScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            loadImage(imageView, url, onSuccess, onError, onAny, resPlaceHolder, photoSize)
        }
    }

    fun loadImage(
        imageView: ImageView,
        url: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onAny: (() -> Unit)? = null,
        resPlaceHolder: Int = R.mipmap.not_image,
        photoSize: PhotoSize = PhotoSize.Small
    ) {
        // The header is built for each load, so it uses the subsidiary that is current at call
        // time.
        val lazyHeader = ftpAuthenticate()
        // Glide is bound to the application context rather than to the view's activity.
        Glide.with(imageView.context.applicationContext)
            .load(
                GlideUrl(
                    url.getCorrectUrlLoadImage(photoSize, globalValueUtils),
                    lazyHeader
                )
            )
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(myRequestOptionGlide(resPlaceHolder))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onError?.invoke()
                    onAny?.invoke()
                    // Returning false lets Glide go on to show the error drawable from the request
                    // options; onError runs before onAny.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess?.invoke()
                    onAny?.invoke()
                    // Returning false lets Glide still put the drawable into imageView after
                    // onSuccess and then onAny have run.
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Every load gets a white placeholder while loading, resPlaceHolder on failure, memory
     * caching, disk caching of both source and decoded data, and a 60000 ms (60 s) timeout.
     */
    private fun myRequestOptionGlide(resPlaceHolder: Int): RequestOptions {
        val requestOptions = RequestOptions()
        requestOptions.placeholder(ColorDrawable(Color.WHITE))
        requestOptions.error(resPlaceHolder)
        requestOptions.skipMemoryCache(false)
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        requestOptions.timeout(60000)
        return requestOptions
    }

    /**
     * Delivers the result to the caller's target instead of a view; with ignoreUrlFormatter = true
     * the url is passed to Glide as given, otherwise it is rewritten for photoSize.
     */
    fun loadImageAsDrawable(
        customTarget: CustomTarget<Drawable>,
        context: Context,
        url: String,
        resPlaceHolder: Int = R.mipmap.not_image,
        photoSize: PhotoSize = PhotoSize.Medium,
        ignoreUrlFormatter: Boolean = false
    ) {
        val lazyHeader = ftpAuthenticate()

        // This formatted URL is only logged in debug; the request URL is chosen on the next step.
        val urlTest = url.getCorrectUrlLoadImage(photoSize, globalValueUtils)
        LoggerUtil.printlnInDebug("ImageUtil - urlTest = $urlTest")

        val urlBaseString = if (ignoreUrlFormatter) url else url.getCorrectUrlLoadImage(photoSize, globalValueUtils)

        Glide.with(context)
            .load(
                GlideUrl(
                    urlBaseString,
                    lazyHeader
                )
            )
            .format(DecodeFormat.PREFER_RGB_565)
            .apply(myRequestOptionGlide(resPlaceHolder))
            .into(customTarget)
    }

    /**
     * GlideUrl sends these LazyHeaders with the image request, which is how the credentials reach
     * the server.
     */
    private fun ftpAuthenticate(): LazyHeaders {
        return LazyHeaders.Builder().addHeader(
            "Authorization",
            getAuthorization()
        ).build()
    }

    /**
     * OkHttp calls this when a response demands authentication; the original request is rebuilt
     * with the Authorization header added and returned, so OkHttp sends it again.
     */
    override fun authenticate(route: Route?, response: Response): Request {
        return response.request().newBuilder()
            .addHeader("Authorization", getAuthorization()).build()
    }

    // Basic auth credentials depend on the current subsidiary
    private fun getAuthorization(): String{
        val userFtp: String
        val passFtp: String
        if (globalValueUtils.safeSubsidiaryId == Companies.Dag.cod){
            userFtp = "<FTP_USER_DAG>"
            passFtp = "<FTP_PASSWORD_DAG>"
        }else{
            userFtp = "<FTP_USER>"
            passFtp = "<FTP_PASSWORD>"
        }
        // Base64 of "user:password" with NO_WRAP keeps line breaks out of the header value; user a
        // and password b give "Basic YTpi".
        return "Basic " + Base64.encodeToString("$userFtp:$passFtp".toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Reduces Glide's target callbacks to one function that gets the loaded Drawable on success
     * and null on failure; the url is passed through as given.
     */
    private fun loadDrawable(context: Context, url: String, getAsyncDrawable: (Drawable?) -> Unit) {
        val targetDrawable = object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                getAsyncDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                LoggerUtil.printlnInDebug("ImageUtils - errorDrawable = $errorDrawable")
                getAsyncDrawable(null)
            }

            // This target keeps no reference to the drawable, so there is nothing to release when
            // Glide clears it.
            override fun onLoadCleared(placeholder: Drawable?) {

            }

        }
        loadImageAsDrawable(
            targetDrawable,
            context,
            url,
            photoSize = PhotoSize.Medium,
            ignoreUrlFormatter = true
        )


    }

    /**
     * toBitmap returns the bitmap of a BitmapDrawable or draws other drawables into a new bitmap
     * at their intrinsic size; a failed load reaches the caller as null.
     */
    fun loadBitmap(context: Context, url: String, getAsyncBitmap: (Bitmap?) -> Unit) {
        loadDrawable(context, url){
            getAsyncBitmap(it?.toBitmap())
        }
    }


}
