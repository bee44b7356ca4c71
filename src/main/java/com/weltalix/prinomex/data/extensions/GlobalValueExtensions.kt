/*
 * Extensions on a nullable GlobalValue that return the selected client id or selected company id
 * as a non-null String, throwing a dedicated exception when the receiver is null or the field
 * fails the not-empty check.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.exception.SelectedClientIdNotFoundException
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundInGlobalValueException
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

fun GlobalValue?.selectedClientIdNotNullOrThrow(): String {
    if (this == null || !this.selectedClientId.isNotNullOrNotEmptyOrNotBlank()) {
        throw SelectedClientIdNotFoundException()
    }
    return selectedClientId
}

fun GlobalValue?.selectedCompanyIdNotNullOrThrow(): String {
    if (this == null || this.selectedCompany == null || !this.selectedCompany.isNotNullOrNotEmptyOrNotBlank()) {
        // A missing or blank company is reported with the subsidiary-id exception.
        throw SubsidiaryIdNotFoundInGlobalValueException()
    }
    return selectedCompany.nonNullable()
}
