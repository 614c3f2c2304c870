package com.moloco.sdk;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The SDK's init messages, written from their callers in the shape of protobuf-javalite's generated classes
 * (immutable messages, newBuilder()/build(), toByteArray(), parseFrom()); protobuf-javalite's coded streams
 * read and write their wire form.
 */
public final class Init {
    private Init() {
    }

    /** The init answer: field 1 the operational metrics config. */
    public static final class SDKInitResponse {
        private final OperationalMetricsConfig operationalMetricsConfig;

        private SDKInitResponse(OperationalMetricsConfig operationalMetricsConfig) {
            this.operationalMetricsConfig = operationalMetricsConfig;
        }

        public boolean hasOperationalMetricsConfig() {
            return operationalMetricsConfig != null;
        }

        public OperationalMetricsConfig getOperationalMetricsConfig() {
            return operationalMetricsConfig != null ? operationalMetricsConfig : OperationalMetricsConfig.newBuilder().build();
        }

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                if (operationalMetricsConfig != null) out.writeByteArray(1, operationalMetricsConfig.toByteArray());
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        public static SDKInitResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            CodedInputStream in = CodedInputStream.newInstance(data);
            Builder builder = newBuilder();
            try {
                for (int tag; (tag = in.readTag()) != 0; ) {
                    if (tag == (1 << 3 | 2)) builder.setOperationalMetricsConfig(OperationalMetricsConfig.parseFrom(in.readByteArray()));
                    else if (!in.skipField(tag)) break;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return builder.build();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private OperationalMetricsConfig operationalMetricsConfig;

            public Builder setOperationalMetricsConfig(OperationalMetricsConfig value) {
                operationalMetricsConfig = value;
                return this;
            }

            public SDKInitResponse build() {
                return new SDKInitResponse(operationalMetricsConfig);
            }
        }

        /** Where and how often metrics are sent: 1 url, 2 polling interval in seconds. */
        public static final class OperationalMetricsConfig {
            private final String url;
            private final int pollingIntervalSeconds;

            private OperationalMetricsConfig(String url, int pollingIntervalSeconds) {
                this.url = url;
                this.pollingIntervalSeconds = pollingIntervalSeconds;
            }

            public String getUrl() {
                return url;
            }

            public int getPollingIntervalSeconds() {
                return pollingIntervalSeconds;
            }

            byte[] toByteArray() throws IOException {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                out.writeString(1, url);
                out.writeInt32(2, pollingIntervalSeconds);
                out.flush();
                return bytes.toByteArray();
            }

            static OperationalMetricsConfig parseFrom(byte[] data) throws IOException {
                CodedInputStream in = CodedInputStream.newInstance(data);
                Builder builder = newBuilder();
                for (int tag; (tag = in.readTag()) != 0; ) {
                    if (tag == (1 << 3 | 2)) builder.setUrl(in.readString());
                    else if (tag == (2 << 3)) builder.setPollingIntervalSeconds(in.readInt32());
                    else if (!in.skipField(tag)) break;
                }
                return builder.build();
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String url = "";
                private int pollingIntervalSeconds;

                public Builder setUrl(String value) {
                    url = value;
                    return this;
                }

                public Builder setPollingIntervalSeconds(int value) {
                    pollingIntervalSeconds = value;
                    return this;
                }

                public OperationalMetricsConfig build() {
                    return new OperationalMetricsConfig(url, pollingIntervalSeconds);
                }
            }
        }
    }
}
