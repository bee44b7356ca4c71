/*
 * Keeps app-wide sync indicator state in one singleton: the sync type, the sync state and the
 * download and saving percentages, each in an atomic holder. Each setter recomputes a label from
 * type, state and progress and pushes it, with an icon color, to whichever SyncIndicatorInteractor
 * is attached. showCorrectIndicator reads the running flags of the order-sending, full and partial
 * sync utilities to pick a type, or else resets everything and hides the view.
 */
package com.weltalix.prinomex.framework.presentation.syncIndicatorView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.getStringNonNullable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

object SyncIndicatorUtil {

    /**
     * While this is null, state still changes but no text, color or hide call reaches any view.
     */
    var syncIndicatorInteractor: SyncIndicatorInteractor? = null

    private val syncTypeText = AtomicReference("")
    private val syncType = AtomicReference(SyncType.NONE)
    private val downloadProgress = AtomicInteger(0)
    private val savingProgress = AtomicInteger(0)
    private val syncState = AtomicReference(SyncState.NONE)

    /**
     * Setting INIT before the type means the label pushed by setSyncType is the starting message.
     */
    fun setInitialValue(syncType: SyncType){
        setSyncState(SyncState.INIT)
        setSyncType(syncType)
    }

    private fun setSyncTypeText(value: String){
        syncTypeText.set(value)
        syncIndicatorInteractor?.setSyncTypeText(value)
    }

    /**
     * Sets the state to INIT every time, so any type change restarts from the starting label; a
     * NONE type also hides the view.
     */
    private fun setSyncType(value: SyncType){
        val oldValue = syncType
        syncType.set(value)
        syncIndicatorInteractor?.setIconColor(getIconResColor(value))

        if (syncType.get() == SyncType.NONE) {
            syncIndicatorInteractor?.forceHideSyncIndicator()
        }

        setSyncState(SyncState.INIT)

        if (oldValue.get() != value) {
            setSyncState(SyncState.INIT)
        }
    }

    /**
     * Only values 1 through 99 switch the state to DOWNLOADING and refresh the label. Values 0 and
     * 100 just store the number, so a 0 written during a reset leaves the state as it was.
     */
    fun setDownloadProgress(value: Int) {
        downloadProgress.set(value)

        if (downloadProgress.get() in 1..99) {
            setSyncState(SyncState.DOWNLOADING)
            setSyncTypeText()
        }
    }

    fun resetDownloadProgress() {
        downloadProgress.set(0)
    }

    fun resetSavingProgress() {
        savingProgress.set(0)
    }

    /**
     * Unlike download progress, any value here, including 0, sets SAVING. For example, 40 during
     * an order sync yields the saving label followed by (40%).
     */
    fun setSavingProgress(value: Int) {
        savingProgress.set(value)
        setSavingSyncState()
        setSyncTypeText()
    }

    private fun fixSavingProgress(value: Int){
        while (savingProgress.get() > 100) {
            savingProgress.set(value - 100)
        }
    }

    /**
     * Every state change recomputes the label from the current type and the download progress.
     */
    private fun setSyncState(value: SyncState){
        syncState.set(value)
        setSyncTypeText()
    }

    fun setWaitSyncState() {
        setSyncState(SyncState.WAITING)
    }

    private fun setSavingSyncState(){
        setSyncState(SyncState.SAVING)
    }

    private fun getIconResColor(syncType: SyncType): Int {

        LoggerUtil.printlnInDebug("SyncIndicatorViewModel - getIconResColor syncType = $syncType")

        return  when (syncType) {
            SyncType.ORDER_AND_ITEMS -> R.color.positive_color
            SyncType.APP_DATA_PARTIAL_SYNC -> R.color.sync_type_app_data_color
            SyncType.APP_DATA_FULL_SYNC -> R.color.sync_type_app_data_full_sync_color
            SyncType.NONE -> android.R.color.transparent
        }
    }



    private fun setSyncTypeText(value: AtomicInteger = downloadProgress){
        setSyncTypeText(getSyncTypeText(value))
    }

    private fun getSyncTypeText(value: AtomicInteger = downloadProgress): String {
        return when (syncType.get() ?: SyncType.NONE) {
            SyncType.APP_DATA_FULL_SYNC -> getLabel(R.string.sync_info_app_data, value)
            SyncType.APP_DATA_PARTIAL_SYNC -> getLabel(R.string.sync_info_app_data, value)
            SyncType.ORDER_AND_ITEMS -> getLabel(R.string.sync_info_order_and_items, value)
            SyncType.NONE -> ""
        }
    }

