/*
 * Shows one manual offer with several bonus products and lets the user change quantities and pick
 * bonuses. onViewCreated reads the offer from the navigation arguments and builds the adapter.
 * loadOfferInfo then fetches product groups, activators, bonuses and the cart order through the
 * presenter on the IO dispatcher. It splits them into subgroups, fills the shared lists and, on
 * the main thread, attaches the adapter and refreshes the header labels and progress bar. Adapter
 * lambdas, the progress bar and the select-bonus dialog read those lists, so they see empty data
 * until loading finishes. The presenter comes from a Koin scope opened when the fragment is built
 * and closed in onDestroy.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.asBonusProductAsync
import com.weltalix.prinomex.extensions.getAmountActivatedNonNullable
import com.weltalix.prinomex.extensions.getRemainingAmountToActivateNonNullable
import com.weltalix.prinomex.extensions.getRemainingValueToActivateNonNullable
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferActivatorProduct
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.SubGroup
import com.weltalix.prinomex.presenter.OfferManualMultipleBonusFragmentPresenter
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.InstanceStatePersister
import com.weltalix.prinomex.utils.interfaces.click_handlers.OfferManualViewHolderClickHandlers
import com.weltalix.prinomex.utils.listener.OnClickListenerImageProductDetail
import com.weltalix.prinomex.utils.listener.OnClickListenerTitleProductShowMoreInformation
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.view.activity.BaseActivity
import com.weltalix.prinomex.view.adapter.OfferManualMultipleBonusRecyclerAdapter
import com.weltalix.prinomex.view.dialog.ImageViewerProductDialog
import com.weltalix.prinomex.view.dialog.ProductDetailDialog
import com.weltalix.prinomex.view.dialog.SelectBonusProductDialog
import com.weltalix.prinomex.view.fragment.menu.InternalMenuFragment
import com.weltalix.prinomex.view.utils.Crumb
import kotlinx.android.synthetic.main.offer_manual_multiple_bonus_fragment_layout.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class OfferManualMultipleBonusFragment : InternalMenuFragment(), OfferManualViewHolderClickHandlers {

    /**
     * getOrCreateScope hands back the open scope with this id if one exists, or creates it.
     * onDestroy closes it, so a later instance starts with a new scope.
     */
    private val scopeForOfferManualMultipleBonusFragment =
        getKoin().getOrCreateScope(qualifier = named("OfferManualMultipleBonusFragment"),
            scopeId = "OfferManualMultipleBonusFragment"
        )
    /**
     * Resolved eagerly at construction, so the scope above must be open before this field
     * initializes.
     */
    internal val presenter: OfferManualMultipleBonusFragmentPresenter =
        scopeForOfferManualMultipleBonusFragment.get()
    internal val offerUtils: OfferUtils by inject()
    internal lateinit var adapter: OfferManualMultipleBonusRecyclerAdapter

    /**
     * Appended to by loadOfferInfo. The adapter's description lambda looks subgroup ids up here.
     */
    internal val subGroupList = ArrayList<SubGroup>()
    /**
     * Holds every product loaded for the offer's groups. SelectBonusClickListener offers its
     * non-subsidized entries as bonus choices.
     */
    internal val offerProductsList = ArrayList<Product>()
    /**
     * Products classed as activators. setProgressBarAsync sends their ids to the presenter to
     * count activated amounts.
     */
    internal val activatorsList = ArrayList<OfferActivatorProduct>()
    internal val bonusProductList = ArrayList<OfferBonusProduct>()

    /**
     * Set from the navigation arguments, then possibly replaced by the presenter callbacks in
     * loadOfferInfo.
     */
    internal var offer: Offer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.let {
        // Inflates with the container's context, not the inflater passed in. With no container the
        // fragment has no view.
        LayoutInflater.from(it.context).inflate(
            R.layout.offer_manual_multiple_bonus_fragment_layout, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter is built, because setOfferManualMultipleBonusRecyclerAdapter
        // dereferences offer with !!. Missing arguments throw here.
        offer = OfferManualMultipleBonusFragmentArgs.fromBundle(arguments!!).offer
        adapter = setOfferManualMultipleBonusRecyclerAdapter()
        fragmentLifecycleObserver.addOnDestroyCallback { }
        // Only launches a coroutine and returns at once. The list and header fill in later.
        loadOfferInfo()
        onClickSelectBonus()
    }

    override fun getCrumb() =
        Crumb(context!!).apply {
            // Uses an empty string in the label when there is no offer.
            label = context.getString(
                R.string.offer_manual_multiple_bonus_fragment_crumb_label,
                offer?.offerId.orEmpty()
            )
            setOnClickListener {
                try {
                    // popBackStack with inclusive false returns true only when this destination is
                    // on the stack and something was popped. Filters are reset only in that case.
                    if (findNavController().popBackStack(R.id.offerManualMultipleBonusFragment, false)) {
                        resetFilters(false)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    pickCrumb()
                    resetFilters(false)
                    // A redirected arrival returns straight to the catalog product list. Otherwise
                    // it goes one step up. Any navigation failure is only printed.
                    if (OfferManualFragmentArgs.fromBundle(arguments!!).fromRedirect) {
                        findNavController().popBackStack(R.id.catalogProductListFragment, false)
                    } else {
                        findNavController().navigateUp()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // Closed before super.onDestroy so the scoped presenter is released with the fragment.
        scopeForOfferManualMultipleBonusFragment.close()
        super.onDestroy()
    }

    /**
     * The lambdas reference the adapter field, which is assigned only after this returns. That
     * works because they run later, from the adapter.
     */
    private fun setOfferManualMultipleBonusRecyclerAdapter(): OfferManualMultipleBonusRecyclerAdapter =
        OfferManualMultipleBonusRecyclerAdapter(
            this,
            offer!!.offerId,
            { subGroupId -> subGroupList.find { subGroup -> subGroup.subGroupId == subGroupId }?.description.orEmpty() },
            { productId -> adapter.itemList.distinctBy { it.groupId }.map { it.productId }.contains(productId) },
            this::showProductPhotos,
            lifecycleScope,
            {
                openShowMoreInformationDialog(requireContext(), it)
            },
            {
                OnClickListenerImageProductDetail(this, it)
            },
            {
                // Sets the amount to 0 with an empty escalated id, removing the product from the
                // offer.
                changeProductQtdAsync(it, 0, "", offer!!.offerId)
            })

    override fun showSuggestedProducts(
        product: Product,
        skipDetailsDialog: Boolean,
        context: Context
    ): View.OnClickListener =
        viewUtils.getSafeClickListener {
            // The matching-products lookup runs on IO. Adding goes through the offer shortcut, and
            // choosing a bonus goes through changeBonusInOfferAsync.
            getMatchingProducts(
                baseProduct = product,
                context = requireContext(),
                lifecycleScope = lifecycleScope,
                coroutineContext = Dispatchers.IO,
                addToCart = {
                    updateOfferByAppShortcut(
                        it, offer!!, presenter
                    )
                },
                onSelectBonus = ::changeBonusInOfferAsync
            )
        }

    override fun changeProductQtdAsync(
        product: Product,
        newAmount: Int,
        escalatedId: String,
        offerId: String
    ): Job = lifecycleScope.launch(Dispatchers.IO) {
        // Runs on IO. The returned Job lets callers wait for or cancel the change.
        presenter.changeProductQntAsync(product.productId, newAmount, offerId, escalatedId)
    }.apply {
        // The snack appears only when the job completes normally, the amount is not 0 and the
        // view still exists.
        invokeOnCompletion { cause ->
            val currentView = view
            if (cause != null || newAmount == 0 || currentView == null) return@invokeOnCompletion
            viewUtils.postSnack(currentView) {
                snackBar.setText(
                    getString(
                        R.string.product_added_to_order,
                        product.description
                    )
                )
            }
        }
    }

    override fun showProductPhotos(product: Product) {
        ImageViewerProductDialog(this, product).show()
    }

    override fun openShowMoreInformationDialog(
        context: Context,
        product: Product
    ): View.OnClickListener =
        OnClickListenerTitleProductShowMoreInformation(product.productId) {
            // The listener only opens the product's photo viewer.
            showProductPhotos(product)
        }

    private fun loadOfferInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Each async is awaited at once, so these steps run one after another, not in
            // parallel. The result pairs every product from all groups with the group lookup
            // itself.
            val product = async {
                val groups = presenter.getOfferByProductsCodeAsync(offer?.productGroupIds)
                groups.groups.mapNotNull {
                    // Each group is queried on its own. mapNotNull drops groups that return null,
                    // and only the first half of each returned pair is kept.
                    presenter.getProductsByGroupAsync(
                        productGroup = listOf(it),
                        offerType = offer?.offerType.orEmpty()
                    )
                }.flatMap { pairs ->
                    pairs.flatMap { it.first }
                } to groups
            }.await()

            val activators = async {
                presenter.getActivatorsAsync(offer?.productActivatorIds, productList = product.first)
            }.await()

            val bonus = async {
                // The offer type picks the bonus lookup: same-product passes false, choiceable
                // passes true, and any other type gets no bonuses.
                when (offer?.offerType) {
                    OfferBonusType.SAME_PRODUCT.offerValue -> presenter.getBonusAsync(
                        offer?.productBonusIds,
                        product.first,
                        false
                    )
                    OfferBonusType.CHOICEABLE_PRODUCT.offerValue -> presenter.getBonusAsync(
                        offer?.productBonusIds,
                        product.first,
                        true
                    )
                    else -> emptyList()
                }
            }.await()

            val order = async { presenter.getCartOrdersAsync(offer?.offerId.orEmpty()) }.await()
            // Activators come first, then bonuses, so a product in both appears twice.
            val offerList = activators.plus(bonus)
            val subGroups = async {
                val index = 0
                // Items are grouped under their product's subgroup. The fixed label "NIVEL 1" is
                // used whenever that lookup yields null.
                val offerProductsMap = offerList.groupBy {
                    val product1 = activators.find { product2 -> product2.productId == it.productId }
                        ?.let { product.first.findProductOrCloned(product, index) }
                        ?: bonus.find { bonus -> bonus.productId == it.productId }
                            ?.let { product.first.findProductOrCloned(product, index) }
                    when {
                        product1 != null -> product1.subgroup
                        else -> "NIVEL 1"
                    }
                }
                // For each subgroup, the first offer item sharing the group of the subgroup's
                // first entry stands in for the whole subgroup's amounts. Subgroups with no such
                // item become null and are dropped by filterNotNull.
                offerProductsMap.map { (key, value) ->
                    offerList.find { it.groupId == value.first().groupId }?.let { activableProduct ->

                        val index = 0

                        val activator = activators.find { product2 ->
                            product2.productId == activableProduct.productId
                        }?.let { product.first.findProductOrCloned(product, index) }

                        val bonusItem = bonus.find { it.productId == activableProduct.productId }
                            ?.let { product.first.findProductOrCloned(product, index) }
                        // Adds up the quantities of cart items whose activator list holds the
                        // representative product. Items with a null list count as no match. Two
                        // matching items with quantities 2 and 3 give 5.
                        val activatorAmount = order.orderItemList.filter { orderItem ->
                            orderItem.offerActivatorProduct?.any { activatorProduct ->
                                activatorProduct.productId == activableProduct.productId
                            } ?: false
                        }.sumBy {
                            it.quantity
                        }
                        // Adds up the selected quantities of the chosen bonuses for the
                        // representative product.
                        val bonusAmount = order.listSelectedBonusId.filter { bonus ->
                            bonus.productId == activableProduct.productId
                        }.sumBy { it.selectedQuantity }


                        SubGroup(
                            description = key,
                            productList = ArrayList(value.onEach { activableProduct ->
                                activableProduct.isBonus = when {
                                    // The bonus check runs first, so a group holding any bonus
                                    // product is marked same-product even if it also holds an
                                    // activator. The test looks at every item in the same group,
                                    // not only this product.
                                    offerList.any {
                                        it.groupId == activableProduct.groupId && bonus.any { bonusProduct ->
                                            it.productId == bonusProduct.productId
                                        }
                                    } -> OfferBonusType.SAME_PRODUCT.value
                                    offerList.any {
                                        it.groupId == activableProduct.groupId && activators.any { bonusProduct ->
                                            it.productId == bonusProduct.productId
                                        }
                                    } -> OfferBonusType.ACTIVATOR.value
                                    else -> OfferBonusType.NONE.value
                                }

                                activableProduct.listOffers =
                                    offer?.let { listOf(it.offerId) } ?: emptyList()

                                // Every product in the subgroup gets the same total, taken from
                                // the representative product.
                                activableProduct.selectedQuantity = when (activableProduct.isBonus) {
                                    OfferBonusType.SAME_PRODUCT.value -> bonusAmount
                                    OfferBonusType.ACTIVATOR.value -> activatorAmount
                                    else -> 0
                                }

                                activableProduct.allowedQuantity = when (activableProduct.isBonus) {
                                    // Bonuses allowed overall minus those already chosen, with
                                    // null treated as 0. For 2 bonuses per activation, 3
                                    // activations and 1 chosen, this gives 2*3-1 = 5. It can go
                                    // negative.
                                    OfferBonusType.SAME_PRODUCT.value -> {
                                        (offer?.amountOfBonusThatCanBeSelected.orZero() * offer?.offerTimes.orZero()) - bonusAmount
                                    }
                                    OfferBonusType.ACTIVATOR.value -> {
                                        activableProduct.maxQuantity
                                    }
                                    else -> 0
                                }

                                activatorsList.addAll(value.filter { it.isBonus == OfferBonusType.ACTIVATOR.value })
                                bonusProductList.addAll(value.filter { it.isBonus == OfferBonusType.SAME_PRODUCT.value })
                            })
                        )
                    }
                }.filterNotNull()
            }.await()

            // Appended from the IO coroutine, not the main thread.
            subGroupList.addAll(subGroups)
            offerProductsList.addAll(product.first)

            // Whatever offer the presenter passes back replaces the current one, and the header is
            // refreshed on Main.
            presenter.provideOfferWithValidBonuses(offer) {
                offer = it
                withContext(Dispatchers.Main) {
                    updateOfferHeaderAsync()
                }
            }


            presenter.provideExpiredOffer(offer) {
                offer = it
                // requireView throws if the view has already been destroyed when this callback
                // runs.
                viewUtils.trackedColdSnack(
                    requireView(),
                    message = getString(R.string.offer_expired, it.offerDescription)
                )
            }

            withContext(Dispatchers.Main) {
                with(recycler_view) {
                    val dividerItemDecoration =
                        DividerItemDecoration(context, (layoutManager as LinearLayoutManager).orientation)
                    addItemDecoration(dividerItemDecoration)
                    // Inside with(recycler_view), a bare adapter means RecyclerView.adapter, so
                    // the qualified name is needed to reach the fragment's field.
                    adapter = this@OfferManualMultipleBonusFragment.adapter
                    try {
                        updateOfferHeaderAsync()
                        // Errors from the header refresh or the list submission are only printed.
                        this@OfferManualMultipleBonusFragment.adapter.submitList(subGroups) {}
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun onClickSelectBonus() {
        requireView().findViewById<AppCompatTextView>(R.id.select_bonus).setOnClickListener {
            // Read at click time. A missing flag gives null, and orFalse turns that into false.
            val students = arguments?.getBoolean("students")
            showSuggestedExclusiveProducts(
                customOrder = presenter.getCustomOrder(true),
                context = requireContext(),
                lifecycleScope = lifecycleScope,
                offer = offer,
                onSelectBonus = ::changeBonusInOfferAsync,
                addToCart = {
                    updateOfferByAppShortcut(
                        it, offer!!, presenter = presenter
                    )
                },
                isForStudents = students.orFalse(),
            )
        }
    }

    /**
     * Runs on the main dispatcher and returns null when there is no offer. It fetches this offer's
     * state in the order, derives the activated and remaining figures, then updates both labels
     * and the progress bar.
     */
    internal fun updateOfferHeaderAsync(): Deferred<Unit?> =
        lifecycleScope.async(DispatcherCompensation.mainDispatcher) {
            offer?.let {
                val custom = presenter.getOfferInOrderAsync(offerId)
                val amountActivated = getAmountActivatedNonNullable(custom)
                val remainingAmountToActivate = getRemainingAmountToActivateNonNullable(custom, it)
                val remainingValueToActivate = getRemainingValueToActivateNonNullable(custom, it)
                setActivationAmountLabel(it, amountActivated, remainingAmountToActivate)
                setActivationRemainingLabel(it, remainingAmountToActivate, remainingValueToActivate)
                setProgressBarAsync(amountActivated)
            }
        }

    private fun setActivationAmountLabel(
        offer: Offer,
        amountActivated: Int,
        remainingAmountToActivate: Int
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.activation_amount).apply {
            text = getString(
                R.string.offer_activation,
                amountActivated.toString(),
                if (offer.amountToActivate != remainingAmountToActivate && remainingAmountToActivate != 0) {
                    amountActivated.plus(1).toString()
                } else {
                    amountActivated.toString()
                }
            )
        }
    }

    private fun setActivationRemainingLabel(
        offer: Offer,
        remainingAmountToActivate: Int,
        remainingValueToActivate: Double
    ) {
        requireView().findViewById<AppCompatTextView>(R.id.activation_remaining).apply {
            // A value requirement of 0.0 means the offer is counted by units, so the remaining
            // count is shown. Otherwise the remaining money value is shown. Each refresh also
            // shows a toast with the same figure.
            text = if (offer.valueToActivate == 0.0) {
                viewUtils.toast(
                    getString(
                        R.string.offer_activation_remaining,
                        "$remainingAmountToActivate"
                    ),
                    0
                )
                getString(
                    R.string.remaining_amount_to_activation,
                    remainingAmountToActivate.toString()
                )
            } else {
                viewUtils.toast(
                    getString(
                        R.string.offer_activation_remaining,
                        getString(R.string.simple_monetary_format, remainingValueToActivate)
                    ),
                    0
                )
                getString(
                    R.string.remaining_amount_to_activation,
                    getString(R.string.simple_monetary_format, remainingValueToActivate)
                )
            }
        }
    }

    internal suspend fun setProgressBarAsync(amountActivated: Int) {
        // Does nothing when no offer is loaded.
        val offer = offer ?: return
        val percentage =
            presenter.calculateOfferProgressBarPercentageAsync(offer).toInt()
        val activatorsAmount = presenter.getActivatorsAmountAsync(
            activatorsList.map { it.productId },
            offer.offerId
        ).toInt()
        withContext(DispatcherCompensation.mainDispatcher) {
            viewUtils.setProgressBar(
                activity = this@OfferManualMultipleBonusFragment.activity,
                percent = with(if (amountActivated == 1) 100 else percentage) {
                    if (this > 100) 100 else this
                },
                current = with(
                    when {
                        // The current count is capped at the amount needed, then at 100. With 10
                        // needed and 12 activators counted, it shows 10 of 10.
                        activatorsAmount > offer.amountToActivate -> offer.amountToActivate
                        else -> activatorsAmount
                    }
                ) {
                    if (this > 100) 100 else this
                },
                max = offer.amountToActivate
            )
        }
    }

    /**
     * Called with the similar products found by the detail dialog. It navigates to the catalog
     * list for the product's subgroup on the UI thread and prints any navigation error.
     */
    private inner class ShowMoreInformationHandler(private val product: Product) :
        (List<Product>) -> Unit {
        override fun invoke(similarProducts: List<Product>) {
            lifecycleScope.launch {
                try {
                    activity?.runOnUiThread {
                        val navigationController =
                            Navigation.findNavController((activity as BaseActivity), R.id.root)
                        navigationController
                            .navigate(
                                OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                                    similarProducts.toTypedArray(), product.subgroupId, product.lucky,
                                    null
                                )
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the detail dialog for the tapped product, with the same catalog navigation as
     * ShowMoreInformationHandler.
     */
    private inner class ProductDetailHandler : (Product) -> Unit {
        override fun invoke(product: Product) {
            ProductDetailDialog(
                this@OfferManualMultipleBonusFragment,
                product
            ) { similarProducts ->
                try {
                    activity?.runOnUiThread {
                        val navigationController =
                            Navigation.findNavController((activity as BaseActivity), R.id.root)
                        navigationController
                            .navigate(
                                OfferManualFragmentDirections.actionOfferManualFragmentToCatalogProductListFragment(
                                    similarProducts.toTypedArray(), product.subgroupId, product.lucky,
                                    null
                                )
                            )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun openShowMoreInformationDialog(product: Product) {
        ProductDetailDialog(
            this,
            product,
            ShowMoreInformationHandler(product)
        )
    }

    override suspend fun hasSuggestedProduct(productId: String): Boolean {
        return presenter.hasSuggestedProductAsync(productId)
    }

    override val productDetailHandler: (Product) -> Unit = ProductDetailHandler()

    override val onClickSelectBonus: View.OnClickListener = SelectBonusClickListener()

    /**
     * Stores a bundle under the offer-list fragment's class name with mustRedirectToOffer set to
     * false.
     */
    override val onViewCreatedAction = {
        InstanceStatePersister.saveInstanceState(
            OfferListFragment::class.java.simpleName,
            Bundle().apply { putBoolean("mustRedirectToOffer", false) }
        )
    }

    /**
     * Offers the loaded non-subsidized products as bonus choices in a dialog.
     */
    private inner class SelectBonusClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The transaction is begun at click time and is only used by show below.
            val fm = childFragmentManager.beginTransaction()
            val products = ArrayList(offerProductsList.filter {
                !it.subsidized
            })
            lifecycleScope.launch {
                // Each product is converted to a bonus item in order, inside the coroutine.
                val bonusArray = Array(products.size) {
                    products[it].asBonusProductAsync()
                }
                withContext(DispatcherCompensation.mainDispatcher) {
                    // whenResumed holds the dialog back until the fragment is resumed, so it is
                    // not shown while paused or stopped.
                    this@OfferManualMultipleBonusFragment.whenResumed {
                    SelectBonusProductDialog(
                        bonusArray,
                        offer!!
                    ).apply {
                        // The same bonus array and offer are also put into the dialog's arguments
                        // bundle.
                        arguments = Bundle().apply {
                            putSerializable("bonusProductList", bonusArray)
                            putParcelable("offer", this@OfferManualMultipleBonusFragment.offer)
                        }
                        show(fm, SelectBonusProductDialog::class.java.simpleName)
                    }
                    }
                }
            }

        }
    }
}
