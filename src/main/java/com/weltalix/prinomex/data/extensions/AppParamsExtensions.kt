/*
 * Looks up and selects app parameters by matching each entry's keyId against AppParamsTypeKeyId
 * keys.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * Takes the value of the first matching entry; both a missing match and a null value go through
 * nonNullable.
 */
fun List<AppParams>.findInAppParamsList(typeKeyId: AppParamsTypeKeyId): String {
    return this.firstOrNull { it.keyId == typeKeyId.keyId }?.value.nonNullable()
}

/**
 * Keeps the receiver's order and drops entries whose keyId matches none of the requested keys.
 */
fun List<AppParams>.filteredInAppParamsList(typeKeyIdList: List<AppParamsTypeKeyId>): List<AppParams> {
    return this.filter { appParams ->
        typeKeyIdList.any { appParams.keyId == it.keyId }
    }
}
