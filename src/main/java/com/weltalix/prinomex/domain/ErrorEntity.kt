/*
 * Lists the failures the domain layer can report as a closed set of data-free singleton objects.
 * Because the class is sealed, a when over ErrorEntity can cover every case without an else
 * branch. Each case is one shared instance, so cases are matched by type or identity.
 */
package com.weltalix.prinomex.domain

sealed class ErrorEntity {
    /**
     * Generic is the only case here with no specific cause in its name.
     */
    object Generic : ErrorEntity()
    object Login : ErrorEntity()
    object WrongBarcode : ErrorEntity()

    object StockInsufficient : ErrorEntity()
    object CreditsLimitsInsufficient : ErrorEntity()

    object AccessDenied : ErrorEntity()
    object PartialSyncFailed : ErrorEntity()
    object SyncFullFailed : ErrorEntity()
    object NoNetwork : ErrorEntity()

    object UserAccessForbiddenInSubsidiary : ErrorEntity()

    object UserCannotSellToCurrentClient : ErrorEntity()

    object UserIdIsEmpty : ErrorEntity()
    object SubsidiaryIdNotFound : ErrorEntity()
    object SubsidiaryIdNotFoundInGlobalValue : ErrorEntity()
    object SubsidiaryNotFound : ErrorEntity()

    object ProductActivatorNotFound : ErrorEntity()
    object ProductNotFound : ErrorEntity()
    object ProductBonusNotFound : ErrorEntity()
    object PriceTableProductNotFound : ErrorEntity()
    object ProductHasMultipleOffer : ErrorEntity()
    object PaymentConditionNotFound : ErrorEntity()
    object LoggedUserNotFound : ErrorEntity()

    object GlobalValueNotFound : ErrorEntity()
    object ShippingValueNotFound : ErrorEntity()


    /**
     * No case carries values, so the old amount, new amount or multiple that failed is not
     * available from the error itself.
     */
    object OldAmountEqualsNewAmount : ErrorEntity()
    object AmountBelowZero : ErrorEntity()
    object AmountNotMultiple : ErrorEntity()
    object MaximumItemAmountInCart : ErrorEntity()

    object CopyingSubsidizedOrderIsNotAllowed : ErrorEntity()

    object SyncError : ErrorEntity()

    object CheckOnTrimMemory : ErrorEntity()
    /**
     * This object is separate from ClientOrSubsidiaryNotFoundInMemory below, so handlers must
     * match each one on its own.
     */
    object PosTryRefreshClientOrSubsidiaryNotFoundInMemory: ErrorEntity()
    object ClientOrSubsidiaryNotFoundInMemory : ErrorEntity()
    object CloseOrder : ErrorEntity()
    object CloseOrderWhenIsDeleted : ErrorEntity()

    object FailedShowDetailDialog : ErrorEntity()

    /**
     * This object is separate from UserAccessForbiddenInSubsidiary, so the two never compare
     * equal.
     */
    object UserAccessForbiddenInSubsidiaryCompletedMessage : ErrorEntity()
}
