/*
 * Plain holder for one unlock entry: a vod id plus a collection number, id and title.
 */
package com.jalrilio.duanju.ui.home.bean

class UnlockList(var vod_id: Int, var collection: Int, var collection_id: Int, var collection_title:String) {
}
