package com.mbridge.msdk.mbbid;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.toolbox.ResponseData;
import com.mbridge.msdk.mbbid.common.BidResponsedEx;
import com.mbridge.msdk.mbbid.common.net.BidResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidAnswerTest {
    private final List<String> heard = new ArrayList<>();

    private final BidResponseCallback callback = new BidResponseCallback("p", "ub") {
        @Override
        public void onBidSuccess(BidResponsedEx bid) {
            heard.add("won " + bid.getBidId() + " " + bid.getBidToken());
        }

        @Override
        public void onBidFailed(int code, String msg) {
            heard.add("failed " + code + " " + msg);
        }
    };

    private void answer(String json) throws Exception {
        callback.onSuccess(NetResponse.create(new JSONObject(json), new ResponseData(200, new byte[0], new ArrayList<>())));
    }

    @Test
    public void aBidAnswerWithATokenWinsAndAnyOtherAnswerFails() throws Exception {
        answer("{\"" + StringDecoder.decode(2512) + "\":200,\"" + StringDecoder.decode(184) + "\":{\"bidId\":\"b1\",\"bidToken\":\"t1\"}}");
        answer("{\"" + StringDecoder.decode(2512) + "\":200,\"" + StringDecoder.decode(2546) + "\":\"no token\",\"" + StringDecoder.decode(184) + "\":{\"bidId\":\"b2\"}}");
        answer("{\"" + StringDecoder.decode(2512) + "\":-1,\"" + StringDecoder.decode(2546) + "\":\"no bid\"}");
        assertEquals("[won b1 t1, failed 200 no token, failed -1 no bid]", heard.toString());
    }
}
