/*
 * Two directions, PREVIOUS and NEXT, used for multiple-sale handling.
 */
package com.weltalix.prinomex.enums

enum class MultipleSaleType{
    PREVIOUS,
    NEXT
}
