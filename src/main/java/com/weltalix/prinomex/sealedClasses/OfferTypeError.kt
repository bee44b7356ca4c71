/*
 * Reasons an offer activation is refused: a limit for the whole offer or a limit for one client.
 */
package com.weltalix.prinomex.sealedClasses

sealed class OfferTypeError {
    object ReachedLimitOfOfferMaxActivations : OfferTypeError()
    object ReachedLimitOfClientActivations : OfferTypeError()
}
