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
 * The SDK's metrics messages, written from their callers in the shape of protobuf-javalite's generated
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
}
