/*
 * Shows a dialog listing the products passed in its arguments, where the user can change
 * quantities, ask for suggested products or opt out of future prompts. A Koin scope supplies the
 * presenter that does the suggestion and frozen-price lookups, and onDismiss closes that scope.
 * Bus events refresh the adapter on the UI thread or close the dialog. The suggestion click
 * handler fills seeSimilarProducts, suggestedProductList and skipDetailsDialog, and onDismiss
 * hands them to the OnDismissListener stored in the arguments. Build instances through the
 * companion invoke so the arguments bundle holds both keys.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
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
import com.weltalix.prinomex.events.BaseEvent
import com.weltalix.prinomex.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.events.RefreshListEvent
import com.weltalix.prinomex.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.extensions.setCacheItemViewDefault
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.ImportantProductNotAddedDialogPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.EventObserver
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.view.adapter.ImportantProductRecyclerAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ImportantProductNotAddedDialog : DialogFragment(), EventObserver {
    /**
     * Starts false and becomes true only after a suggested-products click finishes loading. Its
     * value is reported, not acted on here.
     */
    private var seeSimilarProducts: Boolean = false
    private var skipDetailsDialog: Boolean = false
    /**
     * The scope uses a fixed id, so getOrCreateScope returns an already open scope with that id
     * instead of making a new one. onDismiss closes it.
     */
    private val scopeForImportantProductNotAddedDialog =
        this.getKoin().getOrCreateScope(
            "ImportantProductNotAddedDialog",
            named("ImportantProductNotAddedDialog")
        )
    /**
     * The presenter is resolved as soon as the fragment is constructed, not when the view is
     * created.
     */
    private val presenter: ImportantProductNotAddedDialogPresenter = scopeForImportantProductNotAddedDialog.get()
    private val suggestedProductList: ArrayList<Product> = arrayListOf()

    // Resolved from the root Koin scope
    private val globalValueUtils = object : KoinComponent {
        val globalValueUtils: GlobalValueUtils by inject()
    }.globalValueUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.important_product_not_added_dialog_layout, container, false)


    /**
     * ASYNC delivery runs this handler off the main thread, so each adapter refresh is wrapped in
     * runOnUiThread. If the fragment is detached, activity is null and the refresh is skipped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is RefreshListEvent -> {
                // Like the other branches this one is posted to the UI thread.
                activity?.runOnUiThread {
                    myAdapter.notifyDataSetChanged()
                }
            }

            is FinishSaveItemInCartWithMultipleOfferEvent -> {
                activity?.runOnUiThread {
                    myAdapter.notifyDataSetChanged()
                }
            }

            is ClickedToRedirectOfferEvent -> {
                // Closing the dialog runs onDismiss, which reports the current suggestion state to
                // the listener.
                dismiss()
            }

            is EscalatedProductDiscountChangedEvent -> {
                activity?.runOnUiThread {
                    myAdapter.notifyDataSetChanged()
                }
            }

            is SubsidizedItemChangedEvent -> {
                activity?.runOnUiThread {
                    myAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls clear the window title so only the inflated layout shows.
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        requireView().findViewById<RecyclerView>(R.id.products_not_added_list).apply {
            adapter = myAdapter
            layoutManager = LinearLayoutManager(context)
            setDividerItemDecoration()
            setCacheItemViewDefault()
        }
        // arguments!! throws if the dialog was built without the companion factory. The list is
        // read under the same "productList" key that invoke writes.
        myAdapter.addAll(arguments!!.getParcelableArrayList<Product>("productList") as ArrayList<Product>)

        requireView().findViewById<MaterialButton>(R.id.continue_btn).setOnClickListener {
            dismiss()
        }
        // The checkbox means "don't show again", so the stored flag is the inverse. A checked box
        // stores false.
        requireView().findViewById<CheckBox>(R.id.dont_see_again_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            globalValueUtils.setSeeImportantProducts(!isChecked)
        }
    }

    /**
     * Committing with allowing-state-loss lets the dialog be shown after the host saved its state,
     * where a plain commit would throw.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.add(this, tag)
        return transaction.commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The scope is closed before the listener is told, so the presenter belongs to a closed
        // scope from here on.
        scopeForImportantProductNotAddedDialog.close()
        arguments?.getParcelable<OnDismissListener>("onDismissListener")?.dismissed(
            seeSimilarProducts, suggestedProductList, skipDetailsDialog
        )
        super.onDismiss(dialog)
    }

    /**
     * The adapter is built lazily on first use, in onViewCreated or an event handler. Its
     * arguments in order are the click handler, a suggestion checker, the coroutine scope, an
     * empty string, a no-op click listener factory, a frozen-price checker and a delete callback.
     */
    private val myAdapter: ImportantProductRecyclerAdapter by lazy {
        ImportantProductRecyclerAdapter(
            object : CatalogProductViewHolderViewClick {

                override fun changeProductQtdAsync(
                    product: Product,
                    newAmount: Int,
                    escalatedId: String,
                    offerId: String
                ) = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                    // The amount change runs on the IO dispatcher. Its Job's completion handler
                    // receives null on success.
                    OrderInProgress.changeItemAmountAsync(
                        product.productId,
                        newAmount,
                        false,
                        offerId = offerId,
                        escalatedId = escalatedId
                    ).invokeOnCompletion {
                        // Only real failures count here, not success or cancellation. In that case
                        // the row for this product is redrawn through changeItem and the error is
                        // printed.
                        if (it !is CancellationException && it != null) {
                            myAdapter.changeItem(product)
                            it.printStackTrace()
                        }
                    }
                }

                override fun showSuggestedProducts(
                    product: Product,
                    skipDetailsDialog: Boolean,
                    context: Context
                ): View.OnClickListener {
                    // The ViewUtils instance is created with the row's context, and the lookup
                    // runs only when the wrapped listener fires.
                    return getKoin().get<ViewUtils> { parametersOf(context) }.getSafeClickListener {
                        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                            // Suggestions are appended, so repeated clicks build up in one list.
                            // The list is only handed over on dismiss and never shown here.
                            suggestedProductList.addAll(
                                presenter.getSuggestedProductListAsync(
                                    product.productId
                                )
                            )
                            this@ImportantProductNotAddedDialog.skipDetailsDialog =
                                skipDetailsDialog
                            seeSimilarProducts = true
                        }

                    }

                }
            },
            { productId ->
                lifecycleScope.async(Dispatchers.IO) {
                    // Yields a Deferred that is true when the presenter returns at least one
                    // suggestion for the id.
                    presenter.getSuggestedProductListAsync(productId).isNotEmpty()
                }
            },
            lifecycleScope,
            "",
            { View.OnClickListener {} },
            {
                lifecycleScope.async(Dispatchers.IO) {
                    // The frozen-price check also runs on IO and is returned as a Deferred for the
                    // adapter to await.
                    presenter.checkProductHasFrozenPrice(it)
                }
            }, { product ->
                myAdapter.deleteItem(product)
            }
        )
    }

    companion object {
        /**
         * Lets callers write ImportantProductNotAddedDialog(list, listener). The listener is
         * stored as a Parcelable so it comes back from the arguments in onDismiss.
         */
        operator fun invoke(
            productList: ArrayList<Product>,
            onDismissListener: OnDismissListener
        ): ImportantProductNotAddedDialog {
            return ImportantProductNotAddedDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("productList", productList)
                    putParcelable("onDismissListener", onDismissListener)
                }
            }
        }
    }
}
