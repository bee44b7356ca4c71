/*
 * Turns each client-with-lowered-charters record into a display model. Its label fields are filled
 * from string resources through the application context, and the raw lowered total is kept beside
 * its formatted text.
 */
package com.weltalix.prinomex.business.corebusiness.charter

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.ClientAndLoweredCharter
import com.weltalix.prinomex.domain.model.ClientWithLoweringReportPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.applyCnpjMask

class LoadClientWithLoweringReportPresentationUseCase() {

    /**
     * Read once at construction: the !! throws if App.context is still null, so this use case can
     * only be created after the app has set it.
     */
    private val context = App.context!!

    fun execute(list: List<ClientAndLoweredCharter>): List<ClientWithLoweringReportPresentation> {
        // The output keeps the input's order and size, and an empty list gives an empty list.
        return list.map { clientAndLoweredCharter ->
            ClientWithLoweringReportPresentation(
                clientId = clientAndLoweredCharter.client.clientId,
                clientIdentification = context.getString(
                    R.string.order_client_name_and_cod,
                    clientAndLoweredCharter.client.clientId, clientAndLoweredCharter.client.businessName),
                formattedClientCnpj = clientAndLoweredCharter.client.cnpj.applyCnpjMask(),
                formattedLoweredChartersValue = context.getString(
                    R.string.clients_with_lowering_charters_view_holder_total,
                    clientAndLoweredCharter.totalLoweredCharter
                ),
                loweredChartersValue = clientAndLoweredCharter.totalLoweredCharter,
                formattedTotalOpen = context.getString(
                    R.string.clients_with_lowering_charters_view_holder_total_opened,
                    clientAndLoweredCharter.totalOpen
                )
            )
        }
    }
}
