/*
 * Returns the value of the first AppParams whose keyId equals the given type, passing it through
 * nonNullable() so a missing key is covered.
 */
package com.weltalix.prinomex.extensions

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.model.AppParams

fun List<AppParams>.findInAppParamsList(typeKeyId: AppParamsTypeKeyId): String {
    return this.find { it.keyId == typeKeyId.type }?.value.nonNullable()
}
