/*
 * Dialog fragment that shows how far a product's orders are toward its special activator quantity.
 * A coroutine loads the data through SpecialUseCase: the product's required activator quantity,
 * the special matched by code, the quantity already in orders, and those order items. It then
 * fills the view on the main thread. The lazily built binding is returned from onCreateView, and
 * onViewCreated later populates those same views.
 */
package com.weltalix.prinomex.framework.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.databinding.DialogDetailsActivatorSpecialBinding
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import com.weltalix.prinomex.framework.extensions.coroutineExceptionHandler
import com.weltalix.prinomex.framework.extensions.logE
import com.weltalix.prinomex.framework.extensions.showView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Takes its arguments through the constructor, so a fragment recreated by the system will not get
 * them back: it gets the empty defaults and shows no product data.
 */
class DialogDetailsActivator(
    private val productId: String = "",
    private val specialIdActivator: String = "") : DialogFragment() {

    /**
     * Inflated once from the fragment's own layoutInflater, so onCreateView and the coroutine work
     * on the same views.
     */
    internal val binding by lazy { DialogDetailsActivatorSpecialBinding.inflate(layoutInflater) }


    private val specialUseCase: SpecialUseCase by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use-case calls run on the IO dispatcher, and failures go to the handler built by
        // coroutineExceptionHandler; lifecycleScope cancels the work when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler("DialogDetailsActivator")) {
            val product = specialUseCase.getSpecialProductDataByProductId(productId)
            // Takes the first special whose code equals the activator id; if none matches, the
            // description below is left blank.
            val special = specialUseCase.getSpecials().firstOrNull { it.code == specialIdActivator }
            logE("LOG getSpecialActivatorInOrderQuantity $product")
            val activatorInOrderQuantity =
                specialUseCase.getSpecialActivatorInOrderQuantity(productId, specialIdActivator)
            val activatorInOrderItemList = specialUseCase.getSpecialActivatorInOrderItemList(
                productId,
                specialIdActivator
            )
            logE("LOG activatorInOrderItemList $activatorInOrderItemList")
            // A missing product counts as requiring zero.
            val activatorQuantity = product?.activatorQuantity ?: 0
            // For example, 10 required with 7 in orders gives 3, while 12 in orders gives -2,
            // which the text below treats as reached.
            val faltaParaCompletarActivator = activatorQuantity - activatorInOrderQuantity

            // View changes have to happen on the main thread, so control switches back here after
            // the data is loaded.
            withContext(Dispatchers.Main) {
                binding.btnOk.setOnClickListener {
                    dismiss()
                }

                binding.descriptionSpecial.setText(special?.description ?: "")
                binding.quantityRequired.setText("$activatorQuantity")
                // The list is hidden when no order counts toward the activator.
                binding.orderItemList.showView(activatorInOrderItemList.isNotEmpty())
                // Each order becomes one line with its id and billed amount, with dashed lines
                // between orders.
                binding.orderItemList.setText(activatorInOrderItemList.joinToString(separator = "\n-------------------\n") {
                    "Pedido: ${it.orderId} - quantidade ${it.billedAmount}"
                })
                binding.quantityInOrder.setText("$activatorInOrderQuantity")
                // A gap of 3 gives "Faltam 3 ...", a gap of 1 gives "Falta 1 ...", and zero or
                // less gives "Ativador Atingido!".
                binding.quantityLack.setText(
                    if (faltaParaCompletarActivator > 0) {
                        "${if (faltaParaCompletarActivator > 1) "Faltam" else "Falta"} ${activatorQuantity - activatorInOrderQuantity} para completar o Ativador do Produto!"
                    } else {
                        "Ativador Atingido!"
                    }
                )
                // The color uses the same test as the text, so a missing quantity shows in the
                // negative color.
                binding.quantityLack.setTextColor(ContextCompat.getColor(
                    view.context,
                    if (faltaParaCompletarActivator > 0) R.color.negative_color else R.color.dialog_opportunity_exclusive
                ))
            }
        }
    }

    /**
     * Gives the dialog window the rounded-corner style.
     */
    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }
}
