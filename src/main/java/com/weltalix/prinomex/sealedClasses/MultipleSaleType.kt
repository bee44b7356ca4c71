/*
 * Direction used to step to the previous or next sale among several.
 */
package com.weltalix.prinomex.sealedClasses

sealed class MultipleSaleType {
    object Previous : MultipleSaleType()
    object Next : MultipleSaleType()
}
