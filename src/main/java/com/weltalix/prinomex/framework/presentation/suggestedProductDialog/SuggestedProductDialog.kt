/*
 * Shows products in a horizontal carousel inside a dialog, with one item per page, and scrolls
 * once on first layout to the product that was passed in. Arrow buttons move one item at a time
 * and are hidden at either end. The companion invoke stores the dismiss listener, product list,
 * selected product and inclusion code in the arguments, and puts weakFragment in a static field.
 * onViewCreated runs initSuggestedProductList, which builds the adapter and its click handlers,
 * then sets up the layout manager, snap helper, scroll listener and arrows. Suggested products
 * that the handlers fetch are collected, handed to the listener in onDismiss, and the Koin scope
 * is closed in onDestroy.
 */
package com.weltalix.prinomex.framework.presentation.suggestedProductDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.OnDismissListener
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.adapter.FullSuggestedProductAdapter
import com.weltalix.prinomex.framework.presentation.catalogProductFragment.ProductViewHolderViewClick
import com.weltalix.prinomex.framework.presentation.imageViewerProductDialog.ImageViewerProductDialog
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.qualifier.named

class SuggestedProductDialog : DialogFragment(), KoinComponent {

    /**
     * The scope id is fixed, so getOrCreateScope returns the open scope if one already exists, and
     * dialogs alive at the same time share it until one of them closes it in onDestroy.
     */
    private val scopeForSuggestedProductDialog =
        getKoin().getOrCreateScope("SuggestedProductDialog", named("SuggestedProductDialog"))
    /**
     * Property initializers run in declaration order, so the scope above must be created before
     * the presenter is resolved from it.
     */
    private val presenter: SuggestedProductDialogPresenter =
        scopeForSuggestedProductDialog.get()
    /**
     * Lazy, so context is read on first use in onLayoutCompleted, after the fragment is attached,
     * not when the fragment is constructed.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy { LinearSmoothScroller(context) }
    /**
     * Later layout passes, such as those after item updates, must not pull the carousel back to
     * the selected product, so only the first pass scrolls.
     */
    private var alreadyScrolledToCorrectPosition = false
    /**
     * Each suggested-products fetch appends to this list, so repeated taps accumulate entries, and
     * onDismiss reports whatever it holds at that moment.
     */
    private val suggestedProductList = arrayListOf<ProductData>()
    private lateinit var adapter: FullSuggestedProductAdapter
    /**
     * Falls back to the default code when the arguments or the key are missing.
     */
    private val inclusionTypeCode by lazy {
        arguments?.getInt(
            "inclusionTypeCode",
            InclusionTypeCode.Default.code
        ) ?: InclusionTypeCode.Default.code
    }
    /**
     * Becomes true only after a suggested-products fetch has added its results.
     */
    private var seeSuggestedProducts = false

