/*
 * Guards order edits with business-rule checks that either return quietly or stop the caller. Most
 * failing checks first post an EventBus event so a subscriber can react, then throw a typed
 * exception so the calling operation aborts. Some failures are also reported through
 * SafeCrashlytics. checkAmountBellowZero posts no event. Exception messages come from string
 * resources via App.context and fall back to an empty string when the context is null. Checks
 * depend on shared state read at call time: LoggedUser, GlobalValueUtils flags and
 * OrderInProgress.paymentFormId.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.AmountNotMultipleEvent
import com.weltalix.prinomex.business.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.business.events.ProductStockInsufficientEvent
import com.weltalix.prinomex.business.events.UserAccessForbiddenEvent
import com.weltalix.prinomex.business.events.UserCannotSellToCurrentClientEvent
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.exception.AmountBelowZeroException
import com.weltalix.prinomex.exception.AmountNotMultipleException
import com.weltalix.prinomex.exception.CreditsLimitsInsufficientException
import com.weltalix.prinomex.exception.StockInsufficientException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryCompletedMessageException
import com.weltalix.prinomex.exception.UserAccessForbiddenInSubsidiaryException
import com.weltalix.prinomex.exception.UserCannotSellToCurrentClientException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.sealedClasses.PaymentFormType
import com.weltalix.prinomex.utils.extensions.nonNullable

import org.greenrobot.eventbus.EventBus

/**
 * The collaborators are injected and only read here: rule helpers, the event bus for
 * notifications, and the database used to build the crash-log snapshot.
 */
class CheckBusinessRulesBusiness(
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils,
    private val eventBus: EventBus,
    private val db: AppDatabase,
    private val creditLimitUtils: CreditLimitUtils
) {
    /**
     * User checks run before the client check. The first failure throws, so later checks are
     * skipped and only that failure's event is posted.
     */
    fun checkUserAndClient() {
        checkCurrentUser()
        checkCanSellToCurrentClientInCurrentSubsidiary()
    }

    /**
     * Relies on a flag already computed in GlobalValueUtils. The event is posted before the throw
     * so listeners are notified even though the caller aborts.
     */
    fun checkCanSellToCurrentClientInCurrentSubsidiary() {
        if (!globalValueUtils.canSellToCurrentClientInCurrentSubsidiary) {
            eventBus.post(UserCannotSellToCurrentClientEvent())
            throw UserCannotSellToCurrentClientException()
        }
    }

    /**
     * Selling permission is checked before the user-id check. A user with selling disabled throws
     * here and never reaches checkLoggedUserHasUserId.
     */
    fun checkCurrentUser() {
        checkThisUserEnableToSell()
        checkLoggedUserHasUserId()
    }

    private fun checkThisUserEnableToSell() {
        if (!LoggedUser.sellingEnabled) {
            eventBus.post(UserAccessForbiddenEvent())

            val enableSellingMessage = if (LoggedUser.sellingEnabled) {
                "Sim"
            } else {
                "Não"
            }

            // The message combines the subsidiary id, the current user id and the yes/no selling
            // text. It is reused for both the logged exception and the thrown one.
            val message = App.context?.getString(
                R.string.user_access_forbidden_complete_message,
                globalValueUtils.subsidiaryId, LoggedUser.currentUserId, enableSellingMessage
            ) ?: ""

            // Reporting is wrapped so that a failure while building the LogUtil memory snapshot or
            // while logging is only printed. The forbidden-access exception below is still thrown
            // either way.
            try {
                SafeCrashlytics.logException(
                    UserAccessForbiddenInSubsidiaryCompletedMessageException(
                        LogUtil(globalValueUtils, db).getValuesOnMemory(), message
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            throw UserAccessForbiddenInSubsidiaryException(message)

        }
    }

    private fun checkLoggedUserHasUserId() {
        LoggedUser.checkLoggedUserHasUserId()
    }

    /**
     * Rejects an amount only when nothing is saved yet and the new amount is negative. For
     * example, saved 0 and new -1 throws, while saved 3 and new -1 passes. The same exception
     * instance is reported to Crashlytics and then thrown. No event is posted.
     */
    fun checkAmountBellowZero(
        savedAmount: Int,
        newAmount: Int,
    ) {
        if (savedAmount == 0 && newAmount < 0) {
            val message =
                App.context?.getString(R.string.amount_below_zero_exception_message) ?: ""
            val errorCode =
                ExceptionsErrorCodes.AmountBellowZeroException.errorCode
            val e = AmountBelowZeroException(message, errorCode)
            SafeCrashlytics.logException(e)
            throw e
        }
    }

    /**
     * Multiplicity is judged by FinancierUtils against product.multipleSale. The event carries the
     * amount, product, offer id, inclusion type and partial flag, so a listener has the full
     * context of the rejected edit.
     */
    fun checkIsMultipleAmount(
        product: Product,
        newAmount: Int,
        offerId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean,
    ) {
        if (!financierUtils.isAmountMultiple(
                newAmount,
                product.multipleSale
            )
        ) {
            eventBus.post(
                AmountNotMultipleEvent(
                    newAmount,
                    product,
                    offerId,
                    inclusionTypeCode,
                    thisNewAmountIsPartial
                )
            )
            throw AmountNotMultipleException(
                App.context?.getString(R.string.amount_not_multiple_exception_message).nonNullable(),
                ExceptionsErrorCodes.AmountNotMultipleException.errorCode
            )
        }
    }

    /**
     * Only a strictly greater amount fails. With stock 5, an amount of 5 passes and 6 throws. No
     * Crashlytics report is made here.
     */
    fun checkStock(newAmount: Int, productStock: Int) {
        if (newAmount > productStock) {
            eventBus.post(ProductStockInsufficientEvent())
            val message = App.context?.getString(R.string.stock_insufficient_exception_message) ?: ""
            val errorCode = ExceptionsErrorCodes.StockInsufficientException.errorCode
            throw StockInsufficientException(message, errorCode)
        }
    }

    /**
     * Suspends because the credit-limit lookup is a suspend call. Both conditions must hold to
     * fail: the client lacks credit for this change and the order's payment form is not credit
     * card. Credit-card orders skip the limit.
     */
    suspend fun checkCreditLimitAsync(sellingPrice: Double, newAmount: Int, savedAmount: Int) {
        if (creditLimitUtils.isClientHasNoCreditLimitForTheCurrentOrderAsync(
                sellingPrice,
                newAmount,
                savedAmount
            )
            &&
            OrderInProgress.paymentFormId != PaymentFormType.CreditCard.paymentFormId
        ) {
            // The event reports only the value being added, never a negative one. For example,
            // with price 2.5, saved 4 and new 10: (10-4) = 6 and 6 × 2.5 = 15.0. When new is below
            // saved, the added amount is clamped to 0, giving 0.0.
            var orderItemAmountWithoutOldAmount = newAmount - savedAmount
            if (orderItemAmountWithoutOldAmount < 0) {
                orderItemAmountWithoutOldAmount = 0
            }
            val newTotalOrderItem: Double = sellingPrice safeMultiply orderItemAmountWithoutOldAmount
            eventBus.post(CreditLimitInsufficientEvent(newTotalOrderItem))
            throw CreditsLimitsInsufficientException()
        }
    }
}
