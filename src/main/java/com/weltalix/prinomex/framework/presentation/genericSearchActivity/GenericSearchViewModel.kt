/*
 * Supplies the search front-end and back-end URLs from the app parameters repository. getParams
 * runs the lookup on the IO dispatcher, and runBlocking holds the caller until it returns, so
 * callers get a plain String.
 */
package com.weltalix.prinomex.framework.presentation.genericSearchActivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.nonNullable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class GenericSearchViewModel(private val repository: AppParamsRepository): ViewModel() {


    fun getUrlFrontEndParams(): String {
       return getParams(AppParamsTypeKeyId.GenericSearchFrontEnd)
    }

    fun getUrlBackEndParams(): String {
        return getParams(AppParamsTypeKeyId.GenericSearchBackEnd)
    }

    private fun getParams(key:AppParamsTypeKeyId ): String{
        return runBlocking {
            viewModelScope.async(Dispatchers.IO) {
                // A missing parameter or value is passed through nonNullable before it is
                // returned.
                repository.getAppParamsByKeyIdAsync(key)?.value.nonNullable()
            }.await()
        }
    }
}
