/*
 * Three sealed singletons naming sub-group filter choices; they carry no data.
 */
package com.weltalix.prinomex.sealedClasses

sealed class SubGroupFilterType{
    object Recent : SubGroupFilterType()
    object Asc : SubGroupFilterType()
    object Desc : SubGroupFilterType()
}
