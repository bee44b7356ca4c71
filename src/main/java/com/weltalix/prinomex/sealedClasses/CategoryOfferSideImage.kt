/*
 * Two image side objects, each holding a numeric code stored as text.
 */
package com.weltalix.prinomex.sealedClasses

sealed class CategoryOfferSideImage(val side: String) {

    object Right: CategoryOfferSideImage("1")

    object Left: CategoryOfferSideImage("2")

}
