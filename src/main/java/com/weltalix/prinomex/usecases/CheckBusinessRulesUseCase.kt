/*
 * Applies order business rules as guard methods. Each check returns normally when the rule holds
 * and throws a domain exception when it fails, which aborts the caller's operation. Most failures
 * first post an EventBus event so subscribers can react. Some also send the exception to
 * SafeCrashlytics. Messages come from App.context resources and fall back to an empty string when
 * there is no context.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.AmountNotMultipleEvent
import com.weltalix.prinomex.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.events.ProductStockInsufficientEvent
import com.weltalix.prinomex.events.UserAccessForbiddenEvent
import com.weltalix.prinomex.events.UserCannotSellToCurrentClientEvent
import com.weltalix.prinomex.exception.AmountBelowZeroException
import com.weltalix.prinomex.exception.AmountNotMultipleException
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.exception.OldAmountEqualsNewAmountException
import com.weltalix.prinomex.exception.StockInsufficientException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryCompletedMessageException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryException
import com.weltalix.prinomex.exception.UserCannotSellToCurrentClientException
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.LogUtil
import com.weltalix.prinomex.utils.LoggedUser
import com.weltalix.prinomex.utils.SafeCrashlytics
import org.greenrobot.eventbus.EventBus

class CheckBusinessRulesUseCase(
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils,
    private val eventBus : EventBus) {
    /**
     * Verifica se o vendedor logado pode vender para o cliente na filial logada
     */
    fun checkCanSellToCurrentClientInCurrentSubsidiary() {
        // The event is posted before the throw, so subscribers are notified even if the caller
        // catches the exception.
        if (!globalValueUtils.canSellToCurrentClientInCurrentSubsidiary) {
            eventBus.post(UserCannotSellToCurrentClientEvent())
            throw UserCannotSellToCurrentClientException()
        }
    }


    fun checkCurrentUser() {
        // Runs the selling-permission check first, so a forbidden user fails before the user id
        // check runs.
        checkThisUserEnableToSell()
        checkLoggedUserHasUserId()
    }

    /**
     * Verifica se o usuário logado pode fazer vendas na filial logada
     */
    private fun checkThisUserEnableToSell() {
        if (!LoggedUser.sellingEnabled) {
            eventBus.post(UserAccessForbiddenEvent())
            // Turns the selling flag into the "Sim"/"Não" text shown in the message.
            val permissaoVenda: String = if (LoggedUser.sellingEnabled) "Sim" else "Não"
            val message = App.context?.getString(
                    R.string.user_access_forbidden_complete_message,
                    globalValueUtils.subsidiaryId,
                    LoggedUser.currentUserId,
                    permissaoVenda
            ) ?: ""

            // The logging call is wrapped so any failure while logging cannot replace the access
            // exception thrown below.
            try {
                SafeCrashlytics.logException(
                        UserAccessForbiddenInSubsidiaryCompletedMessageException(
                                LogUtil(globalValueUtils).getValuesOnMemory(),
                                message
                        )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            throw UserAccessForbiddenInSubsidiaryException(message)
        }
    }

    private fun checkLoggedUserHasUserId() {
        LoggedUser.checkLoggedUserHasUserId()
    }


    /**
     * Verifica se o campo "novo preço"/"nova quantidade" é diferente do valor salvo
     */
    fun checkNewAmountNotEqualsSavedAmount(savedAmount: Int, newAmount: Int) {
        // For example, saved 5 and new 5 throws; the exception is logged through also before it
        // propagates.
        if (savedAmount == newAmount) {
            throw OldAmountEqualsNewAmountException(
                App.context?.getString(R.string.old_amount_equals_new_amount_exception_message)
                    ?: "", ExceptionsErrorCodes.OLD_AMOUNT_EQUALS_NEW_AMOUNT_EXCEPTION.errorCode
            ).also {
                SafeCrashlytics.logException(it)
            }
        }
    }

    /**
     * Verifica se o novo valor é menor que zero
     */
    fun checkAmountBellowZero(savedAmount: Int, newAmount: Int) {
        // Negatives are rejected only when nothing is saved yet. Saved 0 with new -1 throws, but
        // saved 3 with new -1 passes this check.
        if (savedAmount == 0 && newAmount < 0) {
            throw AmountBelowZeroException(
                App.context?.getString(R.string.amount_below_zero_exception_message)
                    ?: "", ExceptionsErrorCodes.AMOUNT_BELOW_ZERO_EXCEPTION.errorCode
            ).also {
                SafeCrashlytics.logException(it)
            }
        }
    }

    /**
     * Verifica se a quantidade é múltipla
     */
    fun checkIsMultipleAmount(product: Product, newAmount: Int, offerId : String, thisNewAmountIsPartial : Boolean) {
        // The event carries the amount, product, offer id and partial flag so the handler can
        // respond. Unlike the amount checks above, this failure is not logged to SafeCrashlytics.
        if (!financierUtils.isAmountMultiple(newAmount, product.multipleSale)) {
            eventBus.post(AmountNotMultipleEvent(
                newAmount,product,offerId,thisNewAmountIsPartial))
            throw AmountNotMultipleException(
                App.context?.getString(R.string.amount_not_multiple_exception_message)
                    ?: "", ExceptionsErrorCodes.AMOUNT_NOT_MULTIPLE_EXCEPTION.errorCode
            )
        }
    }

    fun checkStock(newAmount: Int, productStock: Int) {
        // The comparison is strict. With stock 10, a new amount of 10 passes and 11 throws.
        if (newAmount > productStock) {
            eventBus.post(ProductStockInsufficientEvent())
            throw StockInsufficientException(
                App.context?.getString(R.string.stock_insufficient_exception_message)
                    ?: "",
                ExceptionsErrorCodes.STOCK_INSUFFICIENT_EXCEPTION.errorCode
            )
        }
    }

    suspend fun checkCreditLimit(sellingPrice: Double, newAmount: Int, savedAmount: Int) {
        // Fails only when financierUtils reports an insufficient limit and the payment form is not
        // "CC".
        if (financierUtils.clientDoesntHaveCreditLimitAsync(
                sellingPrice,
                newAmount,
                savedAmount
            ) && OrderInProgress.paymentFormId != "CC"
        ) {
            val additionAmount = newAmount - savedAmount
            // Only the added units are priced. Saved 2, new 5 at 10.0 gives 30.0; saved 5, new 3
            // is clamped to 0 units.
            val totalPrice = sellingPrice.safeMultiply(if (additionAmount < 0) 0 else additionAmount)
            eventBus.post(CreditLimitInsufficientEvent(totalPrice))
            throw CreditsLimitsInsufficientException()
        }
    }
}
