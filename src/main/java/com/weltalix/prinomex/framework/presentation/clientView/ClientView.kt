/*
 * Compound LinearLayout that inflates a data-bound layout into itself and shows a ClientData
 * record through it. setItem pushes the data on the main thread. The more button and the
 * extra-info container are exposed so callers can wire clicks, and setMoreInformationVisibility
 * toggles the container together with the button icon.
 */
package com.weltalix.prinomex.framework.presentation.clientView

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.ClientViewLayoutBinding
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.extensions.setImageDrawableWithContextCompact
import org.koin.core.KoinComponent

class ClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and the
     * findViewById calls below find them.
     */
    private val binding: ClientViewLayoutBinding =
        ClientViewLayoutBinding.inflate(inflater(), this, true)

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ClientView,
            0, 0
        ).apply {
            // Reads index 0 of the ClientView styleable; when the attribute is absent the binding
            // gets false.
            binding.hasAdditionalInformation = getBoolean(0, false)
        }
    }

    fun setItem(clientData: ClientData) {
        setArgs(clientData)
    }

    fun getClientMoreInfo(): LinearLayout = findViewById(R.id.client_more_info)

    private fun setArgs(clientData: ClientData) {
        // Posting to the main looper lets setItem be called from any thread, but the binding
        // update runs later, after setItem has returned.
        Handler(Looper.getMainLooper()).post {
            binding.apply {
                this.clientData = clientData
            }
            // Applies the new data inside this posted run instead of waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    fun getMoreButton() = findViewById<ImageView>(R.id.more)

    fun setMoreInformationVisibility(isShowMoreInfo: Boolean){
        // True shows the container with the expand_more icon; false removes it from layout (GONE)
        // and shows expand_less.
        if (isShowMoreInfo){
            binding.clientMoreInfo.visibility = View.VISIBLE
            setDrawableMoreButton(isShowMoreInfo)
        }else{
            binding.clientMoreInfo.visibility = View.GONE
            setDrawableMoreButton(isShowMoreInfo)
        }
    }

    private fun setDrawableMoreButton(isShow: Boolean){
        binding.more.setImageDrawableWithContextCompact(if(isShow){
            R.drawable.ic_expand_more_black_24dp
        }else{
            R.drawable.ic_expand_less_black_24dp
        })
    }

    fun setVisibilityMoreButton(visibility: Int) {
        binding.more.visibility = visibility
    }
}
