/*
 * Wraps the file part so that each chunk written to the network updates a counter and posts the
 * bytes still to send.
 */
package com.galravex.mars.lib.common.http

import com.galravex.mars.lib.common.livedata.SingleLiveData2
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * FileHttpRequest that posts the upload's progress as Pair(total bytes, bytes still to send).
 */
class FileHttpRequestProgress(
    url: String,
    file: File,
    private val progressLiveData: SingleLiveData2<Pair<Long, Long>>?
) : FileHttpRequest(url, file) {

    override fun fileBody(): RequestBody {
        val body = super.fileBody()
        return object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            override fun contentLength(): Long = body.contentLength()

            override fun writeTo(sink: BufferedSink) {
                val total = contentLength()
                // The counter is local, so every writeTo call starts again from 0.
                var written = 0L
                val counting = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        written += byteCount
                        // Uses postValue because writeTo runs on the network thread; for a
                        // 1000-byte file, after 400 bytes this posts (1000, 600).
                        progressLiveData?.postValue(Pair(total, total - written))
                    }
                }.buffer()
                body.writeTo(counting)
                // The flush pushes the last buffered bytes through the counting sink, so the final
                // (total, 0) is posted before writeTo returns.
                counting.flush()
            }
        }
    }
}
