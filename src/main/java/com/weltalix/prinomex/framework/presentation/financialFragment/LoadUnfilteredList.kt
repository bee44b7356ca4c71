/*
 * Fills the financial screen's lists through extension functions on FinancialFragment. One builds
 * a selectable client adapter, and one clears and refills the charter adapter from
 * charterListFullList. loadUnfilteredList runs them in that order.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * This returns a block rather than running it, so withContext can run it on the main dispatcher.
 */
fun FinancialFragment.UnfilteredListUpdate(): suspend CoroutineScope.() -> Unit = {
    charterListFullList.forEach { charterPresentation ->
        toggleChoiceChecked(charterPresentation, false)
        // Each charter is unchecked first and added as unchecked. With three charters, the loop
        // adds three items and the adapter is notified once afterwards.
        itemGroupAdapter.add(CharterCardSquareItem(charterPresentation, false,))
    }
    itemGroupAdapter.notifyAdapterDataSetChanged()
    initOrRefreshExpandableFloatAction()
}

fun FinancialFragment.FillUnfilterdClientListDeferred(): suspend CoroutineScope.() -> Unit = {
    val unfilteredClientList = clientFullList
    val itemGroupAdapter = GroupAdapter<GroupieViewHolder>()

    unfilteredClientList.forEach { client ->
        itemGroupAdapter.add(ClientCheckedGadget(client) {
            // Picking a client replaces charterListFullList with that client's charters, empties
            // the search text and reruns searchProcess.
            clientRelatedItemSelected = this
            cleanAllCharterPresentation()
            val charterList = clientRepository.listClientsWithCharterSequence(client.registerClient)
            charterListFullList = charterList
            input_search_financial_fragment.apply {
                    setText("")
                    onActionViewExpanded()
                    requestFocus()
                }
            searchProcess()
        })
    }
    clientListGroupAdapter = itemGroupAdapter
}

// Builds the client list in the background, then refills the charter list on the main thread.
suspend fun FinancialFragment.loadUnfilteredList() = coroutineScope {
    val unfilteredClientListDeferred = async(block = FillUnfilterdClientListDeferred())
    // Waiting here means the client adapter is in place before the charter list is cleared and
    // refilled.
    unfilteredClientListDeferred.await()
    cleanAllCharterPresentation()
    withContext(Dispatchers.Main, UnfilteredListUpdate())
}
