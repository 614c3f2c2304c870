package com.belrenor.request3;

import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParamsRequestTest {

    @Test
    public void aMalformedJsonGivesNoBody() {
        JsonParamsRequest request = new JsonParamsRequest(1, null, "not json", new LinkedHashMap());

        // No body at all, which the sender refuses with its own error, rather than a crash.
        assertNull(request.getBodyBytes());
    }
}
