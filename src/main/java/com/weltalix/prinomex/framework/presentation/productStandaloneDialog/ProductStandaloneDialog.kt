/*
 * Shows one product, found by the barcode in the fragment arguments, inside a CatalogProductView,
 * and lets the user change how much of it is ordered. onCreateView inflates and binds the view,
 * and onActivityCreated then starts loadProductInfo on the IO dispatcher. A lookup miss or an
 * error ends that job with a cause, which leads to a message and a dismiss. Once loaded, listeners
 * are set up on the main thread: the amount field drives the shown total and OrderInProgress, and
 * the add and subtract buttons step the amount by multipleSale. The companion invoke stores the
 * barcode, dismiss listener and inclusionTypeCode in the arguments, which the loader and onDismiss
 * read back.
 */
package com.weltalix.prinomex.framework.presentation.productStandaloneDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.data.extensions.markToNotifyAsync
import com.weltalix.prinomex.databinding.BaseProductViewLayoutBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.exception.WrongBarcodeException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.ImageUtils
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.extensions.inflater
import com.weltalix.prinomex.framework.extensions.intValue
import com.weltalix.prinomex.framework.presentation.product.CatalogProductView
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.sealedClasses.ViewModeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ProductStandaloneDialog : DialogFragment() {

    private val imageUtils: ImageUtils by inject()
    private val viewUtils: ViewUtils by inject { parametersOf(activity) }
    /**
     * The scope is fetched or created under a fixed id and is closed in onDestroy, and the
     * presenter below is taken from it as soon as the fragment is constructed.
     */
    private val scopeForProductStandaloneDialog =
        getKoin().getOrCreateScope(
            "ProductStandaloneDialog",
            named("ProductStandaloneDialog")
        )
    private val productFromBarCodePresenter: ProductFromBarCodePresenter =
        scopeForProductStandaloneDialog.get()
    private val loadProductPresentationUseCase: LoadProductPresentationUseCase by inject()
    private val loadProductDataUseCase: LoadProductDataUseCase by inject()

    /**
     * Read lazily from the arguments, falling back to the Default code when there are no arguments
     * or the key is absent.
     */
    private val inclusionTypeCode: Int by lazy {
        arguments?.getInt("inclusionTypeCode", InclusionTypeCode.Default.code) ?: InclusionTypeCode.Default.code
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.product_standalone_dialog_layout, container, false)
        (view as? CatalogProductView)?.apply {
            val binding = BaseProductViewLayoutBinding.inflate(this.inflater(), view as ViewGroup, true)
            this.initBinding(binding)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply { setTitle(R.string.product_standalone_dialog_title) }
    }

    override fun onDestroy() {
        // The scope is closed before super.onDestroy, so nothing from it should be requested after
        // this point.
        scopeForProductStandaloneDialog.close()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The completion handler can run off the main thread, so it launches on Main before
        // touching the UI. A non-null cause covers both the barcode miss and any other failure or
        // cancellation, and each one shows the same wrong-barcode message.
        loadProductInfo().invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                it?.let {
                    viewUtils.showMessage(
                        R.string.wrong_barcode_exception_msg,
                        R.string.generic_error_title
                    )
                    dismiss()
                }
            }
        }
    }

    private fun loadProductInfo() = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        // A missing barcode argument is looked up as an empty string rather than failing here.
        val barcode = requireArguments().getString("barcode", "")
        // When no product matches, the job is cancelled with a WrongBarcodeException and returns,
        // so the completion handler sees a non-null cause.
        val product = productFromBarCodePresenter.getProductByEanAsync(barcode) ?: run {
            cancel(WrongBarcodeException(context?.getString(R.string.wrong_barcode_exception_msg)))
            return@launch
        }
        // Data is loaded for a one-element list, and first() takes the presentation of that single
        // product; first() throws if the use case returns an empty list.
        val productData = loadProductDataUseCase.executeAsync(listOf(product))
        val productPresentation =
            loadProductPresentationUseCase.execute(productData).first()
        // Every view change below runs on the main thread.
        withContext(Dispatchers.Main) {
            (requireView().findViewById<CatalogProductView>(R.id.productView)
                ?.binding as? BaseProductViewLayoutBinding)
                ?.apply {
                    this.productPresentation = productPresentation
                    this.listType = ViewModeType.List
                    requireView().findViewById<CatalogProductView>(R.id.productView)?.progressBarProductImageView
                        ?.let { this.progressBar = it }
                    this.externalOfferId = ""
                    // Applies the variables set above right away, before the views below are read
                    // and listened to.
                    executePendingBindings()
                }

            // Each child is taken from the CatalogProductView and may be null, so every use below
            // goes through a safe call.
            val addProductBtn: AppCompatImageView? =
                requireView().findViewById<CatalogProductView>(R.id.productView)?.productAddItem
            val remProductBtn: AppCompatImageView? = requireView().findViewById<CatalogProductView>(R.id.productView)?.productSubtractItem
            val productAmount: TextInputEditText? = requireView().findViewById<CatalogProductView>(R.id.productView)?.productAmount
            val productPhoto: AppCompatImageView? = requireView().findViewById<CatalogProductView>(R.id.productView)?.productImageView
            val bonusAmount: AppCompatTextView? = requireView().findViewById<CatalogProductView>(R.id.productView)?.productSubsidizedAmount
            val progressBar: ProgressBar? = requireView().findViewById<CatalogProductView>(R.id.productView)?.progressBarProductImageView
            val productAmountContainer: LinearLayout? =
                requireView().findViewById<CatalogProductView>(R.id.productView)?.productAmountContainerView
            val notifyMeBtn: MaterialButton? = requireView().findViewById<CatalogProductView>(R.id.productView)?.notifyButton

            bonusAmount?.visibility = View.GONE

            productAmount?.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // An empty field is ignored, so clearing the amount leaves the total and the
                    // order unchanged.
                    if (s == null || s.isEmpty()) return
                    calculateTotal(
                        productPresentation.productData.sellingPrice,
                        requireView().findViewById<CatalogProductView>(R.id.productView)?.productTotalValueView!!
                    )
                    // The text is parsed with toInt, and observers are notified only once the
                    // order change completes. Because setText in the button handlers also fires
                    // this watcher, every click goes through this path.
                    OrderInProgress.changeItemAmountAsync(
                        product.productId,
                        productAmount.text.toString().toInt(),
                        escalatedId = productPresentation.productData.escalatedId,
                        inclusionTypeCode = inclusionTypeCode
                    ).invokeOnCompletion {
                        ObservableUtils.notifyStandaloneProductChanged(product)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            notifyMeBtn?.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    // The product is marked first on IO, and only then is the label switched on
                    // Main. Any label other than notify_me becomes notify_me.
                    product.markToNotifyAsync()

                    // Toggle the button label between "notify me" and "don't notify me"
                    withContext(Dispatchers.Main){
                        if (notifyMeBtn?.text == context?.getString(R.string.notify_me))
                            notifyMeBtn?.text = context?.getString(R.string.dont_notify_me)
                        else
                            notifyMeBtn?.text = context?.getString(R.string.notify_me)
                    }
                }
            }

            lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                productPhoto?.let {
                    // The three lambdas passed to loadImage set the amount container visibility
                    // from the presentation, show a load-error toast, and hide the progress bar.
                    // When each one runs is decided by ImageUtils.
                    imageUtils.loadImage(it, product.galleryProduct,
                        {
                            productAmountContainer?.visibility = productPresentation.productVisibilityPresentation.amountContainer
                        },
                        {
                            Toast.makeText(context, R.string.product_info_load_error_msg, Toast.LENGTH_SHORT).show()
                        },
                        {
                            progressBar?.visibility = View.GONE
                        })
                }
            }

            addProductBtn?.setOnClickListener {

                // An empty field first gets the default amount string, so the parse below has a
                // number. That setText also fires the watcher once on its own.
                if (productAmount?.text == null || productAmount.text.isNullOrEmpty()) {
                    productAmount?.setText(getString(R.string.default_product_amount))
                }
                productAmount?.apply {
                    // Adds one multipleSale step: with an amount of 4 and a multipleSale of 6, a
                    // click yields 10.
                    setText((text.toString().toInt() + product.multipleSale).toString())
                }
            }

            remProductBtn?.setOnClickListener {
                // Same defaulting as the add button, so the parse below never sees empty text.
                if (productAmount?.text == null || productAmount.text.isNullOrEmpty()) {
                    productAmount?.setText(getString(R.string.default_product_amount))
                }
                val curAmount = productAmount?.text
                // The amount is decreased only while it is above zero. With a multipleSale of 6
                // and an amount of 4, one click yields 0.
                if (curAmount.toString().toInt() > 0) {
                    productAmount?.apply {
                        setText(maxOf(text.toString().toInt() - product.multipleSale, 0).toString())
                    }
                }
            }

        }
    }

    /**
     * Launched on Main, this reads the amount again from the field at run time rather than from
     * the watcher's argument. It then formats units times price, for example 3 units at 2.5 gives
     * 7.5 in simple_monetary_format.
     */
    private fun calculateTotal(
        sellingPrice: Double,
        productTotalView: AppCompatTextView
    ) {
        lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val context = requireContext()
            val units = requireView().findViewById<CatalogProductView>(R.id.productView)?.productAmount?.intValue()
            productTotalView.text =
                context.getString(
                    R.string.simple_monetary_format,
                    units!! * sellingPrice
                )
        }
    }

    companion object {
        /**
         * Called as ProductStandaloneDialog(barcode, ...), this builds a fragment whose arguments
         * hold everything the loader and onDismiss read.
         */
        operator fun invoke(
            barcode: String,
            dismissListener: OnDismissListener? = null,
            inclusionTypeCode: Int = InclusionTypeCode.Default.code
        ): ProductStandaloneDialog {
            val frag = ProductStandaloneDialog()
            frag.arguments = Bundle().apply {
                putString("barcode", barcode)
                // The cast requires any non-null listener to implement Parcelable; any other
                // listener throws a ClassCastException here.
                putParcelable("dismissListener", dismissListener as Parcelable?)
                    putInt("inclusionTypeCode", inclusionTypeCode)
            }
            return frag
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener comes back from the arguments through a safe cast, so a missing or null
        // listener just skips the callback. It is called before super.onDismiss.
        val listener = arguments?.getParcelable<Parcelable>("dismissListener") as? OnDismissListener
        listener?.dismissed()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        // Dismissing on pause means the dialog never outlives the screen leaving the foreground,
        // and it also triggers onDismiss and the stored listener.
        dismiss()
        super.onPause()
    }

}
