package com.weltalix.prinomex.model

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.events.OrderQualityChangedEvent
import com.weltalix.prinomex.events.UpdateInfoCompletedEvent
import com.weltalix.prinomex.exception.ProductHasMultipleOfferException
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.usecases.CheckBusinessRulesUseCase
import com.weltalix.prinomex.usecases.CopyOrderUseCase
import com.weltalix.prinomex.usecases.EscalatedProductUseCases
import com.weltalix.prinomex.usecases.RecalculateOrderUseCase
import com.weltalix.prinomex.usecases.UpdatePaymentsUseCase
import com.weltalix.prinomex.usecases.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.offer.OfferUtils
import com.weltalix.prinomex.view.utils.OrderQualityIndicatorView
import java.util.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

// Holds the state of the order in progress and the coroutine-based checks,
// updates and lookups made on the open order.
object OrderInProgress: Observable(), KoinComponent {

    private val orderItemRepository: OrderItemRepository by inject()
    private val productRepository: ProductRepository by inject()
    private val copyOrderUseCase: CopyOrderUseCase by inject()
    private val escalatedProductUseCases: EscalatedProductUseCases by inject()
    private val checkBusinessRulesUseCase: CheckBusinessRulesUseCase by inject()
    private val recalculateOrderUseCase: RecalculateOrderUseCase by inject()
    private val modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase by inject()
    private val financierUtils: FinancierUtils by inject()
    private val updatePaymentUseCase: UpdatePaymentsUseCase by inject()
    private val escalatedInOrderRepository: EscalatedInOrderRepository by inject()
    private val orderRepository: OrderRepository by inject()
    private val orderItemOfferRepository: OrderItemOfferRepository by inject()
    private val offerInOrderRepository: OfferInOrderRepository by inject()
    private val paymentFormRepository: PaymentFormRepository by inject()
    private val paymentConditionRepository: PaymentConditionRepository by inject()
    private val offerUtils: OfferUtils by inject()
    private val globalValueUtils: GlobalValueUtils by inject()
    val eventBus: EventBus by inject()

    /**
     * Tied to the process lifecycle, so launched work is cancelled only when the whole app process
     * scope ends, not with a screen.
     */
    private val coroutineScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    /**
     * Maps product id to the offer id the user picked for it in the current order.
     */
    private val selectedOfferByUserArrayMap = ArrayMap<String, String>()

    private var selectedOrder: Order? = null
    private var paymentCondition: PaymentCondition? = null
    private var paymentForm: PaymentForm? = null

    private var paymentConditionId: String = ""
    private var paymentFormId: String = ""

    /**
     * Runs the refresh on the IO dispatcher; the returned Job can be used to wait for or cancel
     * it.
     */
    private fun updateInfo() = coroutineScope.launch(Dispatchers.IO) {
        updateInfoAsync()
    }

    fun checkCurrentUser() {
        checkBusinessRulesUseCase.checkCurrentUser()
    }

    fun checkCanSellToCurrentClientInCurrentSubsidiary() {
        checkBusinessRulesUseCase.checkCanSellToCurrentClientInCurrentSubsidiary()
    }

    /**
     * Returns the exception instead of throwing it so the caller can use it in a throw expression.
     */
    fun dispatchMultipleOffersException(productId: String, allAmountOfProduct: Int, offerIdsList: List<String>): ProductHasMultipleOfferException {
        ObservableUtils.notifyShowSelectOfferToAddInCartDialog(productId, allAmountOfProduct, offerIdsList)
        return ProductHasMultipleOfferException(productId)
    }

    private suspend fun getCurrentOfferAsync(
            offerIdArgs: String,
            offerIdList: List<String>,
            product: Product,
            newAmount: Int,
            quantityOfTheSameProductAndNonSubsidizedInCart: Int
    ): String {

        // An explicit offer id wins over every lookup; only a null, empty or blank argument falls
        // through to the list-based choice.
        if (offerIdArgs.isNullOrEmptyOrBlank().not()) {
            return offerIdArgs
        }

        // One candidate offer is used directly; several need the user's stored choice or the cart;
        // no candidates yields an empty id.
        return when {
            offerIdList.size == 1 -> offerIdList.first()
            offerIdList.size > 1 -> {
                val selectedOfferId = getSelectedOfferByUserArrayMapNonNullable(product.productId)
                when {
                    selectedOfferId.isNullOrEmptyOrBlank().not() -> selectedOfferId
                    // With exactly one non-subsidized entry of this product in the cart, its offer
                    // can be reused unless the amount grows past what is already there.
                    quantityOfTheSameProductAndNonSubsidizedInCart == 1 -> {

                        val productId = product.productId
                        val allAmount = orderItemRepository.getAllAmountInCartByItemIdAsync(productId = productId)

                        // Raising the amount above the cart total could split it across offers, so
                        // the user is asked to pick one; for example 5 in cart and 8 requested
                        // throws, while 3 requested reuses the saved offer.
                        if (newAmount > allAmount) {
                            // The dialog is shown before the exception is thrown, so callers that
                            // catch it only need to stop their own flow.
                            throw dispatchMultipleOffersException(
                                    productId = product.productId,
                                    allAmountOfProduct = newAmount,
                                    offerIdsList = offerIdList
                            )
                        }

                        val offerId = orderItemRepository.getItemOfferIdInCartAsync(productId)

                        offerId
                    }
                    else -> throw dispatchMultipleOffersException(
                            productId = product.productId,
                            allAmountOfProduct = newAmount,
                            offerIdsList = offerIdList
                    )
                }
            }
            else -> ""
        }
    }

