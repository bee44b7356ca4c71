/*
 * Shows a dialog listing products passed in through its arguments, where each row can change its
 * quantity, open photos or ask for similar products, and the result is reported back when the
 * dialog closes. The companion invoke packs the product list, a parcelable dismiss listener and an
 * inclusion code into a Bundle. onViewCreated turns the list into presentations on Dispatchers.IO
 * and hands them to the adapter on Main. Row callbacks change amounts through OrderInProgress or
 * record suggested products, bus events redraw the list, and onDismiss closes the Koin scope and
 * passes the recorded fields to the listener.
 */
package com.weltalix.prinomex.framework.presentation.importantProductNotAddedDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.business.corebusiness.product_data.UpdateMutableValueInProductPresentationUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.business.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.business.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.business.events.OfferUpdateCompletedEvent
import com.weltalix.prinomex.business.events.RefreshListEvent
import com.weltalix.prinomex.business.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.framework.extensions.setDividerItemDecoration
import com.weltalix.prinomex.framework.presentation.adapter.ImportantProductRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.interfaces.EventObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Implements EventObserver so that onMessageEvent can take bus events, and KoinComponent so that
 * get and inject resolve dependencies from Koin.
 */
class ImportantProductNotAddedDialog : DialogFragment(), EventObserver, KoinComponent {

    /**
     * The adapter is built lazily on first access, so it exists once per dialog, and its callback
     * object reaches back into this dialog's fields and lifecycleScope.
     */
    private val myAdapter: ImportantProductRecyclerAdapter by lazy {
        ImportantProductRecyclerAdapter(
            object : ProductViewHolderViewClick {

                // Rows read the inclusion code from this dialog's arguments instead of holding
                // their own.
                override fun getInclusionCode() : Int {
                    return inclusionTypeCode
                }

                // The amount change runs on IO and returns the launched Job; the amount change is
                // not awaited here, only observed through invokeOnCompletion.
                override fun changeProductQtdAsync(
                    productPresentation: ProductPresentation,
                    newAmount: Int,
                    escalatedId: String,
                    offerId: String
                ) =
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        OrderInProgress.changeItemAmountAsync(
                            productPresentation.productData.product.productId,
                            newAmount,
                            false,
                            offerId = offerId,
                            escalatedId = escalatedId,
                            inclusionTypeCode = inclusionTypeCode
                        ).invokeOnCompletion {
                            // The completion cause is null on success, and cancellation is not
                            // treated as a failure, so only a real error redraws the row from the
                            // presentation it came from.
                            if (it != null && it !is CancellationException) {
                                // Completion handlers can run on any thread, so the adapter update
                                // is posted to Main.
                                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                                    myAdapter.changeItem(productPresentation)
                                }
                                it.printStackTrace()
                            }
                        }
                    }
                // Only records the request: nothing is shown here, and the recorded values reach
                // the caller through the dismiss listener.
                override fun showSuggestedProducts(
                    productPresentation: ProductPresentation,
                    skipDetailsDialog: Boolean
                ) {
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        // addAll appends, so asking for similar products on two rows, with 2 and 3
                        // suggestions, hands 5 products to the listener, repeats included.
                        suggestedProductList.addAll(productPresentation.productData.suggestedProductList)
                        this@ImportantProductNotAddedDialog.skipDetailsDialog = skipDetailsDialog
                        seeSimilarProducts = true
                    }
                }

