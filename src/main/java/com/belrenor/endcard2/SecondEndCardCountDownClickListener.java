package com.belrenor.endcard2;

/**
 * A tap on the second end card's finished countdown: the countdown stands in the close button's
 * place, so the tap goes to that close button, as the red packet's countdown does.
 */
public final class SecondEndCardCountDownClickListener extends RedPacketCountDownClickListener {
    public SecondEndCardCountDownClickListener(SecondEndCardController owner) {
        super(owner);
    }
}
