/*
 * Shows products in a horizontal carousel inside a dialog that snaps to one page at a time, and
 * reports back when the dialog closes. The companion invoke packs the dismiss listener, the
 * product list and the selected product into the arguments bundle. onViewCreated then builds the
 * adapter, the layout manager, the snap helper and the arrow buttons inside a lifecycle coroutine.
 * After the first completed layout, the list smooth-scrolls once to the selected product. Tapping
 * a product's suggestions control fills suggestedProductList and sets seeSuggestedProducts, and
 * onDismiss passes both to the listener.
 */
package com.weltalix.prinomex.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.getProductDataList
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.SuggestedProductDialogPresenter
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OnDismissListener
import com.weltalix.prinomex.utils.ViewUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.CatalogProductViewHolderViewClick
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.view.adapter.FullSuggestedProductAdapter
import com.weltalix.prinomex.view.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SuggestedProductDialog : DialogFragment() {

    companion object {

        /**
         * Reading this before any invoke call throws UninitializedPropertyAccessException. It is
         * read only as the fallback when parentFragment is not a BaseFragment.
         */
        lateinit var baseFragment: BaseFragment

        /**
         * Lets callers write SuggestedProductDialog(listener, list, product, fragment) in place of
         * a constructor with arguments.
         */
        operator fun invoke(
            onDismissListener: OnDismissListener,
            productList: ArrayList<Product>,
            selectedProduct: Product,
            baseFragment: BaseFragment
        ): SuggestedProductDialog =
            SuggestedProductDialog().apply {
                // These keys must match the ones read back in onDismiss and
                // suggestedProductListInit, or those reads find nothing.
                arguments = Bundle().apply {
                    putParcelable("onDismissListener", onDismissListener)
                    putSerializable("productList", productList)
                    putParcelable("selectedProduct", selectedProduct)
                }
            }.also {
                // The fragment is kept in a static field, not in the arguments bundle, so every
                // dialog instance shares the last one passed here; a dialog restored after the
                // process is recreated takes its parent fragment instead.
                this.baseFragment = baseFragment
            }
    }

    private lateinit var adapter: FullSuggestedProductAdapter
    /**
     * onLayoutCompleted runs after every layout pass, so without this flag each relayout would
     * scroll back to the selected product.
     */
    private var alreadyScrolledToCorrectPosition = false
    /**
     * Set only by the suggestions click handler and then handed to the dismiss listener.
     */
    private var seeSuggestedProducts = false

    /**
     * The scope id and qualifier are fixed strings, so getOrCreateScope returns a scope with this
     * id if one is already open. The presenter is resolved from it as soon as the dialog is
     * constructed.
     */
    private val scopeForSuggestedProductDialog =
        getKoin().getOrCreateScope("SuggestedProductDialog", named("SuggestedProductDialog"))
    private val presenter: SuggestedProductDialogPresenter =
        scopeForSuggestedProductDialog.get(SuggestedProductDialogPresenter::class)
    /**
     * Resolved lazily with the current context, which is attached by the time the click handler
     * first uses it.
     */
    private val viewUtils: ViewUtils by inject { parametersOf(context) }

    /**
     * Lazy so that context is read after attach; the scroller is used only for the one-time jump
     * to the selected product.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        LinearSmoothScroller(context)
    }


    /**
     * Grows with each suggestions tap; lists from repeated taps are appended, duplicates included.
     */
    private val suggestedProductList = arrayListOf<Product>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.suggested_product_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the title and asks the dialog window for no title bar.
        dialog?.setTitle(null)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        suggestedProductListInit()
    }

    override fun onDestroy() {
        // Closes the Koin scope before the fragment finishes its own teardown.
        scopeForSuggestedProductDialog.close()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If the argument is missing or is not an OnDismissListener, the cast gives null and
        // nothing is reported.
        val listener = (arguments?.getParcelable("onDismissListener") as? OnDismissListener)
        listener?.dismissed(seeSuggestedProducts, suggestedProductList)
        super.onDismiss(dialog)
    }

    private fun suggestedProductListInit() {
        // Runs on the main dispatcher, so every view lookup and assignment below happens on the UI
        // thread; failures go to the shared exception handler.
        lifecycleScope.launch(DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler) {
            adapter = FullSuggestedProductAdapter(
                object : CatalogProductViewHolderViewClick {
                    override fun changeProductQtdAsync(
                        product: Product,
                        newAmount: Int,
                        escalatedId: String,
                        offerId: String
                    ): Job {
                        // Runs the amount change on IO and returns its Job, so the caller can wait
                        // for it or cancel it.
                        return lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                            OrderInProgress.changeItemAmountAsync(
                                product.productId,
                                newAmount,
                                false,
                                null,
                                escalatedId,
                            )

                        }
                    }

                    override fun showSuggestedProducts(
                        product: Product,
                        skipDetailsDialog: Boolean,
                        context: Context
                    ): View.OnClickListener {
                        // Each click starts an IO coroutine that fetches the suggestions for this
                        // product and appends them.
                        return viewUtils.getSafeClickListener {
                            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                                val list = presenter.getSuggestedProductsList(product.productId)
                                suggestedProductList.addAll(list)
                                seeSuggestedProducts = true
                            }
                        }
                    }

                },
                { productId ->
                    OnClickListenerImageProductDetail(parentFragment as? BaseFragment ?: baseFragment, productId)
                },
                lifecycleScope,
                {productId ->
                    lifecycleScope.async(Dispatchers.IO){
                        // Each call yields a Deferred that the adapter can await for that
                        // product's frozen-price check.
                        presenter.checkProductHasFrozenPrice(productId)
                    }
                }
            )

            // May be null; in that case indexOf below gives -1.
            val selectedProduct = requireArguments().getParcelable<Product>("selectedProduct")

            @Suppress("UNCHECKED_CAST")
            val list = requireArguments().getSerializable("productList") as ArrayList<Product>

            // The RecyclerView is looked up by id at each use instead of being cached.
            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.adapter = adapter

            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager =
                object : LinearLayoutManager(context) {
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        if (!alreadyScrolledToCorrectPosition) {
                            // For a list [A, B, C] with B selected, the target is 1; if the
                            // selected product is not in the list, the target is -1.
                            smoothScroller.targetPosition = list.indexOf(selectedProduct)
                            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager?.startSmoothScroll(
                                smoothScroller
                            )
                            alreadyScrolledToCorrectPosition = true
                        }
                    }
                }.also {
                    it.orientation = LinearLayoutManager.HORIZONTAL
                }

            // Makes a fling settle on a single item, so each product occupies one page.
            PagerSnapHelper().attachToRecyclerView(view!!.findViewById(R.id.suggested_product_list))

            // Suspends while the product data is built, then hands the list to the adapter.
            this@SuggestedProductDialog.addInRecyclerView(list)

            // The arrow-updating listener is registered only for two or more items; with one item,
            // the arrows keep their layout visibility.
            if (list.size > 1) {
                view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // With 5 items, position 0 hides the left arrow, 4 hides the right arrow,
                        // and 1 to 3 show both. A -1 (no item fully visible) or a null layout
                        // manager also falls into the else branch.
                        when ((recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()) {
                            0 -> {
                                view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.visibility =
                                    View.INVISIBLE
                                view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.visibility =
                                    View.VISIBLE
                            }
                            adapter.itemCount - 1 -> {
                                view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.visibility =
                                    View.INVISIBLE
                                view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.visibility =
                                    View.VISIBLE
                            }
                            else -> {
                                view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.visibility =
                                    View.VISIBLE
                                view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.visibility =
                                    View.VISIBLE
                            }
                        }
                    }
                })
            }
            view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.setOnClickListener {
                // Steps one page from the first partly visible item; at position 0 this stays at
                // 0, and when the layout manager is absent it falls back to 0.
                view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.smoothScrollToPosition(
                    (view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?.minus(1)?.coerceAtLeast(0) ?: 0
                )
            }
            // Steps one page forward from the first partly visible item, for example from 2 to 3.
            // The result is not clamped to the last index, and a missing layout manager gives 0.
            view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.setOnClickListener {
                view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.smoothScrollToPosition(
                    (view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?.plus(1) ?: 0
                )
            }
        }
    }

    private suspend fun addInRecyclerView(productList: ArrayList<Product>) {
        // The data list is built on the calling coroutine before any adapter change, so both lists
        // reach the adapter together.
        val productDataList = productList.getProductDataList()
        // Posting to the main looper defers the adapter update to a later message, after the
        // current main-thread work, including the setup above, has finished.
        Handler(Looper.getMainLooper()).post {
            adapter.addAll(productList, productDataList)
        }
    }
}
