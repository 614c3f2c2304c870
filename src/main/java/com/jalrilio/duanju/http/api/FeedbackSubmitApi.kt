/*
 * Builds the feedback submission request: getApi gives the endpoint, and the library sends the
 * private fields as parameters under their @HttpRename keys. Each of the three setParams overloads
 * fills a different subset of those fields and returns the same instance, so the call can be
 * chained straight into sending. Any field an overload skips keeps its default of 0 or an empty
 * string.
 */
package com.jalrilio.duanju.http.api

import com.StringDecoder
import com.hjq.http.annotation.HttpRename
import com.hjq.http.config.IRequestApi

class FeedbackSubmitApi : IRequestApi {

    override fun getApi(): String {
        return StringDecoder.decode(59972)
    }


    @HttpRename("type")
    private var type=0
    @HttpRename("tags")
    private var tags=""
    @HttpRename("imgs")
    private var imgs=""
    @HttpRename("content")
    private var content=""
    @HttpRename("vod_name")
    private var vod_name=""

    @HttpRename("vod_id")
    private var vod_id=0

    // Feedback with images and text only
    fun setParams(
        type: Int,
        imgs: String,
        content: String,
    ): FeedbackSubmitApi {
        this.type=type
        this.imgs=imgs
        this.content=content
        return this
    }


        // Feedback tied to a video and one of its episodes
        fun setParams(
            type: Int,
            tags: String,
            content: String,
            vod_id:Int,
            collection:Int,
        ): FeedbackSubmitApi {
          this.type=type
            this.tags=tags
            this.content=content
            this.vod_id=vod_id
            // collection is declared below this method, but it is a property set up at
            // construction, so assigning it here is valid.
            this.collection=collection
            return this
        }

    @HttpRename("collection")
    private var collection=0

    // Feedback with tags, images and the video's name
    fun setParams(type: Int, tags:String, imgs: String, vod_name: String, content: String): FeedbackSubmitApi {
        this.type=type
        this.tags=tags
        this.imgs=imgs
        this.vod_name=vod_name
        this.content=content

        return this
    }

}
