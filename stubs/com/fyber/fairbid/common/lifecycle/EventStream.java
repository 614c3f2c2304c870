// Stand-in for Digital Turbine FairBid's event stream (not served).
package com.fyber.fairbid.common.lifecycle;

public class EventStream<E> {
}
