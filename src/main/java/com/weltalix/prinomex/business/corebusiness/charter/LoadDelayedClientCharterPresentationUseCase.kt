/*
 * Maps delayed client charters to presentation models, building the delayed-total, open-total and
 * client-label strings from resources and masking the client CNPJ.
 */
package com.weltalix.prinomex.business.corebusiness.charter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.DelayedClientCharter
import com.weltalix.prinomex.domain.model.DelayedClientCharterPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.applyCnpjMask

class LoadDelayedClientCharterPresentationUseCase {
    /**
     * App.context is read on every getString call, so a null context throws only when a non-empty
     * list is mapped, and an empty list returns empty without touching it. The arguments are
     * positional, so their order must match the DelayedClientCharterPresentation constructor.
     */
    fun execute(delayedClientCharterList: List<DelayedClientCharter>): List<DelayedClientCharterPresentation> =
        delayedClientCharterList.map { delayedClientCharter ->
            DelayedClientCharterPresentation(
                delayedClientCharter,
                App.context!!.getString(
                    R.string.delayed_charter_total_value_label,
                    delayedClientCharter.delayedChartersTotal
                ),
                App.context!!.getString(
                    R.string.open_charter_total_value_label,
                    delayedClientCharter.openChartersTotal
                ),
                App.context!!.getString(
                    R.string.charter_client_name_and_cod_value,
                    delayedClientCharter.client.clientId,
                    delayedClientCharter.client.businessName
                ),
                delayedClientCharter.client.cnpj.applyCnpjMask()
            )
        }
}
