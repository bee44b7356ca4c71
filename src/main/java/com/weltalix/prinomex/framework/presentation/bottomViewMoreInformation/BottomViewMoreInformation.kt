/*
 * Bottom panel that shows presentation details for a product. show stores the product and
 * position, makes the panel visible and starts a timer that hides it again. It then loads
 * presentation data from the presenter on an IO coroutine and binds it. The presenter comes from a
 * Koin scope shared by id, and a companion counter of attached instances decides when that scope
 * closes.
 */
package com.weltalix.prinomex.framework.presentation.bottomViewMoreInformation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.weltalix.prinomex.databinding.BottomViewMoreInformationLayoutBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.utils.TimerTaskUtils
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class BottomViewMoreInformation(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), KoinComponent {

    private var product: Product? = null
    /**
     * -1 means no position has been set yet; setArgs replaces it on each show.
     */
    private var adapterPosition = -1
    /**
     * Every instance asks for the same scope id, so all instances share one presenter scope until
     * it is closed.
     */
    private val scopeForBottomViewMoreInformation = getKoin().getOrCreateScope("BottomViewMoreInformation", named("BottomViewMoreInformation"))
    internal val presenter: BottomViewMoreInformationPresenter = scopeForBottomViewMoreInformation.get()
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    internal lateinit var binding: BottomViewMoreInformationLayoutBinding

    init {
        // Inflated with attachToParent true, so the layout's root becomes a child of this
        // LinearLayout.
        binding = BottomViewMoreInformationLayoutBinding.inflate(this.inflater(), this, true)
    }

    /**
     * Primeira etapa da renderização, define os valores que serão usados em demais metodos dessa classe
     */
    internal fun setArgs(productData: ProductData, adapterPosition: Int) {
        this.adapterPosition = adapterPosition
        this.product = productData.product
    }

    /**
     * Oculta a view definindo o valor de visibility para View.GONE
     */
    fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Popula a tela com as informações básicas do produto
     */
    fun show(productData: ProductData, adapterPosition: Int) {
        ObservableUtils.notifyInitLoadMenuActivity()
        safeRun {
            setArgs(productData, adapterPosition)
            this@BottomViewMoreInformation.visibility = View.VISIBLE

            createTimerTask()

            // The presenter load runs off the main thread; only executePendingBindings is switched
            // back to Main, where view updates must happen.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val productPresentation = presenter.loadPresentationInfo(productData)
                binding.productDetailsPresentation = productPresentation
                withContext(Dispatchers.Main) {
                    binding.executePendingBindings()
                }
            }
        }
        // This runs right after the coroutine is launched, not when the load completes.
        ObservableUtils.notifyFinishLoadMenuActivity()
    }

    /**
     * Cria o timer task que será usado para ocultar a view de informações adcionais do produto depois de um tempo
     */
    internal fun createTimerTask() {
        TimerTaskUtils.configureTimer(3) {
            // Visibility is changed on Main because view properties must be touched from the UI
            // thread.
            CoroutineScope(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                this@BottomViewMoreInformation.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The counter lives in the companion, so it counts attachments across all instances, not
        // just this one.
        attachedCount++
    }

    override fun onDetachedFromWindow() {
        // The shared scope is closed only when the last attached instance detaches.
        attachedCount--
        if (attachedCount == 0) {
            scopeForBottomViewMoreInformation.close()
        }
        super.onDetachedFromWindow()
    }

    private companion object {
        /**
         * Goes up on attach and down on detach: with two panels attached and one detached it drops
         * from 2 to 1, and the scope stays open.
         */
        private var attachedCount = 0
    }
}
