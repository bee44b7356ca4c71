/*
 * Builds the domain Subsidiary from a ResponseSubsidiaryValue and stamps it with the id of the
 * currently logged user.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.data.remote.response.dto.ResponseSubsidiaryValue
import com.weltalix.prinomex.domain.model.Subsidiary

object ConverterSubsidiary {

    /**
     * The !! makes a logged-in user a precondition; with no current user, this throws
     * NullPointerException.
     */
    fun fromResponseSubsidiaryValue(responseSubsidiaryValue: ResponseSubsidiaryValue) = Subsidiary(
        subsidiaryId = responseSubsidiaryValue.subsidiaryId,
        userId = LoggedUser.currentlyLoggedUser!!.userId,
        name = responseSubsidiaryValue.name,
        supervisor = responseSubsidiaryValue.supervisor,
        sellingEnabled = responseSubsidiaryValue.sellingEnabled
    )

}
