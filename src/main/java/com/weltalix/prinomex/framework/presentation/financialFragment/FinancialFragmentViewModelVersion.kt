/*
 * Chooses and shows the charters for one client. filterCharterList switches the refresh indicator
 * and client id on Main, then picks a source by clientType, then hands the result to a recycler
 * view on Main. Global and Local clients reuse the charters already in
 * allCharterPresentationMutableSetOf when that client has any there, and load them otherwise.
 * External clients filter externalCharterList, and other types fill a client list from the spinner
 * filter. The fragment also listens to the charter search bar and to spinner selections.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import android.view.View
import android.widget.AdapterView
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.framework.presentation.adapter.CharterListRecyclerAdapter
import com.weltalix.prinomex.framework.presentation.commons.CharterListViewHolderClickHandler
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
@AndroidEntryPoint
@FragmentWithArgs
class FinancialFragment : BaseFragment<FinancialViewModel>(),
    CharterListSearchBar.Companion.CharterListSearchBarListener,
    AdapterView.OnItemSelectedListener{
    //charter
    var firstLunch = true
    /**
     * Starts as View.GONE, so the show-more button is hidden until something sets this to another
     * visibility.
     */
    var showMoreButtonVisibility = View.GONE

    /**
     * Holds every charter presentation seen so far, for lookups by client id; because it is a set,
     * an entry equal to one already held is not added twice.
     */
    val allCharterPresentationMutableSetOf = mutableSetOf<CharterPresentation>()

    /**
     * Accepts the base pattern and the same pattern with "-" in place of "/".
     */
    val supportedDateTimePatterns = listOf(dateTimePattern, dateTimePattern.replace("/", "-"))

    override fun getViewModelClass(): Class<FinancialViewModel> = FinancialViewModel::class.java
    /**
     * Turns the refresh indicator off again; it is the counterpart of the isRefreshing() call that
     * filterCharterList makes on Main.
     */
    private fun clearRefreshing() {
        isRefreshing(false)
    }

    /**
     * Suspend wrapper that only delegates to fillUnfilteredClientList.
     */
    private suspend fun fillUnfilterdClientListDeferred() {
        fillUnfilteredClientList()
    }
    /**
     * Suspends, so a caller on a background dispatcher keeps the list work off Main, while both UI
     * steps switch to Main themselves. The charter adapter is cleared before the new list is
     * built.
     */
    private suspend fun filterCharterList(cliId: String?) {

        // The refresh indicator and client identification change on the main thread before the
        // list work starts.
        withContext(Dispatchers.Main) {
            isRefreshing()
            setClientIdentificationValue(cliId)
        }

        //Clearing charter list
        charterListAdapter.clear()

        //Trying to filter

        val charterListReadyForPresentation = mutableListOf<CharterPresentation>()
        // Filled only in the branch for client types other than Global, Local and External; in
        // every other branch it stays empty.
        val clientListReadyForPresentation = mutableListOf<Any>()

        if(clientType == ClientTypes.Global.value || clientType == ClientTypes.Local.value){

            /**
             * check if the charter already is in the list
             * */
            if(allCharterPresentationMutableSetOf.isNotEmpty()){

                //Is it already in the loaded set?
                val isOnTheList = allCharterPresentationMutableSetOf.firstOrNull { it.charterData.client.clientId==cliId }

                // A match means this client's charters are already in the set, so they are
                // filtered locally instead of loaded again; every entry for the client is kept,
                // not just the first match.
                if(isOnTheList!=null) {

                    //right, we found one
                    charterListReadyForPresentation.clear()
                    // Keeps all of the client's entries: with three charters held for client A and
                    // two for B, cliId A yields the three for A.
                    val listOfAllClientCharters = allCharterPresentationMutableSetOf.filter {
                        it.charterData.client.clientId==cliId
                    }
                    charterListReadyForPresentation.addAll(justFilter(listOfAllClientCharters))

                }else{
                    //Not found, load the client's charters
                    charterListReadyForPresentation.clear()
                    // Non-null is asserted here, so a null client id throws rather than loading.
                    charterListReadyForPresentation.addAll(load(cliId!!))

                }
            }else{
                //Nothing loaded yet, load the client's charters
                charterListReadyForPresentation.clear()
                // With nothing loaded yet, every lookup would miss, so loading is the only route;
                // a null client id throws here as well.
                charterListReadyForPresentation.addAll(load(cliId!!))

            }

        }else{
            // Clients that are neither Global, Local nor External fill the client list instead of
            // the charter list.
            if(clientType!=ClientTypes.External.value){
                clientListReadyForPresentation.addAll(filteredClientListBySpinner())
            }else{
                //External, here it's a little difrent
                charterListReadyForPresentation.clear()
                // External clients filter the already held external list, which must be non-null
                // here or this throws.
                charterListReadyForPresentation.addAll(justFilter(externalCharterList!!))
            }
        }

        // Adapter updates go back to the main thread because the filtering above may run
        // elsewhere.
        withContext(Dispatchers.Main){
            // Any non-empty client type shows the charter list, so the client list is shown only
            // when the type is empty.
            if (clientType !="")
                addInCharterListRecyclerView(charterListReadyForPresentation)
            else
                addInClientWithCharterRecyclerView(clientListReadyForPresentation)
        }

    }










}
