/*
 * Runs the use case's onExecute in a new IO-dispatcher coroutine, passing the arguments through
 * unchanged.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

internal fun <T> CoroutineScope.onExecuteImmediate(
    useCase: SaveDataSyncUseCase,
    modelKClass: KClass<*>,
    list: List<T>?,
    onSave: suspend () -> Unit,
    hasThrowsSyncErrorException: Boolean,
    isFullSync: Boolean
) = launch(Dispatchers.IO) {
    // The returned Job lets the caller go on without waiting for the save.
    useCase.onExecute(modelKClass, list, onSave, hasThrowsSyncErrorException, isFullSync)
}