    companion object {

        /**
         * Static and shared by all instances, so every invoke overwrites it and the most recently
         * built dialog wins; reading it before any invoke throws.
         */
        lateinit var weakFragment: WeakReference<Fragment>

        /**
         * As an operator, invoke lets callers write SuggestedProductDialog(...) like a constructor
         * while the arguments go into the Bundle.
         */
        operator fun invoke(
            onDismissListener: OnDismissListener,
            productPresentationList: ArrayList<ProductPresentation>,
            selectedProduct: Product,
            weakFragment: WeakReference<Fragment>,
            inclusionTypeCode: Int
        ): SuggestedProductDialog {
            val myFragment = SuggestedProductDialog()
            val args = Bundle()
            args.putParcelable("onDismissListener", onDismissListener)
            // The list is stored as Serializable and cast back to ArrayList<ProductPresentation>
            // when read in initSuggestedProductList.
            args.putSerializable("productPresentationList", productPresentationList)
            args.putParcelable("selectedProduct", selectedProduct)
            args.putInt("inclusionTypeCode", inclusionTypeCode)
            myFragment.arguments = args
            SuggestedProductDialog.weakFragment = weakFragment
            return myFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature is requested before the dialog receives this view as its content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the dialog installs the returned view as its own content.
        return inflater.inflate(R.layout.suggested_product_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared so the layout fills the whole dialog window.
        dialog?.setTitle(null)
        initSuggestedProductList()
    }

    override fun onDestroy() {
        // Closing the scope before super lets the next dialog create a fresh scope under the same
        // id.
        scopeForSuggestedProductDialog.close()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If the listener is absent or of another type, the safe cast gives null and no callback
        // is made.
        val listener = arguments?.getParcelable<Parcelable>("onDismissListener") as? OnDismissListener
        listener?.dismissed(
            seeSuggestedProducts,
            suggestedProductList
        )
        super.onDismiss(dialog)
    }

    private fun initSuggestedProductList() = safeRun {
        adapter = FullSuggestedProductAdapter(
            clickHandlers = object : ProductViewHolderViewClick {
                // lifecycleScope cancels this work when the fragment is destroyed; the amount
                // change uses the dialog's inclusion code.
                override fun changeProductQtdAsync(
                    productPresentation: ProductPresentation,
                    newAmount: Int,
                    escalatedId: String,
                    offerId: String
                ) = lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    OrderInProgress.changeItemAmountAsync(
                        itemId = productPresentation.productData.product.productId,
                        newAmount = newAmount,
                        escalatedId = escalatedId,
                        inclusionTypeCode = inclusionTypeCode
                    )
                }

                override fun showSuggestedProducts(
                    productPresentation: ProductPresentation,
                    skipDetailsDialog: Boolean
                ) {
                    // Runs on IO, so the list and flag are written off the main thread; a dismiss
                    // before the fetch finishes reports only what was added so far.
                    lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                        suggestedProductList.addAll(
                            presenter.getSuggestedProductsList(
                                productPresentation.productData.product.productId
                            )
                        )
                        seeSuggestedProducts = true
                    }
                }

                override fun getInclusionCode() = inclusionTypeCode

                // The photo viewer is opened with the default inclusion code, not this dialog's.
                override fun showProductPhotos(product: Product) {
                    safeRun {
                        if (context != null && product != null) {
                            ImageViewerProductDialog(
                                requireContext(),
                                lifecycleScope,
                                product,
                                InclusionTypeCode.Default.code
                            ).show()
                        }
                    }
                }
            },
            coroutineScope = lifecycleScope
        )
        // requireArguments throws when no arguments were set, so the dialog has to be created
        // through invoke.
        val selectedProduct = requireArguments().getParcelable<Product>("selectedProduct")
        val productPresentationList = requireArguments().getSerializable("productPresentationList") as ArrayList<ProductPresentation>

        // view is non-null here because this runs from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager =
            object : LinearLayoutManager(context) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    super.onLayoutCompleted(state)
                    // Scrolls once to the selected product after the first layout
                    safeRun {
                        if (!alreadyScrolledToCorrectPosition) {
                            // Example: with ids [A, B, C] and B selected, position is 1; when
                            // nothing matches, the carousel starts at 0.
                            val selectedItem =
                                productPresentationList.find { it.productData.product.productId == selectedProduct?.productId.nonNullable() }
                            val position = if (selectedItem != null) {
                                productPresentationList.indexOf(selectedItem)
                            } else {
                                0
                            }
                            smoothScroller.targetPosition = position
                            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager?.startSmoothScroll(
                                smoothScroller
                            )

                            alreadyScrolledToCorrectPosition = true
                        }
                    }
                }
            }.apply {
                orientation = RecyclerView.HORIZONTAL
            }

        // The snap helper settles each fling on a single item, which is what makes the arrows move
        // one page at a time.
        PagerSnapHelper().attachToRecyclerView(view!!.findViewById(R.id.suggested_product_list))

        // The items must be added before the itemCount check below, otherwise the count would
        // still be 0.
        addInRecyclerView(productPresentationList)

        // With zero or one item no listener is added, and the arrows keep the visibility set in
        // the layout.
        if (adapter.itemCount > 1) {
            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)
                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        safeRun {
                            val currentlyVisibleItemPosition =
                                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                            // When no item is fully visible, for example mid-scroll, the position
                            // is -1 and the else branch shows both arrows.
                            when (currentlyVisibleItemPosition) {
                                0 -> {
                                    view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.visibility =
                                        View.INVISIBLE
                                    view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.visibility =
                                        View.VISIBLE
                                }
                                // Example: with 5 items, position 4 hides the right arrow; with 2
                                // items, positions 0 and 1 hit the first two branches.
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
                    }
                })
        }
        // This uses the first item that is even partly visible, so from first visible 3 the
        // carousel scrolls to 2.
        view!!.findViewById<AppCompatImageView>(R.id.left_arrow)?.setOnClickListener {
            // From position 0 this stays at 0, and the fallback 0 also applies when the layout
            // manager is missing.
            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)
                ?.smoothScrollToPosition((view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?.minus(1)?.coerceAtLeast(0) ?: 0)
        }

        // Example: first visible 2 scrolls to 3; 0 is used when the layout manager is missing.
        view!!.findViewById<AppCompatImageView>(R.id.right_arrow)?.setOnClickListener {
            view!!.findViewById<RecyclerView>(R.id.suggested_product_list)
                ?.smoothScrollToPosition((view!!.findViewById<RecyclerView>(R.id.suggested_product_list)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    ?.plus(1) ?: 0)
        }
    }

    private fun addInRecyclerView(productPresentationList: ArrayList<ProductPresentation>) {
        // The adapter must already be assigned, because this is called only after
        // initSuggestedProductList has built it.
        adapter.addAll(productPresentationList)
    }
}
