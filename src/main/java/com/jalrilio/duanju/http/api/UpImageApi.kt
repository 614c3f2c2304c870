/*
 * Holds a File for a request whose path comes from StringDecoder; FbtUploadFileEntry models a
 * reply naming a file.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.config.IRequestApi
import java.io.File

class UpImageApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(42788)
    }

    /**
     * This stays null until setParams is called.
     */
    private var file: File? = null

    fun setParams(file: File): UpImageApi {
        this.file = file
        return this
    }

  data class FbtUploadFileEntry(
    var file_name: String
  )
}
