/*
 * Mutable event holding one int status, set at construction and replaceable through setStatus.
 */
package com.jalrilio.duanju.other;

public final class PaySuccessEvent {

    public int status;

    public PaySuccessEvent(int status) {
        this.status = status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

}
