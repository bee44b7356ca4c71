/*
 * Maps escalated responses to Escalated models, one per response and in input order. Each
 * response's activators go out through a callback instead of the return value. Before sending
 * them, it stamps each activator with the parent response's article id and subsidiary id, which
 * the activator response itself does not supply.
 */
package com.weltalix.prinomex.data.remote.mapper

import com.weltalix.prinomex.data.remote.response.ResponseEscalated
import com.weltalix.prinomex.data.remote.response.ResponseEscalatedActivator
import com.weltalix.prinomex.domain.model.Escalated
import com.weltalix.prinomex.domain.model.EscalatedActivator
import com.weltalix.prinomex.framework.extensions.logE

object ConverterEscalated {

    private fun convert(
        responseEscalated: ResponseEscalated,
        itemsResult: ((Array<EscalatedActivator>) -> Unit)
    ): Escalated {
        // Passes the raw activator list to logE on every conversion.
        logE("convert activators ${responseEscalated.activators}")

        // The callback runs only for non-empty activator lists, so it fires at most once per
        // response and possibly fewer times than there are responses.
        if (responseEscalated.activators.isNotEmpty()) {
            itemsResult.invoke(
                convertAllActivator(
                    responseEscalated.activators,
                    responseEscalated.articleId,
                    responseEscalated.subsidiaryId
                )
            )
        }

        return responseEscalated.let {
            Escalated(
                it.escalatedId,
                it.subsidiaryId,
                it.articleId,
                it.validStartDate,
                it.validEndDate
            )
        }
    }

    /**
     * The callback fires synchronously inside map, so the caller gets every activator array before
     * this returned array exists.
     */
    fun convertAll(
        responseList: List<ResponseEscalated>,
        items: ((Array<EscalatedActivator>) -> Unit)
    ) = responseList.map { convert(it, items) }.toTypedArray()

    private fun convertActivator(
        responseActivator: ResponseEscalatedActivator,
        articleId: String,
        subsidiaryId: String
    ): EscalatedActivator {
        return responseActivator.let {
            // articleId and subsidiaryId come from the parent response; the other fields come from
            // the activator.
            EscalatedActivator(
                it.escalatedId, it.offerId, it.productId, articleId, subsidiaryId, it.quantity
            )
        }
    }

    private fun convertAllActivator(
        responseActivator: List<ResponseEscalatedActivator>,
        articleId: String,
        subsidiaryId: String
    ) = responseActivator.map { convertActivator(it, articleId, subsidiaryId) }.toTypedArray()
}
