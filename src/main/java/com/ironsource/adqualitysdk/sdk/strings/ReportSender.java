package com.ironsource.adqualitysdk.sdk.strings;

/** A report's send: the reporter that sent it, whose sink hears the server's answers. */
final class ReportSender {
    final Reporter parent;

    ReportSender(Reporter parent) {
        this.parent = parent;
    }

    static final class Reporter {
        final ResponseSink sink;

        Reporter(ResponseSink sink) {
            this.sink = sink;
        }
    }

    interface ResponseSink {
        void report(EventSink2 response, String message);
    }
}
