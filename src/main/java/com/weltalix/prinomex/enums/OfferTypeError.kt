/*
 * Names the two activation limits an offer can reach: offer-wide or per client.
 */
package com.weltalix.prinomex.enums

enum class OfferTypeError{
    REACHED_THE_LIMIT_OF_OFFER_MAX_ACTIVATIONS,
    REACHED_THE_LIMIT_OF_CLIENT_ACTIVATIONS
}
