/*
 * Bridges a customer's saved product list with the current order by checking membership, removing
 * entries, setting amounts and copying the whole list into the cart. Most calls are keyed by the
 * subsidiary and client ids read from globalValueUtils when they run. The write operations launch
 * coroutines on Dispatchers.IO and return their Job, so a caller that needs the outcome must join
 * it. During conversion, stock, special restrictions and restricted-mix flags decide for each
 * product whether it is added through OrderInProgress or reported with an EventBus event.
 */
package com.weltalix.prinomex.domain.usecase.myProductList

import android.widget.Toast
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.events.NoStockDuringConversionEvent
import com.weltalix.prinomex.business.events.QuantityNotAvailableDuringConversionEvent
import com.weltalix.prinomex.business.events.RestrictedProductOnConversionEvent
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.domain.model.MyProductList
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

class MyProductListUseCase(
    private val myProductListRepository: MyProductListRepository,
    val globalValueUtils: GlobalValueUtils,
    private val productRepository: ProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase,
    private val checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    private val orderItemRepository: OrderItemRepository
) : KoinComponent {
    /**
     * Events go to the process-wide default EventBus, so any subscriber registered there receives
     * the conversion results.
     */
    private val eventBus = EventBus.getDefault()
    /**
     * Unlike the constructor dependencies, this repository is resolved lazily by Koin on first
     * use, which works because the class is a KoinComponent.
     */
    private val specialRepository: SpecialRepository by inject()
    /**
     * True when the repository returns an entry for this product under the current subsidiary and
     * client; a null result means the product is not in the list.
     */
    suspend fun isInMyList(productId: String) =
        myProductListRepository.getMyProductListByProductId(
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            productId
        ) != null

    /**
     * The deletion runs in a new IO scope that is not tied to any lifecycle, and the returned Job
     * is the only way to wait for it.
     */
    fun removeProduct(productPresentation: ProductPresentation) = CoroutineScope(Dispatchers.IO).launch {
        myProductListRepository.removeProductFromList(
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId,
            productId = productPresentation.productData.product.productId
        )
    }

    /**
     * Adds each list product to the cart with the list amount plus the amount already in the cart,
     * capped at stock, handling one product at a time.
     */
    fun convertToCart() = CoroutineScope(Dispatchers.IO).launch {
        val myProductList = myProductListRepository.getMyProductListByCustomer(globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId)
        val products = ArrayList<Product>()

        // Products the repository cannot find are printed and dropped, so they never reach the
        // loop below or produce any event.
        myProductList.toList().forEach {
            try {
                products.add(productRepository.getByIdAsync(it.productId, globalValueUtils.safeSubsidiaryId))
            } catch (e: ProductNotFoundException) {
                e.printStackTrace()
            }
        }

        val productsData = loadProductDataUseCase.executeAsync(products)
        productsData.forEach { pd ->
            val amountInList = myProductList.firstOrNull { it.productId == pd.product.productId }?.amount ?: 0
            var amountToAdd = amountInList + pd.amountInCart
            val stock = pd.product.getStockAsync()
            // For example, list 4, cart 2 and stock 5 request 6, which posts a quantity event with
            // 6 and 5 and then adds 5. With stock 0, no quantity event is posted, the amount
            // becomes 0 and the no-stock check below reports it.
            if (stock < amountToAdd) {
                if (stock > 0) {
                    eventBus.post(QuantityNotAvailableDuringConversionEvent(pd.product, amountToAdd, stock))
                }
                amountToAdd = stock
            }
            val restriction = specialRepository.getSpecialByCustomerAndProductId(
                globalValueUtils.clientId, globalValueUtils.safeSubsidiaryId, pd.product.productId
            )?.restriction
            // Special restrictions are checked before stock, so a restricted product with no stock
            // yields only the restricted event.
            if (restriction == "OCULTO" || restriction == "RESTRITO") {
                eventBus.post(RestrictedProductOnConversionEvent(pd))
                return@forEach
            }
            if (amountToAdd <= 0) {
                eventBus.post(NoStockDuringConversionEvent(pd))
                return@forEach
            }
            LoggerUtil.printlnInDebug("--- MyProductListUseCase -- client restricted: ${globalValueUtils.thisClientHasRestrictedMix}, productRestricted: ${pd.isProductInRestrictedMix}")
            // Either the client-wide flag or the per-product restricted-mix flag blocks the add.
            if (globalValueUtils.thisClientHasRestrictedMix || pd.isProductInRestrictedMix) {
                eventBus.post(RestrictedProductOnConversionEvent(pd))
            } else {
                LoggerUtil.printlnInDebug("--- MyProductListUseCase -- adding to cart -> ${pd.product.productId}: ${pd.product.description}")
                // The amount passed is the combined total, not an increment. The call is not
                // awaited, and its completion handler only logs.
                OrderInProgress.changeItemAmountAsync(pd.product.productId, amountToAdd, pd.subsidizedAmount > 0, "", pd.escalatedId, InclusionTypeCode.MagicList.code)
                    .invokeOnCompletion {
                        LoggerUtil.printlnInDebug("--- MyProductListUseCase -- added to cart -> ${pd.product.productId}: ${pd.product.description}")
                    }
            }
            // The 200 ms pause runs only after products that pass the restriction and stock
            // checks, because skipped products return from the lambda before reaching it.
            delay(200L)
        }
    }

    /**
     * Clients with a restricted mix always get an empty list, and the repository is not queried.
     */
    suspend fun getMyProductListByCustomer(subsidiaryId: String, clientId: String): List<MyProductList> {
        return if (globalValueUtils.thisClientHasRestrictedMix) {
            ArrayList()
        } else {
            myProductListRepository.getMyProductListByCustomer(subsidiaryId, clientId)
        }
    }


    /**
     * Stores a list amount for the product, but an amount of zero or less stores nothing.
     * isEditingSave is only logged.
     */
    fun setAmount(productPresentation: ProductPresentation, amount: Int, isEditingSave: Boolean = false) =
            CoroutineScope(Dispatchers.IO).launch {
                var updatedAmount: Int

                LoggerUtil.printlnInDebug("--- MyProductListUseCase -- isEditingSave? $isEditingSave, amount: $amount")


                // Without a selected order, the coroutine ends before any check or save.
                val order = OrderInProgress.selectedOrder ?: return@launch
                val itemsFromOrder = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)

                val item = itemsFromOrder.firstOrNull{
                    it.orderItemId == productPresentation.productData.product.productId
                }

                // A failed multiple-amount check is printed and a toast is shown, but the amount
                // is still saved below.
                try {
                    checkBusinessRulesBusiness.checkIsMultipleAmount(
                        product = productPresentation.productData.product,
                        newAmount = amount,
                        offerId = "",
                        inclusionTypeCode = InclusionTypeCode.MagicList.code,
                        thisNewAmountIsPartial = false
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        Toast.makeText(App.context, e.message, Toast.LENGTH_SHORT).show()
                    }
                }

                // The whole customer list is loaded only to choose between updating and inserting.
                val myProductList = myProductListRepository.getMyProductListByCustomer(globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId)

                // Five-character product ids are suffixed with the subsidiary id
                val productId = if(productPresentation.productData.product.productId.length == 5){
                    "${productPresentation.productData.product.productId}${globalValueUtils.safeSubsidiaryId}"
                } else{
                    // Ids of any other length stay unchanged. For example, 12345 with subsidiary 7
                    // becomes 123457, while 123456 stays as it is.
                    productPresentation.productData.product.productId
                }

                // A non-empty list leads to setProductAmount even when this product has no entry
                // yet, and only an empty list uses addProductToList. toInt throws
                // NumberFormatException if the subsidiary or client id is not numeric.
                if (myProductList.isNotEmpty() && amount > 0) {
                    updatedAmount = amount
                    val product = MyProductList(
                        globalValueUtils.safeSubsidiaryId.toInt(),
                        globalValueUtils.clientId.toInt(),
                        productId,
                        updatedAmount
                    )
                    myProductListRepository.setProductAmount(product)
                } else if (myProductList.isEmpty() && amount > 0) {
                    updatedAmount = amount
                    val product = MyProductList(
                        globalValueUtils.safeSubsidiaryId.toInt(),
                        globalValueUtils.clientId.toInt(),
                        productId,
                        updatedAmount
                    )
                    myProductListRepository.addProductToList(product)
                }
            }

}
