package com.moloco.sdk;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's metrics messages (count/timer batches, init outcomes), written from their callers in the shape of protobuf-javalite's generated
 * classes (immutable messages, newBuilder()/build(), toByteArray()); protobuf-javalite's CodedOutputStream
 * writes their wire form.
 */
public final class MetricsRequest {
    private MetricsRequest() {
    }

    /** Writes one message body; nested messages are written as length-delimited fields. */
    interface Body {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    static byte[] bytesOf(Body body) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            body.writeTo(out);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static void writeTags(CodedOutputStream out, int field, Map<String, String> tags) throws IOException {
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            out.writeByteArray(field, bytesOf(o -> {
                o.writeString(1, tag.getKey());
                o.writeString(2, tag.getValue());
            }));
        }
    }

    /** A batch of count and timer events: field 1 the counts, field 2 the timers. */
    public static final class PostMetricsRequest implements Body {
        private final List<CountEvent> countEvents;
        private final List<TimerEvent> timerEvents;

        private PostMetricsRequest(Builder b) {
            countEvents = Collections.unmodifiableList(new ArrayList<>(b.countEvents));
            timerEvents = Collections.unmodifiableList(new ArrayList<>(b.timerEvents));
        }

        public List<CountEvent> getCountEventsList() {
            return countEvents;
        }

        public List<TimerEvent> getTimerEventsList() {
            return timerEvents;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            for (CountEvent e : countEvents) out.writeByteArray(1, e.toByteArray());
            for (TimerEvent e : timerEvents) out.writeByteArray(2, e.toByteArray());
        }

        public byte[] toByteArray() {
            return bytesOf(this);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final List<CountEvent> countEvents = new ArrayList<>();
            private final List<TimerEvent> timerEvents = new ArrayList<>();

            public Builder addAllCountEvents(Iterable<? extends CountEvent> values) {
                for (CountEvent v : values) countEvents.add(v);
                return this;
            }

            public Builder addAllTimerEvents(Iterable<? extends TimerEvent> values) {
                for (TimerEvent v : values) timerEvents.add(v);
                return this;
            }

            public PostMetricsRequest build() {
                return new PostMetricsRequest(this);
            }
        }

        /** A counted metric: 1 name, 2 count, 3 tags (key 1, value 2). */
        public static final class CountEvent implements Body {
            private final String name;
            private final long count;
            private final Map<String, String> tags;

            private CountEvent(Builder b) {
                name = b.name;
                count = b.count;
                tags = Collections.unmodifiableMap(new LinkedHashMap<>(b.tags));
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                out.writeString(1, name);
                out.writeInt64(2, count);
                writeTags(out, 3, tags);
            }

            public byte[] toByteArray() {
                return bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String name = "";
                private long count;
                private final Map<String, String> tags = new LinkedHashMap<>();

                public Builder setName(String value) {
                    name = value;
                    return this;
                }

                public Builder setCount(long value) {
                    count = value;
                    return this;
                }

                public Builder putAllTags(Map<String, String> values) {
                    tags.putAll(values);
                    return this;
                }

                public CountEvent build() {
                    return new CountEvent(this);
                }
            }
        }

        /** A timed metric: 1 name, 2 elapsed time in ms, 3 tags (key 1, value 2). */
        public static final class TimerEvent implements Body {
            private final String name;
            private final long elapsedTimeMillis;
            private final Map<String, String> tags;

            private TimerEvent(Builder b) {
                name = b.name;
                elapsedTimeMillis = b.elapsedTimeMillis;
                tags = Collections.unmodifiableMap(new LinkedHashMap<>(b.tags));
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                out.writeString(1, name);
                out.writeInt64(2, elapsedTimeMillis);
                writeTags(out, 3, tags);
            }

            public byte[] toByteArray() {
                return bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String name = "";
                private long elapsedTimeMillis;
                private final Map<String, String> tags = new LinkedHashMap<>();

                public Builder setName(String value) {
                    name = value;
                    return this;
                }

                public Builder setElapsedTimeMillis(long value) {
                    elapsedTimeMillis = value;
                    return this;
                }

                public Builder putAllTags(Map<String, String> values) {
                    tags.putAll(values);
                    return this;
                }

                public TimerEvent build() {
                    return new TimerEvent(this);
                }
            }
        }
    }

