package com.moloco.sdk;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's user interaction messages, written from their callers in the shape of protobuf-javalite's generated
 * classes (immutable messages, builders with getters and setters, toByteArray()); protobuf-javalite's
 * CodedOutputStream writes their wire form (fields left at their default are not written).
 */
public final class UserIntent {
    private UserIntent() {
    }

    /** One user interaction with an ad and its context: 1 muid, 2 consent, 3 appSessionId, 4 molocoSDK, 5 app, 6 device, 7 network, 8 impressionInteraction, 9 clickInteraction, 10 appForegroundingInteraction, 11 appBackgroundingInteraction. */
    public static final class UserAdInteractionExt implements MetricsRequest.Body {
        private final String muid;
        private final String consent;
        private final long appSessionId;
        private final MolocoSDK molocoSDK;
        private final App app;
        private final Device device;
        private final Network network;
        private final ImpressionInteraction impressionInteraction;
        private final ClickInteraction clickInteraction;
        private final AppForegroundingInteraction appForegroundingInteraction;
        private final AppBackgroundingInteraction appBackgroundingInteraction;

        private UserAdInteractionExt(Builder b) {
            muid = b.muid;
            consent = b.consent;
            appSessionId = b.appSessionId;
            molocoSDK = b.molocoSDK;
            app = b.app;
            device = b.device;
            network = b.network;
            impressionInteraction = b.impressionInteraction;
            clickInteraction = b.clickInteraction;
            appForegroundingInteraction = b.appForegroundingInteraction;
            appBackgroundingInteraction = b.appBackgroundingInteraction;
        }

        @Override
        public void writeTo(CodedOutputStream out) throws IOException {
            if (!muid.isEmpty()) out.writeString(1, muid);
            if (!consent.isEmpty()) out.writeString(2, consent);
            if (appSessionId != 0) out.writeInt64(3, appSessionId);
            if (molocoSDK != null) out.writeByteArray(4, molocoSDK.toByteArray());
            if (app != null) out.writeByteArray(5, app.toByteArray());
            if (device != null) out.writeByteArray(6, device.toByteArray());
            if (network != null) out.writeByteArray(7, network.toByteArray());
            if (impressionInteraction != null) out.writeByteArray(8, impressionInteraction.toByteArray());
            if (clickInteraction != null) out.writeByteArray(9, clickInteraction.toByteArray());
            if (appForegroundingInteraction != null) out.writeByteArray(10, appForegroundingInteraction.toByteArray());
            if (appBackgroundingInteraction != null) out.writeByteArray(11, appBackgroundingInteraction.toByteArray());
        }

        public byte[] toByteArray() {
            return MetricsRequest.bytesOf(this);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String muid = "";
            private String consent = "";
            private long appSessionId = 0L;
            private MolocoSDK molocoSDK = null;
            private App app = null;
            private Device device = null;
            private Network network = null;
            private ImpressionInteraction impressionInteraction = null;
            private ClickInteraction clickInteraction = null;
            private AppForegroundingInteraction appForegroundingInteraction = null;
            private AppBackgroundingInteraction appBackgroundingInteraction = null;

            public String getMuid() {
                return muid;
            }

            public Builder setMuid(String value) {
                muid = value;
                return this;
            }

            public String getConsent() {
                return consent;
            }

            public Builder setConsent(String value) {
                consent = value;
                return this;
            }

            public long getAppSessionId() {
                return appSessionId;
            }

            public Builder setAppSessionId(long value) {
                appSessionId = value;
                return this;
            }

            public MolocoSDK getMolocoSDK() {
                return molocoSDK;
            }

            public Builder setMolocoSDK(MolocoSDK value) {
                molocoSDK = value;
                return this;
            }

            public App getApp() {
                return app;
            }

            public Builder setApp(App value) {
                app = value;
                return this;
            }

            public Device getDevice() {
                return device;
            }

            public Builder setDevice(Device value) {
                device = value;
                return this;
            }

            public Network getNetwork() {
                return network;
            }

            public Builder setNetwork(Network value) {
                network = value;
                return this;
            }

            public ImpressionInteraction getImpressionInteraction() {
                return impressionInteraction;
            }

            public Builder setImpressionInteraction(ImpressionInteraction value) {
                impressionInteraction = value;
                return this;
            }

            public ClickInteraction getClickInteraction() {
                return clickInteraction;
            }

            public Builder setClickInteraction(ClickInteraction value) {
                clickInteraction = value;
                return this;
            }

            public AppForegroundingInteraction getAppForegroundingInteraction() {
                return appForegroundingInteraction;
            }

            public Builder setAppForegroundingInteraction(AppForegroundingInteraction value) {
                appForegroundingInteraction = value;
                return this;
            }

            public AppBackgroundingInteraction getAppBackgroundingInteraction() {
                return appBackgroundingInteraction;
            }

            public Builder setAppBackgroundingInteraction(AppBackgroundingInteraction value) {
                appBackgroundingInteraction = value;
                return this;
            }

            public UserAdInteractionExt build() {
                return new UserAdInteractionExt(this);
            }
        }

