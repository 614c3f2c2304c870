/*
 * Pairs a VodCollectionBean with an integer position in one mutable event object.
 */
package com.jalrilio.duanju.ui.home.event

import com.jalrilio.duanju.ui.home.bean.VodCollectionBean

class VodCollectionEvent(
    var collectionBean: VodCollectionBean,
    var position: Int
) {
}
