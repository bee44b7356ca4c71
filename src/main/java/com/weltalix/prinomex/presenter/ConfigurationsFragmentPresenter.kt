/*
 * Backs the configuration screen. Endpoint saving, configuration loading and pending-order sync
 * are handed to the repositories. Database export copies the local database into the app's
 * external Downloads folder, zips it and uploads the zip through the admin service. App update
 * downloads an APK and opens the system installer for it. prepareChannelName turns the on-screen
 * channel label into the channel name sent to both the update and version-list calls.
 */
package com.weltalix.prinomex.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment.DIRECTORY_DOWNLOADS
import androidx.core.content.FileProvider
import com.example.ziplib.ZipFileBuilder
import com.google.gson.JsonObject
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.exception.NoNetworkException
import com.weltalix.prinomex.model.repository.ConfigurationRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ConfigurationsFragmentPresenterInterface
import com.weltalix.prinomex.utils.App
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.NetworkServiceProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ConfigurationsFragmentPresenter(
    private val orderRepository: OrderRepository,
    private val networkServiceProvider: NetworkServiceProvider,
    private val globalValueRepository: GlobalValueRepository,
    private val configurationRepository: ConfigurationRepository
) : ConfigurationsFragmentPresenterInterface {
    override suspend fun loadConfigurationsAsync() =
        configurationRepository.loadConfigurationsAsync()

    /**
     * Launches in the caller's scope, so the save is cancelled along with that scope. Failures go
     * to the shared exception handler, not to the caller.
     */
    override fun saveServiceEndpoint(host: String, port: Int, coroutineScope: CoroutineScope) =
        coroutineScope.launch(CoroutineExceptionHandlers.exceptionHandler) {
            configurationRepository.saveServiceEndpoint(host, port)
        }


    /**
     * Adding IO to the handler context runs the clearing work off the main thread.
     */
    override fun clearDatabase(activity: Activity, coroutineScope: CoroutineScope) =
        coroutineScope.launch(CoroutineExceptionHandlers.exceptionHandler + IO) {
            clearDatabaseWork()
        }

    override suspend fun getPendingOrderAmountAsync(): Int {
        return orderRepository.getPendingOrdersAmountAsync()
    }

    /**
     * Connectivity is checked once, before any reading. When offline it throws NoNetworkException,
     * with an empty message if App.context is null.
     */
    override suspend fun sendPendingOrdersAsync() {
        if (ConnectionState.internetIsAvailable) {
            // The spread sends every pending order in a single call; with nothing pending, the
            // call gets zero arguments.
            val pendingOrders = orderRepository.getPendingOrdersAsync().toTypedArray()
            orderRepository.sentOrdersAsync(*pendingOrders)
        } else
            throw NoNetworkException(
                App.context?.getString(R.string.no_network_Exception_message) ?: "",
                ExceptionsErrorCodes.NO_NETWORK_EXCEPTION.errorCode
            )
    }

    /**
     * Copies the database named "vendas" byte for byte to a date-stamped file and zips that copy
     * in the same folder. It then uploads the zip and returns only whether the HTTP response was
     * successful.
     */
    override suspend fun exportDatabase(activity: Activity): Boolean {
        val dbFilePath = activity.getDatabasePath("vendas").absolutePath
        val dbFile = File(dbFilePath)
        val inStream: InputStream = FileInputStream(dbFile)
        val dbFileName = "jsl_vendas_${DateUtils.date}.db"
        val outFileName =
            "${activity.getExternalFilesDir(DIRECTORY_DOWNLOADS)}${File.separator}$dbFileName"
        val outFile = File(outFileName)
        val outStream: OutputStream = FileOutputStream(outFile)
        var length: Int
        val buffer = ByteArray(1024)
        // read returns -1 at end of file, which ends the loop. Writing just length bytes keeps
        // leftovers from an earlier chunk out of a short final chunk: a 2500-byte file is copied
        // as 1024, 1024 and 452 bytes.
        length = withContext(IO) {
            inStream.read(buffer)
        }
        while (length != -1) {
            withContext(IO) {
                outStream.write(buffer, 0, length)
            }
            length = withContext(IO) {
                inStream.read(buffer)
            }
        }
        withContext(IO) {
            outStream.close()
            inStream.close()
        }

        val builder = ZipFileBuilder.Builder()
            .setZipFileDestinationPath("${activity.getExternalFilesDir(DIRECTORY_DOWNLOADS)}")
            .setZipFileName("$dbFileName.zip")
            .build()
        builder.addToZip(outFile)
        builder.closeZip()
        // This path is rebuilt from the same folder and name given to the builder, so it must stay
        // in step with setZipFileName.
        val zipFilePath =
            "${activity.getExternalFilesDir(DIRECTORY_DOWNLOADS)}${File.separator}$dbFileName.zip"
        val zipFile = File(zipFilePath)
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        val fileUri = FileProvider.getUriForFile(
            activity,
            "com.weltalix.prinomex.provider",
            zipFile
        )
        // The content resolver derives the MIME type from the provider URI. That type is used for
        // the multipart part named "database_file".
        val type = activity.contentResolver.getType(fileUri)
        val mediaType = MediaType.parse(type!!)
        val fileBody = RequestBody.create(mediaType, zipFile)
        val multipartBody =
            MultipartBody.Part.createFormData("database_file", zipFile.name, fileBody)
        val call = networkServiceProvider.adminService.dbFileUpload(multipartBody)
        return withContext(IO) {
            call.execute()
        }.isSuccessful
    }

    override suspend fun updateAppAsync(
        channel: String,
        appVersion: String,
        specificVersion: String,
        context: Context
    ) {
        // The label is mapped first, so an unknown label is sent as an empty channel name.
        val call = networkServiceProvider.adminService.updateApp(
            prepareChannelName(channel),
            appVersion,
            specificVersion
        )
        val response = withContext(IO) {
            call.execute()
        }
        // A failed response or an empty body ends the update silently, before any file is touched.
        if (!response.isSuccessful || response.body() == null) return
        val apkFile = File("${context.getExternalFilesDir(null)?.path}${File.separator}PrinoMex.apk")
        // Removes any earlier download so the new APK always replaces it.
        apkFile.delete()
        val data = ByteArray(4096)
        var count: Int
        var total = 0
        val inStream = response.body()?.byteStream()
        val outStream: OutputStream = FileOutputStream(apkFile)
        // A null body stream counts as immediate end of data, which leaves an empty APK file.
        count = withContext(IO) { inStream?.read(data) ?: -1 }
        while (count != -1) {
            total += count
            withContext(IO) {
                outStream.write(data, 0, count)
            }
            count = withContext(IO) {
                inStream?.read(data) ?: -1
            }
        }
        withContext(IO) {
            run {
                outStream.close()
                inStream?.close()
            }
        }

        val installApkIntentView = Intent(Intent.ACTION_VIEW)
        installApkIntentView.setDataAndType(
            FileProvider.getUriForFile(
                context,
                "com.weltalix.prinomex.provider",
                apkFile
            ),
            "application/vnd.android.package-archive"
        )

        // Grants the installer read access to the provider URI. Assigning flags replaces any flags
        // set before.
        installApkIntentView.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(installApkIntentView)
    }

    /**
     * Runs in GlobalScope, so it outlives the caller. It yields the "available_versions" array as
     * strings, or an empty list when the body is not a JsonObject or the key is absent. For
     * example, {"available_versions":["1.2","1.3"]} gives ["1.2","1.3"].
     */
    override fun availableVersionsAsync(channel: String): Deferred<List<String>> {
        return GlobalScope.async {
            val call =
                networkServiceProvider.adminService.availableVersion(prepareChannelName(channel))
            val responseBody = withContext(IO) {
                call.execute()
            }.body()

            (responseBody as? JsonObject)?.let { dict ->
                dict.getAsJsonArray("available_versions")?.map {
                    it.asString
                }
            } ?: emptyList()
        }
    }

    /**
     * A read-modify-write of the first global value row, fired in GlobalScope with no handle
     * returned. The caller cannot tell when the change is stored.
     */
    override fun toggleGzip(state: Boolean) {
        GlobalScope.launch(IO) {
            globalValueRepository.getFirstAsync().also {
                it.useGzip = state
            }.let {
                globalValueRepository.updateOrInsertAsync(it)
            }
        }
    }

    /**
     * Matches the label against the localized channel strings. A label equal to the beta_channel
     * text gives "beta", while an unmatched label, or a null App.context, gives "".
     */
    private fun prepareChannelName(channelLabel: String): String {
        return when (channelLabel) {
            App.context?.getString(R.string.alpha_channel) -> "alpha"
            App.context?.getString(R.string.beta_channel) -> "beta"
            App.context?.getString(R.string.staging_channel) -> "staging"
            else -> ""
        }
    }
}
