/*
 * Wraps an OkHttp response body so that reading its stream posts download progress to the default
 * EventBus. Each read adds to a running byte total, turns it into a percentage of the content
 * length and posts a progress event, plus a finished event at 100.
 */
package com.weltalix.prinomex.data.remote

import com.weltalix.prinomex.business.events.DownloadFinishedEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import org.greenrobot.eventbus.EventBus

internal class ProgressResponseBody constructor(private val responseBody: ResponseBody?) :
    ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        // A missing inner body reports length 0.
        return responseBody?.contentLength() ?: 0
    }

    override fun contentType(): MediaType? {
        return responseBody?.contentType()
    }

    override fun source(): BufferedSource? {
        // Cached so that repeated source() calls share one counter instead of starting again at
        // zero.
        if (bufferedSource == null) {
            bufferedSource = responseBody?.source()?.let { Okio.buffer(source(it)) }
        }
        return bufferedSource
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                val progress: Float =
                    if (bytesRead == -1L) { //this source is exhausted
                        100f
                    } else {
                        (totalBytesRead * 100 / (responseBody?.contentLength() ?: 1))
                            .toFloat()
                    }

                EventBus.getDefault().post(DownloadProgressUpdateEvent(downloadProgress = progress.toInt()))
                // The end-of-stream read always reports 100, so this fires then even if an earlier
                // read already reached 100.
                if (progress.toInt() == 100) {
                    EventBus.getDefault().post(DownloadFinishedEvent())
                }

                return bytesRead
            }
        }
    }

}
