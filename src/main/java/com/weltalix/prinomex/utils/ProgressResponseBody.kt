/*
 * Wraps an OkHttp response body so each read of its stream posts a percentage progress event on
 * the default EventBus. It also posts a finished event whenever that percentage is exactly 100.
 * source() builds one buffered source over a counting ForwardingSource and caches it, so repeated
 * calls share the read position and byte count.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.events.DownloadFinishedEvent
import com.weltalix.prinomex.events.DownloadProgressUpdateEvent

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

import org.greenrobot.eventbus.EventBus

class ProgressResponseBody(private val responseBody: ResponseBody?) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    /**
     * A missing wrapped body reports a length of 0.
     */
    override fun contentLength() = responseBody?.contentLength() ?: 0

    override fun contentType(): MediaType? = responseBody?.contentType()

    /**
     * The !! throws if there is no wrapped body.
     */
    override fun source(): BufferedSource =
        bufferedSource ?: Okio.buffer(responseBody?.source()!!.source()).also { bufferedSource = it }

    private fun Source.source() = object : ForwardingSource(this) {

        var totalBytesRead = 0L

        override fun read(sink: Buffer, byteCount: Long): Long {
            return super.read(sink, byteCount).also {

                // A result of -1 marks end of stream and is not added to the total.
                totalBytesRead += if (it != -1L) it else 0

                // Example: 512 of 2048 bytes read gives 100*512/2048 = 25. The division is integer
                // division, so it truncates before toFloat. At end of stream the value is forced
                // to 100.
                val percentComplete = if (it == -1L) 100F else {
                    ((100 * totalBytesRead) / (responseBody?.contentLength() ?: 1))
                        .toFloat()
                }.toInt()

                EventBus.getDefault().post(
                    DownloadProgressUpdateEvent(percentComplete)
                )

                if (percentComplete == 100)
                    EventBus.getDefault().post(DownloadFinishedEvent())
            }
        }

    }

}
