package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's rule records (kept by key, compared by kind) and a view moved along its path once both ends are known. */
@RunWith(RobolectricTestRunner.class)
public class RuleAndMotionTest {

    private static ProtoRecordArray record(int key, int kind) {
        ProtoRecordArray record = new ProtoRecordArray();
        record.count = key;
        record.child = new NumericRecord();
        record.child.kind = kind;
        return record;
    }

    @Test
    public void rulesAreKeptByKeyAndComparedByTheirKind() {
        ProtoRecordArray stamp = record(4, 2);
        stamp.child.timestamp = 100;
        ProtoRecordArray label = record(5, 4);
        label.child.label = "b";
        ProtoRecordArray noKey = record(0, 2);
        ProtoRecordArray unknownKind = record(6, 0);

        RuleEvaluator rules = new RuleEvaluator().setEntries(new ProtoRecordArray[] {stamp, label, noKey, unknownKind, null});

        assertEquals(2, rules.entries.size());
        assertEquals(100L, rules.getEntry(4).child.timestamp);
        assertNull(rules.getEntry(0));
        assertNull(rules.getEntry(6));

        ProtoRecordArray later = record(4, 2);
        later.child.timestamp = 105;
        assertTrue(rules.atLeast(rules.getEntry(4), later, 5));
        assertFalse(rules.atLeast(rules.getEntry(4), later, 6));
        assertTrue(rules.atMost(rules.getEntry(4), later, 5));
        assertFalse(rules.isEqual(rules.getEntry(4), later));

        ProtoRecordArray sameLabel = record(5, 4);
        sameLabel.child.label = "b";
        assertTrue(rules.isEqual(rules.getEntry(5), sameLabel));
        // Booleans have no order.
        assertFalse(rules.atLeast(record(8, 1), record(8, 1), 0));
    }

    @Test
    public void aViewMovesOnceBothEndsAreKnownAndLandsShiftedByTheFirstOffset() {
        Context context = RuntimeEnvironment.getApplication();
        TrackingInfoProto path = new TrackingInfoProto();
        path.first = new FloatPair();
        path.first.x = 10;
        path.first.y = 0;
        path.second = new FloatPair();
        path.second.x = 50;
        path.second.y = 50;
        View view = new View(context);
        ViewPositionAnimator animator = new ViewPositionAnimator(context, path, view, 300);

        new ViewportListenerForwarder(animator).onLayoutChanged(0, 0, 20, 20);
        assertNull(animator.animator);

        animator.setEndPosition(100, 200, 20, 20);
        assertNotNull(animator.animator);
        animator.animator.end();

        int shift = Math.round(10 * context.getResources().getDisplayMetrics().density);
        assertEquals(100 + shift, (int) view.getX());
        assertEquals(200, (int) view.getY());

        // Without the first offset nothing moves.
        path.first = null;
        ViewPositionAnimator still = new ViewPositionAnimator(context, path, new View(context), 300);
        still.setStartPosition(0, 0, 1, 1);
        still.setEndPosition(5, 5, 1, 1);
        assertNull(still.animator);
    }
}
