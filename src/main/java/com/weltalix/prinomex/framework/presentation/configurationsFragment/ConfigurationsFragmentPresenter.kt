/*
 * Connects the configurations screen to repositories, network services and the event bus. It loads
 * and saves configuration, sends pending orders, and checks whether a full sync may run. It also
 * exports the database through a share chooser, downloads and launches an app update, lists
 * available versions, and checks the unlock password. Most methods simply delegate; the database
 * export brackets its steps with load-start and load-finish notifications, and the update streams
 * the response body into a file before passing it to the package installer through a FileProvider
 * URI. Suspend methods run on the caller's coroutine, while availableVersionsAsync starts its own
 * IO scope.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.FileProvider
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.corebusiness.ClearDatabaseBusiness
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.check_can_full_sync.CheckCanFullSyncState
import com.weltalix.prinomex.business.events.FailedShareDBEvent
import com.weltalix.prinomex.business.events.FinishLoadMainActivityEvent
import com.weltalix.prinomex.business.events.InitLoadMainActivityEvent
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.DirectoryZipDataBase
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.ShareDBUtils
import com.weltalix.prinomex.utils.extensions.safeRun
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Holds no mutable state of its own; login state and the full-sync flag are read from shared
 * singletons, so results depend on those at call time.
 */
class ConfigurationsFragmentPresenter(
    private val orderRepository: OrderRepositoryImpl,
    private val networkServiceProvider: NetworkServiceProvider,
    private val configurationRepository: ConfigurationRepositoryImpl,
    private val clearDatabaseBusiness: ClearDatabaseBusiness,
    private val checkCanFullSyncBusiness: CheckCanFullSyncBusiness,
    private val eventBus: EventBus,
    private val shareDBUtils: ShareDBUtils
) {

    suspend fun loadConfigurationsAsync(): Configuration? {
        return configurationRepository.loadConfigurationsAsync()
    }

    suspend fun canPerformFullSyncTest(): CheckCanFullSyncState{
        return checkCanFullSyncBusiness.execute()
    }

    /**
     * Reads the shared FullSyncUtils flag at call time, so the answer can change as soon as it
     * returns.
     */
    fun syncAlreadyRunning() = FullSyncUtils.performingFullSync.get()

    /**
     * Returns the launched Job without waiting for the save; exceptions go to
     * dumpsterExceptionHandler instead of being thrown to the caller.
     */
    fun saveServiceEndpoint(host: String, port: Int, coroutineScope: CoroutineScope) =
        coroutineScope.launch(CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            configurationRepository.saveServiceEndpoint(host, port)
        }

    fun clearDatabase() = clearDatabaseBusiness.execute()

    suspend fun getPendingOrderAmountAsync() = orderRepository.getPendingOrdersAmountAsync()

    /**
     * The connectivity flag is checked before the repository is touched, so an offline call fails
     * fast with NoNetworkException; all pending orders are read first and then sent together as
     * one array.
     */
    suspend fun sendPendingOrdersAsync() {
        if (!ConnectionState.internetIsAvailable)
            throw NoNetworkException("ConfigurationsFragmentPresenter - sendPendingOrdersAsync")

        orderRepository.sendOrdersAsync(
            orderRepository.getPendingOrdersAsync().toTypedArray()
        )
    }

    /**
     * Deletes only the direct children of the directory; listFiles returns null for a
     * non-directory or on an I/O error, which the safe call skips, and each delete result is only
     * logged, so a file that cannot be removed raises no error.
     */
    private fun deleteFilesFromTheZippedBankDirectory(directory: String) {
        val parent = File(directory)
        if (parent.exists()) {
            parent.listFiles()?.forEach {
                val fileNamePatch = "---list: ${it.name} | ${it.absolutePath}"
                val del = it.delete()
                LoggerUtil.printlnInDebug("---list del: $del - $fileNamePatch")
            }
        }
    }

    /**
     * Apaga os zips anteriores do diretorio, gera o arquivo do banco de dados
     * e abre o seletor de compartilhamento para exporta-lo.
     */
    fun shareAndExportBank(activity: Activity) {
        try {
            initProgressBarLoad()

            val directory = DirectoryZipDataBase.getDirectoryZipDataBase(activity)
            // Old files are removed before getShareDBData produces the data that is shared.
            deleteFilesFromTheZippedBankDirectory(directory)
            val shareDBData = shareDBUtils.getShareDBData(activity)
            val packageManager: PackageManager = activity.packageManager
            val share = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, shareDBData.uri)
                type = "file/zip"
            }

            // The loader is closed before the grants and the chooser, and the finally block closes
            // it again, so it is finished on both success and failure.
            finishProgressBarLoad()

            // Every activity able to handle the send intent is granted read and write access to
            // the URI, because the target the user will pick is not known beforehand; each grant
            // is wrapped in safeRun.
            for (resolveInfo in packageManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY)) {
                safeRun {
                    val activityName: String = resolveInfo.activityInfo.packageName
                    val className: String = resolveInfo.activityInfo.name
                    val mime = activity.applicationContext.contentResolver.getType(shareDBData.uri)
                    // isDatabase is true when the content resolver reports no MIME type for the
                    // URI, and it only feeds the debug log.
                    val isDatabase = mime == null
                    activity.grantUriPermission(
                        className,
                        shareDBData.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    LoggerUtil.printlnInDebug("ShareAndExportBankForeach: activityName: $activityName - className: $className - isDatabase: $isDatabase")
                }
            }

            val intent = Intent.createChooser(share, activity.getString(R.string.share_databse))
            // Assigning flags replaces any flags the chooser intent already had with NEW_TASK
            // alone.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivityForResult(intent, 85)

        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            eventBus.post(FailedShareDBEvent())
        } finally {
            finishProgressBarLoad()
        }
    }


    /**
     * Each loading notification goes both to ObservableUtils and to EventBus subscribers, so both
     * kinds of listeners see the same start and finish.
     */
    private fun initProgressBarLoad() {
        ObservableUtils.notifyInitLoadMenuActivity()
        eventBus.post(InitLoadMainActivityEvent())
    }

    private fun finishProgressBarLoad() {
        ObservableUtils.notifyFinishLoadMenuActivity()
        eventBus.post(FinishLoadMainActivityEvent())
    }

    /**
     * Downloads the build for the chosen channel and versions, writes it to PrinoMex.apk in the
     * app's external files directory and opens it with the package installer; an unsuccessful
     * response or empty body returns without doing anything.
     */
    suspend fun updateAppAsync(channel: String, appVersion: String, specificVersion: String, context: Context) {
        val service = networkServiceProvider.getAdminService()
        val updateService = service.updateApp(
            channel = prepareChannelName(channel),
            appVersion = appVersion,
            specificVersion = specificVersion)
        // execute() is a blocking call and runs on the caller's dispatcher, unlike the reads and
        // writes below, which switch to Dispatchers.IO.
        val execute =
            updateService.execute()
        if (!execute.isSuccessful || execute.body() == null) return

        val downloadDirPatch = context.getExternalFilesDir(null)
        val patchApk =
            "${downloadDirPatch?.path}${File.separator}PrinoMex.apk"

        val file = File(patchApk)
        // Removes an earlier download; the result is ignored, so a missing file is not an error.
        file.delete()

        val inputStream = execute.body()?.byteStream()
        val len = 4096
        // Copies in 4096-byte chunks: each read returns how many bytes it filled and only that
        // many are written, so a final short read of 1000 bytes writes exactly 1000.
        val fileReader = ByteArray(len)
        var fileSizeDownloaded = 0

        val fos = FileOutputStream(file)
        fos.use { fileOut -> // write the inputStream to a FileOutputStream
            do {
                // a missing body is treated as the end of the stream
                val read = withContext(Dispatchers.IO) {
                    inputStream?.read(fileReader) ?: -1
                }

                if (read == -1) break
                withContext(Dispatchers.IO) {
                    fileOut.write(fileReader, 0, read)
                }
                fileSizeDownloaded += read
            } while (true)
            fileOut.flush()
        }
        inputStream?.use {
            it.close()
        }

        fos.use {
            it.close()
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for this authority.
        val apkPath = FileProvider.getUriForFile(
            context,
            "com.weltalix.prinomex.provider",
            file)
        intent.setDataAndType(apkPath, "application/vnd.android.package-archive")
        // Only the read grant is set, which lets the installer open the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(intent)
    }

    /**
     * Runs in a new IO scope that is not tied to any lifecycle and returns a Deferred; the version
     * strings come from the available_versions JSON array, and a missing body or key gives an
     * empty list.
     */
    fun availableVersionsAsync(channel: String) =
        CoroutineScope(Dispatchers.IO).async {
            val service = networkServiceProvider.getAdminService()
            val updateService = service.availableVersion(
                channel = prepareChannelName(channel)
            )
            val execute =
                updateService.execute()

            execute.body()?.getAsJsonArray("available_versions")?.map {
                it.asString
            } ?: listOf()
        }

    /**
     * Maps a localized channel label back to the fixed server name by comparing it with string
     * resources; an unknown label, or a null App.context, yields an empty string.
     */
    private fun prepareChannelName(channelLabel: String): String {
        return when (channelLabel){
            App.context?.getString(R.string.alpha_channel) -> "alpha"
            App.context?.getString(R.string.beta_channel) -> "beta"
            App.context?.getString(R.string.staging_channel) -> "staging"
            else -> ""
        }
    }

    /**
     * Shows the views only while a user is logged in and removes them from the layout otherwise;
     * it changes view visibility, so it must run on the main thread.
     */
    fun validatesVisibilityOfViewsThatExportTheBank(myViews: List<View>) {
        val logged = userIsLoggedIn()
        myViews.forEach {
            it.visibility = if (logged) View.VISIBLE else View.GONE
        }
    }

    private fun userIsLoggedIn() = LoggedUser.currentlyLoggedUser != null

    /**
     * The expected password is rebuilt on each call from the current date, so it changes daily and
     * a value from an earlier day no longer matches.
     */
    fun validatePassword(password: String): Boolean {
        return password == loadConfigurationPassword()
    }

    /**
     * Metodo responsavel por gerar a senha solicitada
     * para desbloqueio das funcionalidades de configuracoes:
     * a data atual no formato yyddMM convertida para hexa em maiusculas.
     *
     * @return password
     */
    private fun loadConfigurationPassword(): String {
        // toInt drops any leading zero of the date string before the hex conversion, and because
        // validatePassword compares exactly, only the uppercase form of the hex text is accepted.
        val date = DateUtils.getDate("yyddMM").toInt()
        val hexString = Integer.toHexString(date).uppercase(Locale.getDefault())
        return hexString
    }
}
