/*
 * Runs one partial synchronization for PartialSyncUtils. It builds a synchronize request from the
 * logged user, the stored token and device data, and fetches full-sync tables on the IO
 * dispatcher. It then fans each returned body out into twenty-nine coroutines in the caller's
 * scope, which run at once and share jobList and one global value record. Events mark the start,
 * the start of saving and the end of each body. Along the way it writes the shared members
 * coroutineScopeSync, mCallSyncRequest, partialSyncJobList and performingPartialSync.
 */
package com.weltalix.prinomex.utils

import android.os.Build
import com.weltalix.prinomex.events.FullSyncTableSavingFinishedEvent
import com.weltalix.prinomex.events.FullSyncTableSavingStartedEvent
import com.weltalix.prinomex.events.PartialSyncStartedEvent
import com.weltalix.prinomex.model.webservice.request.RequestSynchronize
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Must be called from a coroutine. It returns early, without posting
 * FullSyncTableSavingFinishedEvent, when the response is null or unsuccessful.
 */
private suspend fun PartialSyncUtils.runPartialSync(coroutineScope: CoroutineScope) {
    // Records the caller's scope before any work starts; the same scope launches every task below.
    coroutineScopeSync = coroutineScope

    eventBus.post(PartialSyncStartedEvent())
    println("PartialSyncUtils: - partialSync - Init")

    var response: Response<List<FullSyncResponse>>?

    val value = globalValueRepository.getFirstAsync()
    // cpf falls back to an empty string when no user is logged in; the gzip flag comes from the
    // stored global value.
    val synchronizeRequestBody = RequestSynchronize(
        cpf = LoggedUser.getCurrentlyLoggedUser()?.username.orEmpty(),
        token = globalValueRepository.getTokenAsync(),
        deviceId = LoggedUser.getSafeUserId(),
        lastUpdateTime = "",
        programVersion = "1.0.0-rc26.9",
        deviceModel = Build.MODEL + " - " + Build.DEVICE,
        androidVersion = "Android SDK " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")",
        companyCode = "",
        companyFilialCode = "",
        registersPerCall = 0,
        offersPerCall = Int.MAX_VALUE,
        requestFullSyncTables = true,
        useGZipCommunication = value.useGzip
    )
    // Host and port are read from app params on each run, so a changed value applies to the next
    // sync.
    val syncHost = appParamsRepository.getSyncHostValueAsync()
    val syncPort = appParamsRepository.getSyncPortValueAsync()
    println("PartialSyncUtils: - pre response")
    // The prepared call is stored in mCallSyncRequest before responseCall() runs on
    // Dispatchers.IO.
    mCallSyncRequest = networkServiceProvider.getService(true, syncHost, syncPort)
        .responseFullSync(synchronizeRequestBody)

    // A null result ends the sync here, so listeners see only PartialSyncStartedEvent.
    response = withContext(Dispatchers.IO) {
        responseCall()
    } ?: return

    println("PartialSyncUtils: - pos response - $response")
    if (!response.isSuccessful) return
    eventBus.post(FullSyncTableSavingStartedEvent())
    val jobList: MutableList<Job> = mutableListOf()
    // With a null body the loop never runs, so neither the finished event nor the
    // performingPartialSync reset happens.
    response.body()?.forEach { body ->
        val offerList = mutableListOf<Any>()
        val activatorProductList = mutableListOf<Any>()
        val bonusProductList = mutableListOf<Any>()
        // Flattens the offers into three lists. For example, two offers with 3 and 1 activator
        // products give an activatorProductList of 4.
        for (offer in body.offers) {
            offerList.add(ConverterOffer.fromResponseOfferValue(offer))
            activatorProductList.addAll(offer.offerActivatorProduct)
            bonusProductList.addAll(offer.bonusProduct)
        }
        // Each launch starts at once, so the tasks run concurrently; four of them also register a
        // completion handler.
        coroutineScope.launch { syncTask1(body, jobList, coroutineScope, value) }.apply {
            jobList.add(this)
            invokeOnCompletion { syncCompletion4 }
        }
        coroutineScope.launch { syncTask2(body, jobList, coroutineScope, value) }.apply {
            jobList.add(this)
            invokeOnCompletion { syncCompletion7 }
        }
        jobList.add(coroutineScope.launch { syncTask3(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask4(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask5(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask6(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask7(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask8(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask9(body, jobList, coroutineScope, value) })
        coroutineScope.launch { syncTask10(body, jobList, coroutineScope, value) }.apply {
            jobList.add(this)
            invokeOnCompletion { syncCompletion24 }
        }
        jobList.add(coroutineScope.launch { syncTask11(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask12(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask13(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask14(body, jobList, coroutineScope, value) })
        // Tasks 15 to 17 take the lists built above instead of the body.
        jobList.add(coroutineScope.launch { syncTask15(offerList, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask16(activatorProductList, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask17(bonusProductList, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask18(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask19(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask20(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask21(body, jobList, coroutineScope, value) })
        coroutineScope.launch { syncTask22(body, jobList, coroutineScope, value) }.apply {
            jobList.add(this)
            invokeOnCompletion { syncCompletion48 }
        }
        jobList.add(coroutineScope.launch { syncTask23(body, jobList, coroutineScope, value) })
        coroutineScope.launch { syncTask24(body, jobList, coroutineScope, value) }.apply {
            jobList.add(this)
            invokeOnCompletion { syncCompletion52 }
        }
        jobList.add(coroutineScope.launch { syncTask25(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask26(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask27(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask28(body, jobList, coroutineScope, value) })
        jobList.add(coroutineScope.launch { syncTask29(body, jobList, coroutineScope, value) })
        // Exposes this run's jobs through the shared partialSyncJobList.
        partialSyncJobList.addAll(jobList)
        println("PartialSyncUtils - jobList.forEach { job -> job.join() }")
        // Suspends until every collected job finishes. jobList lives outside the loop, so a later
        // body also waits on earlier bodies' jobs.
        jobList.forEach { job -> job.join() }
        println("PartialSyncUtils - pos job join")
        // Cleared only after all joins, once per body.
        PartialSyncUtils.performingPartialSync.set(false)
        value.lastPartialSync = DateUtils.transformFormatDateDayAndMonthAndYearWithTime(DateUtils.getTimeStamp())
        globalValueRepository.updateOrInsertAsync(value)
        println("PartialSyncUtils - partialSync - Finish")
        // Posted once for each body, after its tasks finish and the timestamp is saved.
        eventBus.post(FullSyncTableSavingFinishedEvent())
    }
}