        /** The host app: 1 bundleId, 2 appName. */
        public static final class App implements MetricsRequest.Body {
            private final String bundleId;
            private final String appName;

            private App(Builder b) {
                bundleId = b.bundleId;
                appName = b.appName;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (!bundleId.isEmpty()) out.writeString(1, bundleId);
                if (!appName.isEmpty()) out.writeString(2, appName);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String bundleId = "";
                private String appName = "";

                public String getBundleId() {
                    return bundleId;
                }

                public Builder setBundleId(String value) {
                    bundleId = value;
                    return this;
                }

                public String getAppName() {
                    return appName;
                }

                public Builder setAppName(String value) {
                    appName = value;
                    return this;
                }

                public App build() {
                    return new App(this);
                }
            }
        }

        /** The device: 1 model, 2 make, 3 osType, 4 osVersion. */
        public static final class Device implements MetricsRequest.Body {
            public enum OsType {
                UNKNOWN_OS, ANDROID;
            }

            private final String model;
            private final String make;
            private final OsType osType;
            private final String osVersion;

            private Device(Builder b) {
                model = b.model;
                make = b.make;
                osType = b.osType;
                osVersion = b.osVersion;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (!model.isEmpty()) out.writeString(1, model);
                if (!make.isEmpty()) out.writeString(2, make);
                if (osType.ordinal() != 0) out.writeEnum(3, osType.ordinal());
                if (!osVersion.isEmpty()) out.writeString(4, osVersion);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String model = "";
                private String make = "";
                private OsType osType = OsType.values()[0];
                private String osVersion = "";

                public String getModel() {
                    return model;
                }

                public Builder setModel(String value) {
                    model = value;
                    return this;
                }

                public String getMake() {
                    return make;
                }

                public Builder setMake(String value) {
                    make = value;
                    return this;
                }

                public OsType getOsType() {
                    return osType;
                }

                public Builder setOsType(OsType value) {
                    osType = value;
                    return this;
                }

                public String getOsVersion() {
                    return osVersion;
                }

                public Builder setOsVersion(String value) {
                    osVersion = value;
                    return this;
                }

                public Device build() {
                    return new Device(this);
                }
            }
        }

        /** The SDK: 1 sdkVersion. */
        public static final class MolocoSDK implements MetricsRequest.Body {
            private final String sdkVersion;

            private MolocoSDK(Builder b) {
                sdkVersion = b.sdkVersion;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (!sdkVersion.isEmpty()) out.writeString(1, sdkVersion);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String sdkVersion = "";

                public String getSdkVersion() {
                    return sdkVersion;
                }

                public Builder setSdkVersion(String value) {
                    sdkVersion = value;
                    return this;
                }

                public MolocoSDK build() {
                    return new MolocoSDK(this);
                }
            }
        }

        /** The connection: 1 connectionType, 2 connectionSubtype. */
        public static final class Network implements MetricsRequest.Body {
            public enum ConnectionType {
                UNKNOWN, WIFI, CELLULAR;
            }

            private final ConnectionType connectionType;
            private final String connectionSubtype;

            private Network(Builder b) {
                connectionType = b.connectionType;
                connectionSubtype = b.connectionSubtype;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (connectionType.ordinal() != 0) out.writeEnum(1, connectionType.ordinal());
                if (!connectionSubtype.isEmpty()) out.writeString(2, connectionSubtype);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private ConnectionType connectionType = ConnectionType.values()[0];
                private String connectionSubtype = "";

                public ConnectionType getConnectionType() {
                    return connectionType;
                }

                public Builder setConnectionType(ConnectionType value) {
                    connectionType = value;
                    return this;
                }

                public String getConnectionSubtype() {
                    return connectionSubtype;
                }

                public Builder setConnectionSubtype(String value) {
                    connectionSubtype = value;
                    return this;
                }

                public Network build() {
                    return new Network(this);
                }
            }
        }

        /** An impression: no fields: no fields. */
        public static final class ImpressionInteraction implements MetricsRequest.Body {

            private ImpressionInteraction(Builder b) {
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {

                public ImpressionInteraction build() {
                    return new ImpressionInteraction(this);
                }
            }
        }

        /** A click: where, on what and on which buttons: 1 position, 2 screenSize, 3 size, 4 secondaryPosition, 5 buttons. */
        public static final class ClickInteraction implements MetricsRequest.Body {
            private final Position position;
            private final Size screenSize;
            private final Size size;
            private final Position secondaryPosition;
            private final List<Button> buttons;

