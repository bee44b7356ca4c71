/*
 * Holds one subsidiary string; unlike the request classes, it has no SerializedName.
 */
package com.weltalix.prinomex.data.remote.request.order

data class SubsidiaryCloneB2B(val subsidiary: String)
