/*
 * Registers the main activity for connectivity broadcasts and deletes the order files it exported.
 * registerReceiver and unregisterReceiver share one ConnectivityReceiver instance, so each
 * unregister must follow a register from this presenter on the same activity.
 */
package com.weltalix.prinomex.presenter

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.weltalix.prinomex.presenter.presenterInterfaces.MainActivityPresenterInterface
import com.weltalix.prinomex.utils.ConnectivityReceiver
import java.io.File

class MainActivityPresenter: MainActivityPresenterInterface {

    private val conReceiver = ConnectivityReceiver()

    override fun registerReceiver(activity: Activity){
        activity.registerReceiver(conReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unregisterReceiver(activity: Activity){
        activity.unregisterReceiver(conReceiver)
    }

    /**
     * Deletes the PedidosPrinoMex folder under Downloads, in public storage up to API 16 and in
     * app-specific storage after that; deleteRecursively also succeeds when the folder is absent.
     */
    override fun cleanSharedFiles(activity: Activity){
        val file =
            if (Build.VERSION.SDK_INT <= 16)
                File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "PedidosPrinoMex")
            else
                File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "PedidosPrinoMex")
        file.deleteRecursively()

        // From API 29 on, every MediaStore Downloads entry with a PDF mime type that the content
        // resolver is allowed to delete is also removed.
        if (Build.VERSION.SDK_INT >= 29){
            activity.contentResolver.delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                "mime_type = ?", arrayOf("application/pdf"))
        }
        else{
            val legacyFile =
                    File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "PedidosPrinoMex")
            legacyFile.deleteRecursively()
        }
    }
}
