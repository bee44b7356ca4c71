/*
 * Subgroup sort orders with the same names as GroupFilterType but no label string.
 */
package com.weltalix.prinomex.enums

enum class SubGroupFilterType{
    Recent,
    Asc,
    Desc
}
