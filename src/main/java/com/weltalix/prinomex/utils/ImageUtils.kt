/*
 * Loads remote images through Glide with a Basic Authorization header chosen by the selected
 * company, and also serves as an OkHttp Authenticator that adds the same kind of header when a
 * request is retried. Both loading methods launch a coroutine on the main dispatcher, wait for the
 * header from ftpAuthenticateAsync, then build a Glide request with RGB_565 decoding and the
 * shared request options. If no company is selected, header building throws
 * SubsidiaryIdNotFoundException, which surfaces at await and ends the coroutine before any Glide
 * request is made. authenticate picks its credential pair from globalValueUtils.safeSubsidiaryId
 * instead of the repository.
 */
package com.weltalix.prinomex.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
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
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.Companies
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.extensions.getCorrectUrlLoadImage
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers.exceptionHandler
import com.weltalix.prinomex.utils.DispatcherCompensation.mainDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Besides loading images, this object can be registered with an OkHttp client as its
 * Authenticator.
 */
class ImageUtils(
    private val globalValueRepository: GlobalValueRepository,
    private val globalValueUtils: GlobalValueUtils
) : Authenticator {

    /**
     * Each Glide outcome runs its own callback first and then onAny, so onAny fires exactly once
     * per finished request, whether it succeeded or failed.
     */
    fun loadImage(
        imageView: ImageView,
        url: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onAny: (() -> Unit)? = null,
        @DrawableRes resPlaceHolder: Int = R.mipmap.not_image
    ) {
        GlobalScope.launch(mainDispatcher + exceptionHandler) {

            // The header must exist before the GlideUrl is built, because the headers are fixed
            // into the URL model that also acts as Glide's cache key.
            val auth = ftpAuthenticateAsync().await()
            // The application context ties the request to the app's lifecycle, so leaving the
            // view's screen does not cancel it.
            Glide.with(imageView.context.applicationContext)
                .load(GlideUrl(url.getCorrectUrlLoadImage(), auth))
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
                        // Returning false leaves the error drawable for Glide to set on the view.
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
                        // Returning false lets Glide still put the loaded drawable into the view.
                        return false
                    }
                }).into(imageView)
        }
    }

    /**
     * Reads the first global value record off the main thread and turns its selected company into
     * a ready-made header set.
     */
    private fun ftpAuthenticateAsync() = GlobalScope.async(exceptionHandler) {

        globalValueRepository.getFirstAsync().selectedCompany?.let {

            // Companies.DAG.cod gets its own credential pair; every other company code falls back
            // to the default pair.
            val (ftpAPIUsername, ftpAPIPassword) = if (it == Companies.DAG.cod) {
                "<dag-username>" to "<dag-password>"
            } else {
                "<default-username>" to "<default-password>"
            }

            // The header value is "Basic " followed by the Base64 of "username:password".
            LazyHeaders.Builder()
                // NO_WRAP keeps the encoded credentials on a single line
                .addHeader(
                    "Authorization",
                    "${"Basic"} ${Base64.encodeToString("$ftpAPIUsername:$ftpAPIPassword".toByteArray(),
                        Base64.NO_WRAP)}"
                ).build()
        }
            ?: throw SubsidiaryIdNotFoundException(
                App.context?.getString(R.string.subsidiary_id_not_found_exception_message)
                    ?: "",
                ExceptionsErrorCodes.SUBSIDIARY_ID_NOT_FOUND_EXCEPTION.errorCode
            )

    }

    /**
     * The white placeholder shows while loading, the given resource only on failure, and
     * DiskCacheStrategy.ALL keeps both the original and the decoded image on disk.
     */
    private fun myRequestOptionGlide(@DrawableRes resPlaceHolder: Int) =
        RequestOptions().apply {
            placeholder(ColorDrawable(Color.WHITE))
            error(resPlaceHolder)
            skipMemoryCache(false)
            diskCacheStrategy(DiskCacheStrategy.ALL)
        }

    /**
     * Delivers the result to the caller's CustomTarget instead of a view, with no success or error
     * callbacks of its own.
     */
    fun loadImageAsDrawable(
        customTarget: CustomTarget<Drawable>,
        context: Context,
        url: String,
        @DrawableRes resPlaceHolder: Int = R.mipmap.not_image
    ) {
        GlobalScope.launch(mainDispatcher + exceptionHandler) {
            val auth = ftpAuthenticateAsync().await()
            Glide.with(context)
                .load(GlideUrl(url.getCorrectUrlLoadImage(), auth))
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(myRequestOptionGlide(resPlaceHolder))
                .into(customTarget)
        }
    }

    /**
     * OkHttp calls this after an authentication challenge; the returned copy of the failed request
     * is sent again with the header appended, not replacing any earlier one.
     */
    override fun authenticate(route: Route?, response: Response): Request {
        val(ftpAPIUsername, ftpAPIPassword) = if (globalValueUtils.safeSubsidiaryId ==
            Companies.DAG.cod
        ) {
            "<dag-username>" to "<dag-password>"
        } else {
            "<default-username>" to "<default-password>"
        }

        return response.request().newBuilder()
            .addHeader(
                "Authorization",
                "Basic ${Base64.encodeToString("$ftpAPIUsername:$ftpAPIPassword".toByteArray(), Base64.NO_WRAP)}"
            )
            .build()
    }


}
