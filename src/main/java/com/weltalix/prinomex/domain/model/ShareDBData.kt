/*
 * Pairs an Android Uri with a zip4j ZipFile as one value.
 */
package com.weltalix.prinomex.domain.model

import android.net.Uri

import net.lingala.zip4j.core.ZipFile

data class ShareDBData(
    val uri: Uri,
    val zipFile: ZipFile
)