    private suspend fun deleteSavedItemWithoutOffer(savedItemWithoutOfferForDeleted: OrderItem?) {
        savedItemWithoutOfferForDeleted?.let { orderItemRepository.deleteAsync(savedItemWithoutOfferForDeleted) }
    }

    private fun checkIsMultipleAmount(product: Product, newAmount: Int, offerId: String, thisNewAmountIsPartial: Boolean) {
        checkBusinessRulesUseCase.checkIsMultipleAmount(
                product = product,
                newAmount = newAmount,
                offerId = offerId,
                thisNewAmountIsPartial = thisNewAmountIsPartial
        )
    }

    private fun checkStock(newAmount: Int, productStock: Int) {
        checkBusinessRulesUseCase.checkStock(newAmount, productStock)
    }

    private suspend fun checkCreditLimitAsync(sellingPrice: Double, newAmount: Int, savedAmount: Int) {
        checkBusinessRulesUseCase.checkCreditLimit(
                sellingPrice = sellingPrice,
                newAmount = newAmount,
                savedAmount = savedAmount
        )
    }

    /**
     * The wrapped use case takes the saved amount first, so the argument order is swapped here.
     */
    private fun checkNewAmountNotEqualsSavedAmount(correctAmount: Int, savedAmount: Int) {
        checkBusinessRulesUseCase.checkNewAmountNotEqualsSavedAmount(savedAmount, correctAmount)
    }

    /**
     * Same swapped order as above: saved amount first, then the new amount.
     */
    private fun checkAmountBellowZero(correctAmount: Int, savedAmount: Int) {
        checkBusinessRulesUseCase.checkAmountBellowZero(savedAmount, correctAmount)
    }

    suspend fun setOrderQuality() {
        val qualityCommission = orderItemRepository.getOrderQualityValueCommissionAsync()
        eventBus.post(OrderQualityChangedEvent(qualityCommission))
    }

    /**
     * Resets the indicator to the NORMAL level without reading the cart.
     */
    private fun resetOrderQuality() {
        eventBus.post(OrderQualityChangedEvent(OrderQualityIndicatorView.OrderQuality.NORMAL.level))
    }

    private fun calculateSellingPrice(tablePriceWithPaymentConditionPercentage: Double, discount: Double): Double =
            financierUtils.calculateSellingPrice(tablePriceWithPaymentConditionPercentage, discount)

    private suspend fun getTablePriceWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition: Double): Double =
            financierUtils.getPriceTableWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition)

    /**
     * An empty string means no order is selected.
     */
    fun getSelectedOrderIdNonNullable(): String = selectedOrder?.orderId ?: ""

    /**
     * Zero percentage when no payment condition is loaded.
     */
    fun getSelectedPaymentConditionPercentageNonNullable(): Double =
            paymentCondition?.percentage ?: 0.0

    fun getSelectedOfferByUserArrayMapNonNullable(productId: String): String =
            selectedOfferByUserArrayMap[productId] ?: ""

    fun getBillingPriceNonNullable(): Double =
            selectedOrder?.billingPrice.nonNullable()

    /**
     * True only when a selected order with a non-null id has been loaded.
     */
    fun hasOpenOrder() = selectedOrder?.orderId != null

    suspend fun recalculateCurrentOrderAsync(
            force: Boolean = false
    ) {
        recalculateOrderUseCase.recalculateCurrentOrderAsync(force)
    }

    /**
     * Only clears the in-memory fields; the ids reset to empty so the next refresh reloads both
     * entities.
     */
    fun clearPaymentFormAndConditionToClient() {
        paymentCondition = null
        paymentForm = null
        paymentConditionId = ""
        paymentFormId = ""
    }

    private suspend fun updateInfoAsync() {
        // Without a saved selected order nothing is updated, so the previous state and quality
        // indicator stay as they were.
        val savedSelectedOrder = orderRepository.getSelectedOrderAsync() ?: return

        // Offer choices are keyed by product id only, so they are dropped when a different order
        // becomes selected; otherwise a choice from one order would apply to another.
        if (selectedOrder?.orderId != savedSelectedOrder.orderId) {
            selectedOfferByUserArrayMap.clear()
        }

        selectedOrder = savedSelectedOrder

        // Payment data is refreshed before recalculating quality, which may depend on the selected
        // payment condition.
        updatePaymentConditionAndPaymentForm(savedSelectedOrder)

        recalculateOrderUseCase.setupOrderQualityValue()

        setOrderQuality()

        // Completion is posted last, so listeners see the order, payment data and quality already
        // updated.
        notifyUpdateInfoCompleted()
    }

    private suspend fun updatePaymentConditionAndPaymentForm(savedSelectedOrder: Order) {

        // Lookups only run when the id changes; a null id on the order is stored as an empty
        // string, so it is compared against the empty default on the next call.
        if (paymentConditionId != savedSelectedOrder.paymentConditionId) {
            paymentConditionId = savedSelectedOrder.paymentConditionId ?: ""
            paymentCondition = paymentConditionRepository.getPaymentConditionByIdAsync(paymentConditionId)
        }

        if (paymentFormId != savedSelectedOrder.paymentFormId) {
            paymentFormId = savedSelectedOrder.paymentFormId ?: ""
            paymentForm = paymentFormRepository.getPaymentFormByIdAsync(paymentFormId)
        }
    }

    private fun notifyUpdateInfoCompleted() {
        eventBus.post(UpdateInfoCompletedEvent())
    }

    /**
     * Always reporting a change lets notifyObservers reach observers without calling setChanged
     * first.
     */
    override fun hasChanged() = true

    enum class ProductChangeType {
        ADD, REMOVE, CHANGE_PLUS, CHANGE_MINUS
    }

}
