package com.welsavel.ignite.authenticator.events;

/** The authenticator's reported events. */
public enum AuthEventType {
    ONE_DT_REQUEST_ERROR, ONE_DT_PARSE_ERROR, ONE_DT_BROADCAST_ERROR, ENCRYPTION_EXCEPTION
}
