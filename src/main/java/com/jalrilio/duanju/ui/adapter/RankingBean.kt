/*
 * Holds a named ranking with its rank, VodDataBean list and count.
 */
package com.jalrilio.duanju.ui.adapter

import com.jalrilio.duanju.http.api.VodDataBean

data class RankingBean(
    val name: String,
    val rank: Int,
    val items: List<VodDataBean>,
    val count: Int = 0
)
