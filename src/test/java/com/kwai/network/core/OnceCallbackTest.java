package com.kwai.network.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A step of the init chain ends once: after the first ending, later ones don't reach the chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnceCallbackTest {

    @Test
    public void onlyTheFirstEndingReachesTheChain() {
        List<String> heard = new ArrayList<>();
        OnceCallback<String, String> once = new OnceCallback<>(new Callback<String, String>() {
            @Override
            public void finish() {
                heard.add("finish");
            }

            @Override
            public void finishWith(String res) {
                heard.add("with " + res);
            }

            @Override
            public void finishWithPair(String first, String second) {
                heard.add("pair " + first + " " + second);
            }
        });

        once.finishWith("done");
        once.finish();
        once.finishWithPair("holder", "late");

        assertEquals(1, heard.size());
        assertEquals("with done", heard.get(0));
    }

    @Test
    public void aStepThatThrowsAfterEndingEndsTheChainOnce() {
        List<String> heard = new ArrayList<>();
        SafeRequestHandler<Holder, Object, Object> step = new SafeRequestHandler<Holder, Object, Object>() {
            @Override
            public String getTag() {
                return "step";
            }

            @Override
            public void doExecute(InitRequest request, OnceCallback<Holder, Response2<Object>> callback) {
                callback.finish();
                throw new IllegalStateException("after the ending");
            }

            @Override
            public void onError(Throwable e) {
            }
        };

        step.start(new InitRequest(new Holder(null, null)), new Callback<Holder, Response2<Object>>() {
            @Override
            public void finish() {
                heard.add("finish");
            }

            @Override
            public void finishWith(Response2<Object> res) {
                heard.add("with");
            }

            @Override
            public void finishWithPair(Holder first, Response2<Object> second) {
                heard.add("pair");
            }
        });

        assertEquals(List.of("finish"), heard);
    }
}
