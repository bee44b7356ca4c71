/*
 * Gives the app's external Downloads files directory as a string; ShareDBUtils writes its database
 * copies there.
 */
package com.weltalix.prinomex.utils

import android.content.Context
import android.os.Environment

object DirectoryZipDataBase {
    fun getDirectoryZipDataBase(context: Context): String {
        return "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}"
    }
}
