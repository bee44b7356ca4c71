/*
 * Product list filters, from spotlight and stock through offers and mix to new and OTHER.
 */
package com.weltalix.prinomex.enums

enum class ProductFilterType{
    SPOTLIGHT,
    WITH_STOCK,
    WITH_DISCOUNT,
    IN_OFFER,
    IM_LUCKY,
    MY_MIX,
    NEW,
    OTHER
}