            private ClickInteraction(Builder b) {
                position = b.position;
                screenSize = b.screenSize;
                size = b.size;
                secondaryPosition = b.secondaryPosition;
                buttons = Collections.unmodifiableList(new ArrayList<>(b.buttons));
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (position != null) out.writeByteArray(1, position.toByteArray());
                if (screenSize != null) out.writeByteArray(2, screenSize.toByteArray());
                if (size != null) out.writeByteArray(3, size.toByteArray());
                if (secondaryPosition != null) out.writeByteArray(4, secondaryPosition.toByteArray());
                for (Button v : buttons) out.writeByteArray(5, v.toByteArray());
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private Position position = null;
                private Size screenSize = null;
                private Size size = null;
                private Position secondaryPosition = null;
                private List<Button> buttons = new ArrayList<>();

                public Position getPosition() {
                    return position;
                }

                public Builder setPosition(Position value) {
                    position = value;
                    return this;
                }

                public Size getScreenSize() {
                    return screenSize;
                }

                public Builder setScreenSize(Size value) {
                    screenSize = value;
                    return this;
                }

                public Size getSize() {
                    return size;
                }

                public Builder setSize(Size value) {
                    size = value;
                    return this;
                }

                public Position getSecondaryPosition() {
                    return secondaryPosition;
                }

                public Builder setSecondaryPosition(Position value) {
                    secondaryPosition = value;
                    return this;
                }

                public Builder addAllButtons(Iterable<? extends Button> values) {
                    for (Button v : values) buttons.add(v);
                    return this;
                }

                public ClickInteraction build() {
                    return new ClickInteraction(this);
                }
            }
        }

        /** A button of the ad: 1 type, 2 position, 3 size. */
        public static final class Button implements MetricsRequest.Body {
            public enum Type {
                NONE, CLOSE, SKIP, DEC_SKIP, MUTE, UNMUTE, CTA, REPLAY, AD_BADGE;
            }

            private final Type type;
            private final Position position;
            private final Size size;

            private Button(Builder b) {
                type = b.type;
                position = b.position;
                size = b.size;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (type.ordinal() != 0) out.writeEnum(1, type.ordinal());
                if (position != null) out.writeByteArray(2, position.toByteArray());
                if (size != null) out.writeByteArray(3, size.toByteArray());
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private Type type = Type.values()[0];
                private Position position = null;
                private Size size = null;

                public Type getType() {
                    return type;
                }

                public Builder setType(Type value) {
                    type = value;
                    return this;
                }

                public Position getPosition() {
                    return position;
                }

                public Builder setPosition(Position value) {
                    position = value;
                    return this;
                }

                public Size getSize() {
                    return size;
                }

                public Builder setSize(Size value) {
                    size = value;
                    return this;
                }

                public Button build() {
                    return new Button(this);
                }
            }
        }

        /** A point in pixels: 1 x, 2 y. */
        public static final class Position implements MetricsRequest.Body {
            private final int x;
            private final int y;

            private Position(Builder b) {
                x = b.x;
                y = b.y;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (x != 0) out.writeInt32(1, x);
                if (y != 0) out.writeInt32(2, y);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private int x = 0;
                private int y = 0;

                public int getX() {
                    return x;
                }

                public Builder setX(int value) {
                    x = value;
                    return this;
                }

                public int getY() {
                    return y;
                }

                public Builder setY(int value) {
                    y = value;
                    return this;
                }

                public Position build() {
                    return new Position(this);
                }
            }
        }

        /** A size in pixels: 1 width, 2 height. */
        public static final class Size implements MetricsRequest.Body {
            private final int width;
            private final int height;

            private Size(Builder b) {
                width = b.width;
                height = b.height;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (width != 0) out.writeInt32(1, width);
                if (height != 0) out.writeInt32(2, height);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private int width = 0;
                private int height = 0;

                public int getWidth() {
                    return width;
                }

                public Builder setWidth(int value) {
                    width = value;
                    return this;
                }

                public int getHeight() {
                    return height;
                }

                public Builder setHeight(int value) {
                    height = value;
                    return this;
                }

                public Size build() {
                    return new Size(this);
                }
            }
        }

        /** The app came to the foreground: 1 reason. */
        public static final class AppForegroundingInteraction implements MetricsRequest.Body {
            private final String reason;

            private AppForegroundingInteraction(Builder b) {
                reason = b.reason;
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
                if (!reason.isEmpty()) out.writeString(1, reason);
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {
                private String reason = "";

                public String getReason() {
                    return reason;
                }

                public Builder setReason(String value) {
                    reason = value;
                    return this;
                }

                public AppForegroundingInteraction build() {
                    return new AppForegroundingInteraction(this);
                }
            }
        }

        /** The app went to the background: no fields: no fields. */
        public static final class AppBackgroundingInteraction implements MetricsRequest.Body {

            private AppBackgroundingInteraction(Builder b) {
            }

            @Override
            public void writeTo(CodedOutputStream out) throws IOException {
            }

            public byte[] toByteArray() {
                return MetricsRequest.bytesOf(this);
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public static final class Builder {

                public AppBackgroundingInteraction build() {
                    return new AppBackgroundingInteraction(this);
                }
            }
        }
    }
}
