package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** A rule's handler run as a task, with the arguments, scope and session it was given. */
final class EventFunctions$3 extends SafeRunnable2 {
    private final List<Object> args;
    private final EventHandler handler;
    private final ConfigHolder2 config;
    private final Session session;

    EventFunctions$3(List<Object> args, EventHandler handler, ConfigHolder2 config, Session session) {
        this.args = args;
        this.handler = handler;
        this.config = config;
        this.session = session;
    }

    @Override
    public void execute() throws Exception {
        handler.handle(config, session, args);
    }
}