    /**
     * State is checked in this order: INIT and WAITING give fixed messages. SAVING gives the
     * saving message with savingProgress, except during a partial sync, where the percentage is
     * left out. Any other state gives the resource string, adding the progress in parentheses only
     * when it is above 0.
     */
    private fun getLabel(resString: Int, downloadProgress: AtomicInteger): String {
        return if (syncState.get() == SyncState.INIT) {
            getLabelInit()
        } else if (syncState.get() == SyncState.WAITING) {
            getLabelWaiting()
        } else if (syncState.get() == SyncState.SAVING && syncType.get() == SyncType.APP_DATA_PARTIAL_SYNC) {
            getLabelSaving()
        } else if (syncState.get() == SyncState.SAVING) {
            getLabelSaving(savingProgress.get())
        } else {
            if (downloadProgress.get() > 0) {
                "${getStringNonNullable(resString)} (${downloadProgress}%)"
            } else {
                getStringNonNullable(resString)
            }
        }
    }

    private fun getLabelInit() = "Iniciando a sincronização..."
    private fun getLabelWaiting() = "Aguardando..."
    private fun getLabelSaving() = "Armazenando dados"
    private fun getLabelSaving(progress: Int) = "${getLabelSaving()} (${progress}%)"

    /**
     * Order sending takes priority, then full sync, then partial sync. If none is running, all
     * state is reset and the optional hide callback runs.
     */
    private fun setDataSync(hideIndicator:(() -> Unit)? = null){
        if (SendingOrderUtils.performingSendPendingOrders.get()) {
            setDataSendOrder()
        } else if (FullSyncUtils.performingFullSync.get()) {
            setDataFullSync()
        } else if (PartialSyncUtils.performingPartialSync.get()) {
            setDataPartialSync()
        } else {
            forceReset()
            hideIndicator?.invoke()
        }
    }

    private fun setDataPartialSync(){
        resetProgress(SyncType.APP_DATA_PARTIAL_SYNC)
        setSyncType(SyncType.APP_DATA_PARTIAL_SYNC)
    }

    private fun setDataFullSync(){
        resetProgress(SyncType.APP_DATA_FULL_SYNC)
        setSyncType(SyncType.APP_DATA_FULL_SYNC)
    }

    private fun setDataSendOrder(){
        resetProgress(SyncType.ORDER_AND_ITEMS)
        setSyncType(SyncType.ORDER_AND_ITEMS)
    }

    /**
     * Clears values above 100 and zeroes both counters when the type changes. Because
     * setSavingProgress(0) sets SAVING, callers run setSyncType afterwards to return the state to
     * INIT.
     */
    private fun resetProgress(currentSyncType: SyncType){

        if (downloadProgress.get() > 100){
            setDownloadProgress(0)
        }

        if (savingProgress.get() > 100){
            setSavingProgress(0)
        }

        if (syncType.get() != currentSyncType){
            setDownloadProgress(0)
            setSavingProgress(0)
        }
    }

    fun showCorrectIndicator(
        viewIsVisible: Boolean,
        showIndicator:() -> Unit,
        hideIndicator:() -> Unit
    ){
        checkVisibilityIndicator(viewIsVisible, showIndicator, hideIndicator)
    }

    /**
     * With a sync running, data is refreshed and shown only when the view is hidden, and an
     * already visible view is left alone. With no sync running, the state is reset and the view is
     * hidden.
     */
    private fun checkVisibilityIndicator(
        viewIsVisible: Boolean,
        showIndicator: () -> Unit,
        hideIndicator:() -> Unit
    ){
        if (isAllowedShowIndicator()) {
            if (viewIsVisible.not()) {
                setDataSync(hideIndicator)
                showIndicator()
            }
        } else {
            forceReset()
            hideIndicator()
        }
    }

    /**
     * The final NONE state replaces the SAVING and INIT states left by the earlier calls. The NONE
     * type makes the label empty.
     */
    private fun forceReset(){
        setDownloadProgress(0)
        setSavingProgress(0)
        setSyncType(SyncType.NONE)
        setSyncState(SyncState.NONE)
    }

    private fun isAllowedShowIndicator() = SendingOrderUtils.performingSendPendingOrders.get() ||
            FullSyncUtils.performingFullSync.get() || PartialSyncUtils.performingPartialSync.get()

}
