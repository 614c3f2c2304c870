package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.LoadError
import com.moloco.sdk.internal.createLoadError
import com.moloco.sdk.internal.ortb.model.AdMarkup
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.publisher.MolocoAdError
import org.json.JSONObject

/**
 * Gives the bid of a load from the bid response JSON that the publisher passes to load(bidResponseJson).
 * The keys are OpenRTB's own (seatbid, bid, price, adm, burl, cur): no key of the bid response is named in the tree.
 */
internal class AdRepository {
    fun loadBid(adUnitId: String, bidResponseJson: String): ApiEnvelope<BidResponse, LoadError> = try {
        val root = JSONObject(bidResponseJson)
        val bid = root.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0)
        val billingUrl = if (bid.has("burl")) bid.getString("burl") else null
        val currency = if (root.has("cur")) root.getString("cur") else null
        ApiEnvelope.Success(
            BidResponse(Bid(bid.getDouble("price").toFloat(), AdMarkup(bid.getString("adm")), billingUrl), currency),
        )
    } catch (e: Exception) {
        ApiEnvelope.Failure(createLoadError(adUnitId, MolocoAdError.ErrorType.AD_BID_PARSE_ERROR))
    }
}
