/*
 * Builds a Retrofit client for a mock HTTP service and fetches either the open orders to clone
 * into B2B or their status, choosing the endpoint pair from the selected company's subsidiary
 * code. request and requestStatus build the call, and execute and executeStatus run it and log the
 * body's status in debug builds. getSubsidiaryId looks up the repository through Koin at call
 * time, so it must be called after Koin has started.
 */
@file:JvmName("FakeOpenOrderCloneToB2BKt")

package com.weltalix.prinomex.fakeData

import com.weltalix.prinomex.data.extensions.selectedCompanyIdNotNullOrThrow
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseAllOpenOrderToCloneInB2BDTO
import com.weltalix.prinomex.data.remote.response.dto.order.cloneb2b.ResponseStatusOrderB2B
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.utils.LoggerUtil
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FakeOpenOrderCloneToB2B {
    /**
     * A new Retrofit instance and FakeApi proxy are built on every request, and nothing is cached
     * between calls.
     */
    private suspend fun getRetrofit(): FakeApi {
        return Retrofit.Builder()
            .baseUrl("https://api.mocki.io/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(FakeApi::class.java)
    }

    // Subsidiary "02" uses the Dag endpoints, any other one the Merchant endpoints
    private suspend fun request(): Call<ResponseAllOpenOrderToCloneInB2BDTO> {
        val api = getRetrofit()
        return when (getSubsidiaryId()) {
            "02" -> api.getCloneOrderB2BDag()
            else -> api.getCloneOrderB2BMerchant()
        }
    }

    /**
     * Uses the same subsidiary rule as request, so code "02" gets the Dag status endpoint.
     */
    private suspend fun requestStatus(): Call<ResponseStatusOrderB2B> {
        val api = getRetrofit()
        return when (getSubsidiaryId()) {
            "02" -> api.getStatusOrderB2BDag()
            else -> api.getStatusOrderB2BMerchant()
        }
    }

    suspend fun execute(): Response<ResponseAllOpenOrderToCloneInB2BDTO> {
        // Call.execute runs the call synchronously on the current thread, even inside this suspend
        // function. The response is returned unchanged, and on an error status the body is null,
        // so the log shows null.
        return request().execute().also { response ->
            val body = response.body()
            LoggerUtil.printlnInDebug("--FAKE API ${body?.status}")
        }
    }

    suspend fun executeStatus(): Response<ResponseStatusOrderB2B> {
        return requestStatus().execute().also { response ->
            val body = response.body()
            LoggerUtil.printlnInDebug("--FAKE API STATUS ${body?.status}")
        }
    }
}

/**
 * The delegated inject resolves the repository lazily, on its first use in the next line.
 */
suspend fun getSubsidiaryId(): String? {
    val repository: GlobalValueRepository by KoinJavaComponent.getKoin().inject()
    return repository.getFirstAsync().selectedCompanyIdNotNullOrThrow()
}
