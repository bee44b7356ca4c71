/*
 * A LinearLayout that shows a sync icon and a text label, and lets callers recolor the icon,
 * change the text or hide the whole view through SyncIndicatorInteractor. Each change is launched
 * as a coroutine on the main dispatcher in the host's lifecycle scope, with a shared exception
 * handler. Callers may therefore call from any thread, but the change happens later, after the
 * call returns. A transparent color or blank text also queues a hide.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.slideDownUp
import com.weltalix.prinomex.framework.extensions.slideUpDownWhenVisible
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.lang.ref.WeakReference

/**
 * The scope is taken only when the context passed in is itself a LifecycleOwner. A context that
 * merely wraps an activity leaves the scope null.
 */
class SyncIndicatorView(
    context: Context, attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet), SyncIndicatorInteractor, KoinComponent {

    private val presenter: SyncIndicatorPresenter by inject()
    /**
     * The scope of the activity the view is inflated in, held weakly so the view never keeps its
     * owner's scope alive; while null or cleared, every update below is silently dropped.
     */
    private var weakLifecycleCoroutineScope: WeakReference<LifecycleCoroutineScope>? = (context as? LifecycleOwner)?.let { WeakReference(it.lifecycleScope) }

    init {
        // Attaching to this view makes the layout's children direct children, which the
        // findViewById lookups rely on.
        LayoutInflater.from(context)
            .inflate(R.layout.sync_indicator_view_layout, this, true)
    }

    override fun setIconColor(newResColor: Int) {
        // If the resource id is invalid, getColor throws inside the coroutine. That exception goes
        // to the handler in the launch context, so the caller never sees it.
        weakLifecycleCoroutineScope?.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val newColor = ContextCompat.getColor(context, newResColor)
            findViewById<AppCompatImageView>(R.id.sync_type_icon).setColorFilter(newColor)
            // A transparent icon means there is nothing to show
            if (newResColor == android.R.color.transparent) forceHideSyncIndicator()
        }
    }

    override fun setSyncTypeText(newText: String) {
        weakLifecycleCoroutineScope?.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            findViewById<AppCompatTextView>(R.id.sync_type_text).text = newText
            // For example, "   " is first written to the label and then triggers the hide.
            if (newText.isNullOrEmptyOrBlank()) forceHideSyncIndicator()
        }
    }

    override fun forceHideSyncIndicator() {
        weakLifecycleCoroutineScope?.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // GONE also removes the view from layout. None of the setters above make it visible
            // again.
            visibility = View.GONE
        }
    }

    fun showCorrectIndicator() {
    }

    private fun showSyncIndicator() {
        // Uses the same scope pattern as the setters, so the slide extension touches the view only
        // on the main thread.
        weakLifecycleCoroutineScope?.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            this@SyncIndicatorView.slideDownUp()
        }
    }

    private fun hideSyncIndicator() {
        weakLifecycleCoroutineScope?.get()?.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            this@SyncIndicatorView.slideUpDownWhenVisible()
        }
    }
}
