/*
 * Shows a product's subgroup description, offer codes and, when there are any, a button that opens
 * suggested products, filling its views from coroutines launched on a weakly held lifecycle scope.
 * onCreate sets up the window and reveals the suggestions button, and show() calls initArgs, which
 * loads data from the presenter on IO and binds it on Main. The "more" button fetches an HTML
 * detail from the repository and opens a second dialog on Main, with ObservableUtils notifications
 * marking the start and end of the load. A shared job field keeps only one online request alive.
 * If the scope has been collected, every launch is silently skipped.
 */
package com.weltalix.prinomex.framework.presentation.baseProductDetailDialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.databinding.ProductDetailDialogBinding
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers.dumpsterExceptionHandler
import com.weltalix.prinomex.framework.ViewUtils
import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import com.weltalix.prinomex.framework.presentation.productDetailWithInternetAvailableDialog.ProductDetailWithInternetAvailableDialog
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses can replace binding and presenter and override the open setup methods. The scope is
 * held only through a WeakReference, so the dialog itself does not keep it reachable.
 */
open class BaseProductDetailDialog(
    context: Context,
    private val weakLifecycleScope: WeakReference<LifecycleCoroutineScope?>,
    private val productData: ProductData,
    private val showSuggestedProducts: (suggestedProduct: List<Product>) -> Unit
) : AppCompatDialog(context), View.OnClickListener, KoinComponent {
    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate and before any
     * coroutine touches them.
     */
    open val binding = ProductDetailDialogBinding.inflate(layoutInflater)

    open val presenter: ProductDetailDialogPresenter by inject()
    val productRepository: ProductRepositoryImpl by inject()
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    /**
     * Remembers the running online-detail request so that a repeated tap can cancel it first.
     */
    private var jobOpenShowOnlineDetailDialog: Job? = null

    override fun onClick(view: View?) {
        when (view) {
            binding.showSuggestedProducts -> {
                // The callback runs on IO while the dialog is dismissed right away. If the scope
                // is gone, the dialog still closes but the callback never runs.
                weakLifecycleScope.get()?.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
                ) {
                    showSuggestedProducts(productData.suggestedProductList)
                }

                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setTitle(null)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setSuggestedProductList()
    }

    protected open fun setSuggestedProductList() {
        weakLifecycleScope.get()?.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            // With an empty list the button keeps its layout visibility and gets no listener, so
            // onClick never receives it.
            if (productData.suggestedProductList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.showSuggestedProducts.visibility = View.VISIBLE
                    binding.showSuggestedProducts.setOnClickListener(this@BaseProductDetailDialog)
                }
            }
        }
    }

    override fun show() {
        // initArgs runs on every show, so the data is reloaded and the listeners are set again
        // each time the dialog appears.
        initArgs()
        super.show()
    }

    open fun initArgs() {
        weakLifecycleScope.get()?.launch(Dispatchers.IO + dumpsterExceptionHandler) {
            val subgroupDescription =
                presenter.getSubgroupDescription(productData.product.subgroupId)
            val offersCods = presenter.getOffersCodList(productData.product.productId)
            withContext(Dispatchers.Main) {
                binding.subgroupDescription.text = subgroupDescription
                setOfferVisibility(offersCods)

                // Safe calls skip these views when the inflated layout does not contain them.
                binding.close?.setOnClickListener { dismiss() }

                binding.moreUseInternet?.setOnClickListener {
                    // Only one online detail request runs at a time
                    if (jobOpenShowOnlineDetailDialog?.isActive == true)
                        jobOpenShowOnlineDetailDialog?.cancel()
                    ObservableUtils.notifyInitLoadMenuActivity()
                    // invokeOnCompletion sends the finish notification whether the job completes,
                    // fails or is cancelled, matching the init notification above.
                    jobOpenShowOnlineDetailDialog = weakLifecycleScope.get()?.launch(
                        Dispatchers.IO + dumpsterExceptionHandler
                    ) {
                        openShowOnlineDetailDialog()
                    }?.also { job ->
                        job.invokeOnCompletion { ObservableUtils.notifyFinishLoadMenuActivity() }
                    }
                }
            }
        }
    }

    open fun setOfferVisibility(offerCodList: List<String>) {
        if (offerCodList.isNotEmpty()) {
            binding.lblProductOffers.visibility = View.VISIBLE
            // For codes ["A1", "B2"] the joined text is "A1,B2", which is inserted into the
            // formatted string resource.
            binding.offersCods.text = context.getString(
                R.string.dialog_product_offers_value,
                offerCodList.joinToString(",").trim()
            )
        } else
            binding.lblProductOffers.visibility = View.GONE
    }

    private suspend fun openShowOnlineDetailDialog() {
        try {
            // Without a connection only a toast is shown and no request is made.
            if (!ConnectionState.internetIsAvailable)
                showToastMessage(R.string.dialog_detail_not_internet_error)
            else {
                val productDetail =
                    productRepository.getHtmlDetailProductInformationAsync(
                        productData.product.productId
                    )

                // A null, empty or blank response shows the generic error toast instead of a
                // dialog.
                if (productDetail.isNotNullOrNotEmptyOrNotBlank())
                    showOnlineDetailDialog(productDetail)
                else
                    showToastMessage()
            }
        } catch (e: Exception) {
            // A failed request also shows the generic toast, and the finish notification is sent
            // here in addition to the one from invokeOnCompletion.
            showToastMessage()
            ObservableUtils.notifyFinishLoadMenuActivity()
            e.printStackTrace()
        }
    }

    /**
     * The default resource is the generic unexpected-error message.
     */
    private fun showToastMessage(@StringRes stringResource: Int = R.string.dialog_detail_unexpected_error) =
        viewUtils.toast(stringResource)

    private fun showOnlineDetailDialog(productDetail: String) {
        // Called from the IO coroutine, so creating and showing the dialog is moved onto the main
        // thread.
        weakLifecycleScope.get()?.launch(Dispatchers.Main + dumpsterExceptionHandler) {
            ProductDetailWithInternetAvailableDialog(context, productDetail).show()
        }
    }
}