                // The context check lets requireContext below run only while the fragment is
                // attached, since it throws otherwise.
                override fun showProductPhotos(product: Product) {
                    safeRun {
                        if (product != null && this@ImportantProductNotAddedDialog.context != null) {
                            ImageViewerProductDialog(
                                context = requireContext(),
                                lifecycleScope = this@ImportantProductNotAddedDialog.lifecycleScope,
                                product = product,
                                inclusionTypeCode = inclusionTypeCode
                            ).show()
                        }
                    }
                }
            }, lifecycleScope, offerId = ""
        )
    }

    /**
     * Falls back to InclusionTypeCode.Default when the arguments or the key are absent, and is
     * read once, on first use.
     */
    private val inclusionTypeCode by lazy {
        arguments?.getInt("inclusionTypeCode", InclusionTypeCode.Default.code) ?: InclusionTypeCode.Default.code
    }

    /**
     * Created when the dialog object is constructed, with a fixed id, so every instance gets or
     * creates the same named scope; onDismiss closes it.
     */
    private val scopeForImportantProductNotAddedDialog: Scope =
        getKoin().getOrCreateScope(
            "ImportantProductNotAddedDialog",
            named("ImportantProductNotAddedDialog")
        )

    private val globalValueUtils by inject<GlobalValueUtils>()
    private val updateMutableValueInProductPresentationUseCase by inject<UpdateMutableValueInProductPresentationUseCase>()

    /**
     * These three fields are set by showSuggestedProducts and read only in onDismiss, where they
     * are passed to the listener.
     */
    private var seeSimilarProducts = false
    private var skipDetailsDialog = false
    private val suggestedProductList: ArrayList<Product> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested before the dialog receives this view as its content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.important_product_not_added_dialog_layout, container, false)
    }

    /**
     * ASYNC delivery runs this handler off the main thread, so view work is posted to
     * Dispatchers.Main. ClickedToRedirectOfferEvent is the exception that dismisses directly on
     * the delivery thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        // Event types not matched here are ignored.
        when (event) {
            is RefreshListEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    myAdapter.notifyDataSetChanged()
                }
            }
            is FinishSaveItemInCartWithMultipleOfferEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    myAdapter.notifyDataSetChanged()
                }
            }
            is ClickedToRedirectOfferEvent -> {
                this.dismiss()
            }
            is EscalatedProductDiscountChangedEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    myAdapter.notifyDataSetChanged()
                }
            }
            is SubsidizedItemChangedEvent -> {
                lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    myAdapter.notifyDataSetChanged()
                }
            }
            is OfferUpdateCompletedEvent -> {
                // Offer values in the current presentations are updated in place on IO first, and
                // only then is the list redrawn on Main, so the rows show the new values.
                lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    updateMutableValueInProductPresentationUseCase.executeAsync(myAdapter.getItems(), externalOfferId = "")
                    withContext(Dispatchers.Main) {
                        myAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared so that the layout is shown without a dialog title bar.
        dialog?.setTitle(null)
        requireView().findViewById<RecyclerView>(R.id.products_not_added_list).apply {
            adapter = myAdapter
            layoutManager = LinearLayoutManager(context)
            setDividerItemDecoration()
            setCacheItemViewDefault()
        }
        // The list is stored under "productList" as Product items; their presentations are built
        // the way the catalogue builds its rows. The !! throws when the argument is missing, so this
        // dialog must be built through the companion invoke.
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            val productList = requireArguments().getParcelableArrayList<Product>("productList")!!
            // Product data is loaded first and its result is passed to the presentation use case,
            // with both steps on IO, off the main thread.
            val presentations = get<LoadProductPresentationUseCase>().execute(get<LoadProductDataUseCase>().executeAsync(productList))
            // Adding to the adapter notifies the RecyclerView, which must happen on the main
            // thread.
            withContext(Dispatchers.Main) { myAdapter.addAll(presentations) }
        }

        val btnContinue = requireView().findViewById<MaterialButton>(R.id.continue_btn)
        btnContinue.setOnClickListener {
            dismiss()
        }
        val dontSeeAgainCheckbox = requireView().findViewById<CheckBox>(R.id.dont_see_again_checkbox)
        // The flag is the inverse of the checkbox: ticking it sets seeImportantProducts to false,
        // and unticking it sets it back to true.
        dontSeeAgainCheckbox.setOnCheckedChangeListener { _, isChecked ->
            globalValueUtils.seeImportantProducts = isChecked.not()
        }
    }

    /**
     * Committing with state loss lets the dialog be shown after the host has saved its state,
     * where a plain commit would throw; the transaction's state may be lost on recreation, and the
     * commit id is returned as show normally does.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    /**
     * The scope is closed before the listener runs, so the listener must not rely on it. If no
     * listener was stored, the dialog still closes. For example, after one request for 3 suggested
     * products with skipDetailsDialog true, the listener receives true, those 3 products and true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        scopeForImportantProductNotAddedDialog.close()
        arguments?.getParcelable<OnDismissListener>("onDismissListener")
            ?.dismissed(seeSimilarProducts, suggestedProductList, skipDetailsDialog)
        // super.onDismiss runs last, after the result has been delivered.
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Lets callers write ImportantProductNotAddedDialog(list, listener, code). The Bundle keys
         * here must match the ones read in onViewCreated, onDismiss and inclusionTypeCode.
         */
        operator fun invoke(
            productList: ArrayList<Product>,
            onDismissListener: OnDismissListener,
            inclusionTypeCode: Int
        ): ImportantProductNotAddedDialog {
            return ImportantProductNotAddedDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("productList", productList)
                    putParcelable("onDismissListener", onDismissListener)
                    putInt("inclusionTypeCode", inclusionTypeCode)
                }
            }
        }
    }
}
