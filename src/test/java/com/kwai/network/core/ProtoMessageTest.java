package com.kwai.network.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A message read from the wire: a run of unpacked repeated values is counted and read whole. */
public class ProtoMessageTest {
    @Test
    public void repeatedValuesAndTheFieldAfterThemAreRead() throws Exception {
        byte[] wire = {
            8, 2,                 // type = 2
            24, 5, 24, 7,         // values 5, 7
            24, (byte) 0xAC, 2,   // value 300
            32, 9                 // timestamp = 9
        };
        TaskSpec spec = new TaskSpec();
        spec.accept(new CodedInputReader(wire, 0, wire.length));

        assertEquals(2, spec.type);
        assertArrayEquals(new int[] {5, 7, 300}, spec.values);
        assertEquals(9L, spec.timestamp);
    }
}
