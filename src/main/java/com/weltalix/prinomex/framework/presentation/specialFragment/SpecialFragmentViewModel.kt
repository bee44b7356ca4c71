/*
 * Supplies visible specials for the special screen. specialPersistenceList is a LiveData taken
 * from the repository once, at construction. getCalculatedVisibleSpecialsByCustomerId instead
 * fetches a one-time list and hands it to a callback.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltalix.prinomex.domain.model.Special
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.domain.repository.SpecialRepository
import com.weltalix.prinomex.framework.extensions.coroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialFragmentViewModel(private val specialRepository: SpecialRepository) : ViewModel() {

    val specialPersistenceList: LiveData<List<SpecialPersistence>> = specialRepository.getCalculatedVisibleSpecialsByCustomerIdLive()
    val specialLive = MutableLiveData<Special>()

    fun getCalculatedVisibleSpecialsByCustomerId(result: (List<SpecialPersistence>) -> Unit) {
        // The work runs on IO inside viewModelScope, so it is cancelled when the ViewModel is
        // cleared. Any exception goes to the handler tagged CalculatedVisibleSpecials, and in
        // either case result is not called.
        viewModelScope.launch(
            Dispatchers.IO + coroutineExceptionHandler(
                "CalculatedVisibleSpecials"
            )
        ) {
            val specialList =
                specialRepository.getCalculatedVisibleSpecialsByCustomerId()
            // The callback is switched to Main so it can update views directly.
            withContext(Dispatchers.Main) {
                result(specialList)
            }
        }
    }

}
