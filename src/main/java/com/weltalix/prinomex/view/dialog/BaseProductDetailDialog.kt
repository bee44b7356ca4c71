/*
 * A product detail dialog built from an inflated layout that shows a subgroup description, offer
 * codes, a link to suggested products and a link to online details. The constructor gets the
 * presenter from a named Koin scope, and dismiss closes that scope. show() calls initArgs, which
 * loads data on the IO dispatcher and then posts view updates and click handlers to the main
 * looper. onCreate sets the content view and awaits the shared suggested-products deferred, which
 * is started lazily. The online-details link runs a job that fetches HTML through the repository
 * and opens a second dialog, with load start and finish notifications around that job.
 */
package com.weltalix.prinomex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.ProductDetailDialogPresenter
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

open class BaseProductDetailDialog(
    private val baseFragment: BaseFragment, private val product: Product,
    private val showSuggestedProducts: (products: MutableList<Product>) -> Unit
) :
    AppCompatDialog(baseFragment.context), View.OnClickListener {

    open val dialog: View = View.inflate(context, R.layout.product_detail_dialog, null)
    open val presenter: ProductDetailDialogPresenter
    /**
     * The scope id is fixed, so getOrCreateScope reuses an open scope with the same id. Dialogs
     * that are open at the same time therefore share this scope, and dismissing one of them closes
     * it.
     */
    private val scopeForBaseProductDetailDialog = baseFragment.getKoin().getOrCreateScope(
        "BaseProductDetailDialog",
        named("BaseProductDetailDialog")
    )
    val productRepository: ProductRepository by baseFragment.inject()
    private var jobOpenShowOnlineDetailDialog: Job? = null
    /**
     * The deferred is started lazily in the process-wide scope, so the presenter call runs at most
     * once per dialog and is not cancelled along with the fragment. setSuggestedProductList and
     * onClick both await this same result.
     */
    open val suggestedProductListDeferred: Deferred<MutableList<Product>> by lazy {
        ProcessLifecycleOwner.get().lifecycleScope.async(Dispatchers.IO) {
            presenter.getSuggestedProductListAsync(product.productId)
        }
    }

    /**
     * Property initializers run in declaration order, so the scope already exists when this block
     * runs.
     */
    init {
        presenter = scopeForBaseProductDetailDialog.get()
    }

    override fun onClick(view: View?) {
        when (view) {
            // The tapped view is compared by equality with the view looked up by id. This is the
            // only branch, so any other view is ignored.
            findViewById<AppCompatTextView>(R.id.show_suggested_products) -> {
                // The callback is invoked on an IO thread. dismiss below runs at once and does not
                // wait for the list.
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    showSuggestedProducts(suggestedProductListDeferred.await())
                }
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // The scope is closed before the window goes away, and the presenter came from this scope.
        scopeForBaseProductDetailDialog.close()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(false)
        this.setTitle(null)
        this.setContentView(dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setSuggestedProductList()
    }

    protected open fun setSuggestedProductList() {
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val suggestedProducts = suggestedProductListDeferred.await()
            // If the list is empty, the link keeps its layout-default visibility and gets no
            // listener.
            if (suggestedProducts.isNotEmpty()) {
                withContext(DispatcherCompensation.mainDispatcher) {
                    findViewById<AppCompatTextView>(R.id.show_suggested_products)!!.visibility =
                        View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.show_suggested_products)!!.setOnClickListener(
                        this@BaseProductDetailDialog
                    )
                }
            }
        }
    }

    override fun show() {
        // initArgs runs on every show, so showing the dialog again starts new loads and registers
        // the listeners again.
        initArgs()
        super.show()
    }

    open fun initArgs() {
        baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
            val subgroupDescription = presenter.getSubgroupDescription(product.subgroupId)
            val list = presenter.getOffersCodList(product.productId)
            // Both values are loaded one after the other off the main thread, and views may only
            // be touched on the main looper.
            Handler(Looper.getMainLooper()).post {
                findViewById<AppCompatTextView>(R.id.subgroup_description)!!.text = subgroupDescription
                setOfferVisibility(list)
                this@BaseProductDetailDialog.findViewById<MaterialButton>(R.id.close)?.setOnClickListener {
                    this@BaseProductDetailDialog.dismiss()
                }
                this@BaseProductDetailDialog.findViewById<AppCompatTextView>(R.id.more_use_internet)
                    ?.setOnClickListener {

                        // Tapping while a fetch is still running cancels that fetch and starts a
                        // new one.
                        if (jobOpenShowOnlineDetailDialog != null && jobOpenShowOnlineDetailDialog!!.isActive) {
                            jobOpenShowOnlineDetailDialog?.cancel()
                        }
                        ObservableUtils.notifyInitLoadMenuActivity()
                        jobOpenShowOnlineDetailDialog =
                            baseFragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                                openShowOnlineDetailDialog()
                            }
                        // The handler fires on success, failure or cancellation, which pairs each
                        // start notification with a finish notification.
                        jobOpenShowOnlineDetailDialog?.invokeOnCompletion {
                            ObservableUtils.notifyFinishLoadMenuActivity()
                        }
                    }
            }
        }
    }

    open fun setOfferVisibility(offerCodList: List<String>) {
        if (offerCodList.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.lbl_product_offers)!!.visibility = View.VISIBLE
            // For example, ["A","B"] is joined into "A,B" and then formatted into the offers
            // string resource.
            findViewById<AppCompatTextView>(R.id.offers_cods)!!.text =
                getContext().getString(
                    R.string.dialog_product_offers_value,
                    offerCodList.joinToString(",").trim()
                )
        } else {
            findViewById<AppCompatTextView>(R.id.lbl_product_offers)!!.visibility = View.GONE
        }
    }

    /**
     * There are four outcomes. With no internet, the no-internet toast is shown. Non-blank HTML
     * opens the online dialog. Blank HTML falls through to the generic toast. On an exception, the
     * generic toast is shown and the finish notification is also sent from here.
     */
    suspend fun openShowOnlineDetailDialog() {
        try {
            if (ConnectionState.internetIsAvailable) {
                val html = productRepository.getHtmlDetailProductInformationAsync(product.productId)
                if (html.isNotNullOrNotEmptyOrNotBlank()) {
                    showOnlineDetailDialog(html)
                    return
                }
            } else {
                showToastMessage(R.string.dialog_detail_not_internet_error)
                return
            }
            showToastMessage()
        } catch (e: Exception) {
            showToastMessage()
            ObservableUtils.notifyFinishLoadMenuActivity()
            e.printStackTrace()
        }
    }

    /**
     * If no resource id is passed, the generic unexpected-error message is shown.
     */
    private fun showToastMessage(resString: Int = R.string.dialog_detail_unexpected_error) {
        baseFragment.viewUtils.toast(
            resString
        )
    }

    private fun showOnlineDetailDialog(html: String) {
        // The caller runs on an IO coroutine, so the second dialog is created and shown on the
        // main looper using this dialog's context.
        Handler(Looper.getMainLooper()).post {
            ProductDetailWithInternetAvailableDialog(
                context,
                html
            ).show()
        }
    }
}
