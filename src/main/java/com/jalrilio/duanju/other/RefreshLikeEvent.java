/*
 * Mutable event pairing a like id with a like count. The constructor sets both, and each has its
 * own getter and setter for later change.
 */
package com.jalrilio.duanju.other;

public final class RefreshLikeEvent {

    public int likeId;

    public int likeCount;

    public RefreshLikeEvent(int likeId, int likeCount) {
        this.likeId = likeId;
        this.likeCount = likeCount;
    }

    public final void setLikeId(int likeId) {
        this.likeId = likeId;
    }

    public final int getLikeId() {
        return this.likeId;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

}