    /** The outcome of one init: 1 its duration in ms, then 2 success or 3 failure. */
    public static final class SDKInitTrackingRequest implements Body {
        private final long durationMillis;
        private final SDKInitSuccessTrackingRequest success;
        private final SDKInitFailureTrackingRequest failure;

        private SDKInitTrackingRequest(Builder b) {
            durationMillis = b.durationMillis;
            success = b.success;
            failure = b.failure;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            out.writeInt64(1, durationMillis);
            if (success != null) out.writeByteArray(2, success.toByteArray());
            if (failure != null) out.writeByteArray(3, failure.toByteArray());
        }

        public byte[] toByteArray() {
            return bytesOf(this);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private long durationMillis;
            private SDKInitSuccessTrackingRequest success;
            private SDKInitFailureTrackingRequest failure;

            public Builder setDurationMillis(long value) {
                durationMillis = value;
                return this;
            }

            /** Success and failure are one choice: setting one clears the other. */
            public Builder setSuccess(SDKInitSuccessTrackingRequest value) {
                success = value;
                failure = null;
                return this;
            }

            public Builder setFailure(SDKInitFailureTrackingRequest value) {
                failure = value;
                success = null;
                return this;
            }

            public SDKInitTrackingRequest build() {
                return new SDKInitTrackingRequest(this);
            }
        }
    }

    /** The success marker: no fields. */
    public static final class SDKInitSuccessTrackingRequest {
        private SDKInitSuccessTrackingRequest() {
        }

        public byte[] toByteArray() {
            return new byte[0];
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public SDKInitSuccessTrackingRequest build() {
                return new SDKInitSuccessTrackingRequest();
            }
        }
    }

    /** Why an init failed: 1 a client error or 2 a server error. */
    public static final class SDKInitFailureTrackingRequest implements Body {
        private final ClientError clientError;
        private final ServerError serverError;

        private SDKInitFailureTrackingRequest(Builder b) {
            clientError = b.clientError;
            serverError = b.serverError;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (clientError != null) out.writeByteArray(1, bytesOf(o -> o.writeEnum(1, clientError.errorType.number)));
            if (serverError != null) out.writeByteArray(2, bytesOf(o -> o.writeInt32(1, serverError.statusCode)));
        }

        public byte[] toByteArray() {
            return bytesOf(this);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ClientError clientError;
            private ServerError serverError;

            public Builder setClientError(ClientError value) {
                clientError = value;
                serverError = null;
                return this;
            }

            public Builder setServerError(ServerError value) {
                serverError = value;
                clientError = null;
                return this;
            }

            public SDKInitFailureTrackingRequest build() {
                return new SDKInitFailureTrackingRequest(this);
            }
        }

        /** 1 the kind of client-side failure. */
        public static final class ClientError {
            private final ClientErrorTypes errorType;

            private ClientError(ClientErrorTypes errorType) {
                this.errorType = errorType;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public enum ClientErrorTypes {
                UNKNOWN(0), HTTP_REQUEST_TIMEOUT(1), HTTP_UKNOWN_HOST(2), HTTP_SOCKET(3), HTTP_SSL_ERROR(4), ANDROID_WORK_MANAGER_ISSUE(5);

                final int number;

                ClientErrorTypes(int number) {
                    this.number = number;
                }
            }

            public static final class Builder {
                private ClientErrorTypes errorType = ClientErrorTypes.UNKNOWN;

                public Builder setErrorType(ClientErrorTypes value) {
                    errorType = value;
                    return this;
                }

                public ClientError build() {
                    return new ClientError(errorType);
                }
            }
        }

        /** 1 the HTTP status the server answered. */
        public static final class ServerError {
            private final int statusCode;

            private ServerError(int statusCode) {
                this.statusCode = statusCode;
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private int statusCode;

                public Builder setStatusCode(int value) {
                    statusCode = value;
                    return this;
                }

                public ServerError build() {
                    return new ServerError(statusCode);
                }
            }
        }
    }
}
