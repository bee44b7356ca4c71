package com.weltalix.prinomex.business

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.extensions.calcDiscount
import com.weltalix.prinomex.business.extensions.calcIncrease
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.safeDivide
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.exception.ShippingValueNotFoundException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.sealedClasses.MultipleSaleType
import kotlin.math.abs

/***
 * Essa classe possui métodos para realizar os cálculos necessários
 * no carrinho e na atualização(checkout)
 */
class FinancierUtils(
    private val appParamsRepository: AppParamsRepository,
    private val orderRepository: OrderRepository,
    private val orderItemRepository: OrderItemRepository,
    private val clientRepository: ClientRepository,
    private val paymentConditionRepository: PaymentConditionRepository
) {

    fun isAmountMultiple(amount: Int, multiple: Int) =
        amount % multiple == 0

    fun getAmountMultiple(type: MultipleSaleType, amount: Int, multiple: Int, productStock: Int): Int {
        var newAmount = amount
        if (!isAmountMultiple(amount, multiple)) {
            // Clamping to stock happens only when amount is not already a multiple, so an exact
            // multiple above stock is returned unchanged; stepping up from stock can still exceed
            // it (stock 7, multiple 5 gives 10).
            if (amount > productStock) {
                newAmount = productStock
            }
            // Loop runs until newAmount is a multiple, stepping down for Previous and up
            // otherwise; e.g. amount 7, multiple 5, stock 20: Previous gives 5, otherwise 10. A
            // multiple of 0 throws ArithmeticException from the modulo.
            while (newAmount % multiple != 0) {
                newAmount = if (type == MultipleSaleType.Previous) {
                    newAmount - 1
                } else {
                    newAmount + 1
                }
            }
        }
        // Stepping down from a negative amount keeps going negative, so the result is floored at 0
        // here.
        if (newAmount < 0) {
            newAmount = 0
        }
        return newAmount
    }


    /***
     * this method receives 2 values, the price and the discount percentage,
     * and applies the discount to the price
     *
     * @param tablePriceWithPaymentConditionPercentage double, price from product or Subtotal (case orderItems)
     * @param discount double, discount percentage
     * @return Final value with discount
     */
    fun calculateSellingPrice(
        tablePriceWithPaymentConditionPercentage: Double,
        discount: Double
    ) =
        tablePriceWithPaymentConditionPercentage.calcDiscount(discount)

    fun getPriceTableWithSelectedPaymentCondition(tablePrice: Double, frozenPrice: Boolean): Double {
        // A frozen price is used as is, without the payment condition increase.
        return if (frozenPrice)
            tablePrice
        else
            getPriceTableWithSelectedPaymentCondition(tablePrice)
    }

    /**
     * this method increase 'PaymentCondition' percentage in price table
     *
     * @param tablePrice, price from product or price of total items (without payment Condition increase)
     * */
    fun getPriceTableWithSelectedPaymentCondition(tablePrice: Double): Double {
        // Uses the percentage cached in OrderInProgress, whereas the async variant below reads it
        // from the repository by payment condition id.
        return tablePrice.calcIncrease(
            OrderInProgress.selectedPaymentConditionPercentageNonNullable
        )
    }

    private suspend fun getPriceTableWithSelectedPaymentConditionAsync(tablePriceWithoutPaymentCondition: Double): Double {
        val paymentConditionId = OrderInProgress.paymentConditionId
        val paymentConditionPercentage = paymentConditionRepository.getPercentageAsync(paymentConditionId)
        return tablePriceWithoutPaymentCondition.calcIncrease(paymentConditionPercentage)
    }

    suspend fun getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(tablePriceWithoutPaymentCondition: Double,
                                                                                             frozenPrice: Boolean): Double {
        var price = tablePriceWithoutPaymentCondition
        if (!frozenPrice) price = getPriceTableWithSelectedPaymentConditionAsync(price)
        return price
    }

    fun sumTotalItemSubsidizedWithDiscount(
        totalItemSubsidized: Double,
        discount: Double
    ): Double {
        // The discount is added only when there is already a subsidy; a zero subsidy stays 0.0
        // whatever the discount, and the discount's sign is dropped.
        return if (totalItemSubsidized != 0.0)
            totalItemSubsidized + abs(discount)
        else 0.0
    }

    fun sumPercentageTotalItemSubsidizedWithDiscount(percentageTotalItemSubsidized: Double,
                                                     percentageDiscount: Double): Double {
        // Same rule as sumTotalItemSubsidizedWithDiscount, but the discount keeps its sign and the
        // sum is rounded.
        return if (percentageTotalItemSubsidized != 0.0)
            (percentageTotalItemSubsidized + percentageDiscount).getRoundedValueAndCorrectDecimalPlaces()
        else 0.0
    }

    /***
     *
     * this method gets the percentage of the difference between the tabela price and the price taken from the selling price
     */
    fun percentageTotalItemSubsidized(
        totalItemSubsidized: Double,
        totalPriceTable: Double
    ) = if (totalItemSubsidized != 0.0 && totalPriceTable > 0)
        ((totalItemSubsidized / totalPriceTable) * 100).getRoundedValueAndCorrectDecimalPlaces()
    else 0.0


    fun calcTotalOrderPrice(totalItemSellingPrice: Double, shippingValue: Double) =
        totalItemSellingPrice + shippingValue

    /**
     * Unlike getShippingPriceInCartAsync, a missing parameter here throws a NullPointerException,
     * and bad numbers throw NumberFormatException, because nothing is wrapped.
     */
    suspend fun getPriceShippingAsync(totalItemSellingPrice: Double): Double {
        val minValueForForShippingFree =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinValueForShippingFree)!!.value.toDouble()
        val shippingValue =
            appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.ShippingValue)!!.value.toDouble()

        return if (totalItemSellingPrice < minValueForForShippingFree) {
            shippingValue
        } else 0.0
    }

    /**
     * this method transforms into a number two valuse (total from the table price and total price from the selling price),
     * convert that number to percent and returns it
     * */
    fun getPercentageTotal(
        totalPriceTable: Double,
        totalSellingPrice: Double
    ) =
        if (totalPriceTable != 0.0) {
            // abs makes the result a size of difference with no sign, so a 10% increase and a 10%
            // discount both give 10; e.g. table 200, selling 180 gives 10.0.
            abs(
                (((totalSellingPrice - totalPriceTable) / totalPriceTable) * 100).getRoundedValueAndCorrectDecimalPlaces(
                )
            )
        } else 0.0

    /** this method calculates the order total and updates it in the order */
    suspend fun updateOrderValuesInCartAsync() {
        // Without a selected order there is nothing to update and the method returns without
        // touching the repository.
        val currentOrder = OrderInProgress.selectedOrder ?: return

        //Faz a busca pela soma dos preço de todos os itens no carrinho
        val totalSellingPriceItemsInCart = orderItemRepository.getItemTotalPriceWithCheckSellingPriceIsZero(currentOrder.orderId)
        //guarda o valor total anterior do pedido
        val billingPriceOldValue = currentOrder.billingPrice
        //Busca o valor do frete
        val shippingPrice = getShippingPriceInCartAsync(totalSellingPriceItemsInCart)
        //Faz a soma entre items e o frete e arredonda
        val billPrice = calcTotalOrderPrice(totalSellingPriceItemsInCart, shippingPrice)
            .getRoundedValueAndCorrectDecimalPlaces()
        currentOrder.run {
            timeStamp = DateUtils.getTimeStamp()
            billingPrice = billPrice
            shippingValue = shippingPrice
            itemsCount = orderItemRepository.getCountProductsInCartAsync()
        }
        // The shipping message is shown only when the rounded total actually changed, so the old
        // billing price must be read before currentOrder.run overwrites it.
        OrderInProgress.canShowShippingMessage = billingPriceOldValue != billPrice
        //faz a alteração do pedido no banco com o valor do pedido
        //e o timestamp do dia
        orderRepository.updateAsync(currentOrder)
    }

    /**
     * Esse método faz a lógica para aplicar o frete grátis e retorna o valor do frete
     * @param total total dos itens no carrinho
     * @throws ShippingValueNotFoundException se os parâmetros do frete não puderem ser obtidos
     */
    private suspend fun getShippingPriceInCartAsync(total: Double): Double {
        // Any failure reading either parameter, including a missing entry hit by the !! or a value
        // that does not parse as a number, is rethrown as ShippingValueNotFoundException, dropping
        // the original cause.
        return try {
            val minimumValueForFreeShipping: Double =
                (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.MinValueForShippingFree))!!.value.toDouble()
            val shippingValue: Double =
                (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.ShippingValue))!!.value.toDouble()
            // Free shipping applies at or above the minimum, while getPriceShippingAsync charges
            // only strictly below it, so both agree at the boundary value.
            if (total >= minimumValueForFreeShipping) 0.0
            else shippingValue
        } catch (e: Exception) {
            throw ShippingValueNotFoundException()
        }
    }

    /**
     * Discount per unit, rounded, e.g. 12.50 minus 11.25 gives 1.25; getTotalDiscount multiplies
     * it by the amount, e.g. 1.25 times 4 gives 5.0.
     */
    fun getDiscountValue(tablePriceWithPaymentCondition: Double, sellingPrice: Double) =
        (tablePriceWithPaymentCondition.safeMinus(sellingPrice)).getRoundedValueAndCorrectDecimalPlaces()

    fun getTotalDiscount(discountValue: Double, amount: Int) =
        discountValue.safeMultiply(amount).getRoundedValueAndCorrectDecimalPlaces()

    /**
     * Returns discountValue as a percent of value, e.g. value 50, discount 5 gives 10.0; a value
     * of 0 or less gives 0.0 instead of dividing.
     */
    fun getSafePercentage(value: Double, discountValue: Double) =
        if (value > 0) discountValue.safeDivide(value).safeMultiply(100) else 0.0

    fun getFormattedShippingPrice(order: Order?, shippingPrice: Double): String {
        // Free text depends on the order's stored shippingValue, not on the shippingPrice
        // argument; a null order always shows the formatted price.
        return if (order != null && order.shippingValue == 0.0) {
            App.context.getStringNonNullable(R.string.shipping_free)
        } else {
            App.context.getStringNonNullable(
                R.string.simple_monetary_format,
                shippingPrice
            )
        }
    }

}
