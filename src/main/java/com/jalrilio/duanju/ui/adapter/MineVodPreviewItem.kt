/*
 * Holds one preview row's display data for MineVodPreviewAdapter.
 */
package com.jalrilio.duanju.ui.adapter

data class MineVodPreviewItem(
    val vodId: Int,
    val titleText: String?,
    val picUrlText: String?,
    val index: Int,
    val episodeText: String? = null
)
