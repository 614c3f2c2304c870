/*
 * Mutable event carrying a position and a total count. The constructor sets both, and each can
 * later be read and replaced through its own accessor pair.
 */
package com.jalrilio.duanju.other;

public final class RefreshCollectionEvent {

    public int position;
    public int total;

    public RefreshCollectionEvent(int position, int total) {
        this.position = position;
        this.total = total;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final int getTotal() {
        return total;
    }

}
