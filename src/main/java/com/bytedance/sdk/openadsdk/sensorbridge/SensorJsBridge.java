/*
 * Exposes device sensors, vibration and a set of host queries and notifications to page script
 * through a string-keyed handler table. The constructor takes the host's context, keeps the host
 * only through a weak reference, and fills the table once. After that, dispatch looks up a key and
 * returns the chosen handler's JSON reply, in which the field named by SigL360.d(395) is 1 for
 * success and -1 for failure. Sensor start handlers register one of four listeners through
 * SensorHelper, and each listener pushes readings to the host as events until a stop handler or
 * unregisterListeners removes it. Most host-dependent handlers read the weak reference again on
 * each call and answer -1 once the host has been collected.
 */
package com.bytedance.sdk.openadsdk.sensorbridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.SigL360;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The handler table is filled only by the constructor, and no method of this class changes it
 * afterward, so every later call only reads from it.
 */
public class SensorJsBridge {

    /**
     * Held strongly and taken once from the host, so sensor registration and unregistration keep
     * working after the weakly held host has been collected.
     */
    private final Context context;

    /**
     * Maps each command key, built from SigL360.d, to its handler. HashMap semantics mean a later
     * put with an equal key would replace the earlier handler.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();

    /**
     * Forwards raw accelerometer readings to the host as the event named by SigL360.d(75611). The
     * three axes go under the keys SigL360.d(43), SigL360.d(44) and SigL360.d(5294), which the
     * gyroscope and linear-acceleration listeners share.
     */
    private final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The type check drops events from any other sensor this listener may also be
            // registered for.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The host is looked up per event, so readings that arrive after the host is
                // collected are dropped quietly instead of being queued.
                BridgeHost host = getHost();
                if (host == null) {
                    return;
                }
                // Per the Android sensor API, accelerometer values are in m/s² and include
                // gravity, so a phone lying flat reports roughly 9.8 on the third axis.
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // Any failure while building the JSON or in sendEvent is caught here, so nothing
                // thrown reaches the sensor framework's callback.
                try {
                    JSONObject json = new JSONObject();
                    json.put(SigL360.d(43), x);
                    json.put(SigL360.d(44), y);
                    json.put(SigL360.d(5294), z);
                    host.sendEvent(SigL360.d(75611), json);
                } catch (Throwable ignored) {
                }
            }
        }

        // Accuracy changes are ignored, and readings are sent whatever their accuracy.
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * Sends gyroscope rates as the event SigL360.d(75608), converted to degrees per second first,
     * unlike the other listeners, which send values unchanged.
     */
    private final SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                BridgeHost host = getHost();
                if (host == null) {
                    return;
                }
                // Android reports gyroscope rates in radians per second. For example, 1.5708 rad/s
                // becomes about 90.0 after Math.toDegrees, and the narrowing to float keeps about
                // seven significant digits.
                float x = (float) Math.toDegrees(event.values[0]);
                float y = (float) Math.toDegrees(event.values[1]);
                float z = (float) Math.toDegrees(event.values[2]);
                try {
                    JSONObject json = new JSONObject();
                    json.put(SigL360.d(43), x);
                    json.put(SigL360.d(44), y);
                    json.put(SigL360.d(5294), z);
                    host.sendEvent(SigL360.d(75608), json);
                } catch (Throwable ignored) {
                }
            }
        }

        // Accuracy changes are ignored for the gyroscope as well.
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * Sends linear acceleration, which per the Android API is acceleration with gravity removed,
     * as the event SigL360.d(75612) using the same axis keys as the accelerometer event.
     */
    private final SensorEventListener linearAccelListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Filters on TYPE_LINEAR_ACCELERATION, so raw accelerometer events are not mixed into
            // this event stream even if they reach this listener.
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                BridgeHost host = getHost();
                if (host == null) {
                    return;
                }
                float[] values = event.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                try {
                    JSONObject json = new JSONObject();
                    json.put(SigL360.d(43), x);
                    json.put(SigL360.d(44), y);
                    json.put(SigL360.d(5294), z);
                    host.sendEvent(SigL360.d(75612), json);
                } catch (Throwable ignored) {
                }
            }
        }

        // Accuracy changes are ignored here too.
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    // Combines accelerometer and magnetic field readings into device orientation
    private final SensorEventListener rotationListener = new SensorEventListener() {
        // This one listener takes both accelerometer and magnetic-field events. Each event
        // refreshes only its own cached vector, then orientation is recomputed from the latest
        // pair, so one orientation event goes out for every reading of either sensor.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The cached vectors are static fields on SensorHelper, so every bridge instance reads
            // and writes the same arrays.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] values = event.values;
                // Copies only as many values as the cache array holds, so any extra values a
                // sensor reports are dropped.
                System.arraycopy(values, 0, SensorHelper.accelerometerValues, 0,
                        SensorHelper.accelerometerValues.length);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                float[] values = event.values;
                System.arraycopy(values, 0, SensorHelper.magnetometerValues, 0,
                        SensorHelper.magnetometerValues.length);
            }
            // The rotation matrix is written into a shared SensorHelper array too. The inclination
            // argument is null because only the rotation matrix is needed for getOrientation.
            float[] R = SensorHelper.rotationMatrix;
            SensorManager.getRotationMatrix(R, null, SensorHelper.accelerometerValues,
                    SensorHelper.magnetometerValues);
            float[] values = SensorHelper.orientationValues;
            // getOrientation fills azimuth, pitch and roll, in that index order and in radians,
            // and they are sent without conversion. A roll of a quarter turn therefore goes out as
            // about 1.5708, not 90.
            SensorManager.getOrientation(R, values);
            // The host check comes after the computation, so the shared caches keep updating even
            // when there is no host to receive events.
            BridgeHost host = getHost();
            if (host == null) {
                return;
            }
            float x = values[0];
            float y = values[1];
            float z = values[2];
            try {
                JSONObject json = new JSONObject();
                // Orientation uses its own field keys, SigL360.d(7356), SigL360.d(68876) and
                // SigL360.d(68878), and the event name SigL360.d(75613), not the x/y/z keys of the
                // other listeners.
                json.put(SigL360.d(7356), x);
                json.put(SigL360.d(68876), y);
                json.put(SigL360.d(68878), z);
                host.sendEvent(SigL360.d(75613), json);
            } catch (Throwable ignored) {
            }
        }

        // Accuracy changes of either sensor are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    /**
     * The weak reference means the bridge never keeps the host alive. It is set only in the
     * constructor, and its referent becomes null once the host is collected.
     */
    private WeakReference<BridgeHost> hostRef;

    /**
     * The host must be non-null because getContext is called on it at once. The handler table is
     * filled before the constructor returns, so every key is available to the first dispatch.
     */
    public SensorJsBridge(BridgeHost host) {
        this.context = host.getContext();
        this.hostRef = new WeakReference<>(host);
        registerHandlers();
    }

    /**
     * Returns null either when no reference was stored or when the referent has been cleared.
     */
    private BridgeHost getHost() {
        if (hostRef == null) {
            return null;
        }
        return hostRef.get();
    }

    /**
     * Returns the host's JsCallback, or null when the host is gone. The controller handlers use it
     * only as a presence check to pick between status 1 and -1.
     */
    private JsCallback findController() {
        BridgeHost host = getHost();
        if (host == null) {
            return null;
        }
        return host.getJsCallback();
    }

    /**
     * Removes all four sensor listeners using the stored context, so it works after the host is
     * gone. Nothing is caught here, so an exception from one call stops the calls after it.
     */
    public void unregisterListeners() {
        SensorHelper.unregisterAll(context, accelerometerListener);
        SensorHelper.unregisterAll(context, gyroscopeListener);
        SensorHelper.unregisterAll(context, linearAccelListener);
        SensorHelper.unregisterAll(context, rotationListener);
    }

    /**
     * HashMap.keySet is a live view, not a copy: it reflects the map as it stands, and removing a
     * name through the view removes that handler from the table.
     */
    public Set<String> getHandlerNames() {
        return handlers.keySet();
    }

    /**
     * An unknown key, including null, gets a reply holding only status -1. A handler that throws
     * is logged under the tag SigL360.d(75603) and yields null, so callers must handle a null
     * reply as well as a -1 status. The request is passed to the handler unchanged and may be
     * null.
     */
    public JSONObject dispatch(String key, JSONObject request) {
        try {
            JsHandler handler = handlers.get(key);
            if (handler == null) {
                JSONObject fallback = new JSONObject();
                fallback.put(SigL360.d(395), -1);
                return fallback;
            }
            return handler.handle(request);
        } catch (Throwable e) {
            BridgeLogger.error(SigL360.d(75603), SigL360.d(75668), e);
        }
        return null;
    }

    private void registerHandlers() {
        // Adds status 1 onto whatever object getExtraInfo returns and returns that same object. A
        // missing host or a null object gets a new object with status -1.
        handlers.put(SigL360.d(2525), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                String statusKey = SigL360.d(395);
                if (host != null) {
                    JSONObject ext = host.getExtraInfo();
                    if (ext != null) {
                        ext.put(statusKey, 1);
                        return ext;
                    }
                    JSONObject result = new JSONObject();
                    result.put(statusKey, -1);
                    return result;
                }
                JSONObject result = new JSONObject();
                result.put(statusKey, -1);
                return result;
            }
        });
        // Answers with status 1 even when the host is gone, together with every registered handler
        // name. When the host is present, the value under SigL360.d(38954) is first set to
        // SigL360.d(75614) and then replaced by getHostType(), and the extra params are copied
        // last, so they can overwrite any field written before them.
        handlers.put(SigL360.d(14039), new JsHandler() {
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(SigL360.d(395), 1);
                result.put(SigL360.d(38954), SigL360.d(75614));
                result.put(SigL360.d(75615), SigL360.d(14108));
                JSONArray ary = new JSONArray();
                // HashMap iteration order is unspecified, so the order of names in the array can
                // differ from the order in which handlers were registered.
                Set<String> handlerSet = getHandlerNames();
                for (String key : handlerSet) {
                    ary.put(key);
                }
                result.put(SigL360.d(67844), ary);
                BridgeHost host = getHost();
                if (host != null) {
                    result.put(SigL360.d(27545), host.getHostName());
                    result.put(SigL360.d(25549), host.getHostVersion());
                    result.put(SigL360.d(67842), host.getHostId());
                    result.put(SigL360.d(38954), host.getHostType());
                    result.put(SigL360.d(30436), host.getHostChannel());
                    Map<String, String> extraParams = host.getExtraParams();
                    for (String key : extraParams.keySet()) {
                        result.put(key, extraParams.get(key));
                    }
                }
                return result;
            }
        });

        // Fixed reply that needs no host: the same first three fields as the previous handler,
        // plus SigL360.d(11311) set to SigL360.d(6850).
        handlers.put(SigL360.d(75621), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(SigL360.d(395), 1);
                result.put(SigL360.d(38954), SigL360.d(75614));
                result.put(SigL360.d(75615), SigL360.d(14108));
                result.put(SigL360.d(11311), SigL360.d(6850));
                return result;
            }
        });

        // Ignores the request and reports only whether findController finds a JsCallback.
        handlers.put(SigL360.d(14037), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                } else {
                    result.put(statusKey, 1);
                }
                return result;
            }
        });
        // Behaves exactly like the previous handler under a different key: the reply depends only
        // on whether a controller is reachable.
        handlers.put(SigL360.d(14038), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                } else {
                    result.put(statusKey, 1);
                }
                return result;
            }
        });

        // Puts host.getLevel() under SigL360.d(14090). The value is not checked, so whatever the
        // host returns is sent as it is.
        handlers.put(SigL360.d(67898), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    JSONObject result = new JSONObject();
                    result.put(statusKey, -1);
                    return result;
                }
                JSONObject result = new JSONObject();
                result.put(statusKey, 1);
                result.put(SigL360.d(14090), host.getLevel());
                return result;
            }
        });
        // Puts host.getDimension() under SigL360.d(14134) next to the status.
        handlers.put(SigL360.d(67892), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    JSONObject result = new JSONObject();
                    result.put(statusKey, -1);
                    return result;
                }
                JSONObject result = new JSONObject();
                result.put(statusKey, 1);
                result.put(SigL360.d(14134), host.getDimension());
                return result;
            }
        });
        // Sends back the object from getPropertyInfo with status 1 added to it, so any status
        // field it already had is replaced.
        handlers.put(SigL360.d(67902), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    JSONObject result = new JSONObject();
                    result.put(statusKey, -1);
                    return result;
                }
                JSONObject result = host.getPropertyInfo();
                result.put(statusKey, 1);
                return result;
            }
        });

        // Starts accelerometer updates. The delay comes from the request field SigL360.d(75606)
        // and defaults to SENSOR_DELAY_UI. Errors are caught locally, so the reply carries -1 and
        // the error text under SigL360.d(75605) instead of dispatch returning null.
        handlers.put(SigL360.d(75622), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                int delay = SensorManager.SENSOR_DELAY_UI;
                try {
                    if (request != null) {
                        // optInt falls back to the default when the field is missing or cannot be
                        // read as an int. For example, a field value of 0 equals
                        // SensorManager.SENSOR_DELAY_FASTEST.
                        delay = request.optInt(SigL360.d(75606), SensorManager.SENSOR_DELAY_UI);
                    }
                    // The accelerometer uses its own SensorHelper entry point,
                    // registerAccelerometer, while the gyroscope and linear-acceleration handlers
                    // use registerListener.
                    SensorHelper.registerAccelerometer(context, accelerometerListener, delay);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75616), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Stops accelerometer updates. Failures are reported in the reply the same way as for the
        // start handler.
        handlers.put(SigL360.d(75623), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterAll(context, accelerometerListener);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75617), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Starts gyroscope updates using the same delay field and default as the accelerometer
        // handler.
        handlers.put(SigL360.d(75624), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                int delay = SensorManager.SENSOR_DELAY_UI;
                try {
                    if (request != null) {
                        delay = request.optInt(SigL360.d(75606), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorHelper.registerListener(context, gyroscopeListener, delay);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75618), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Stops gyroscope updates and logs failures with the message SigL360.d(75619).
        handlers.put(SigL360.d(75625), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterAll(context, gyroscopeListener);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75619), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Starts linear-acceleration updates. Any failure is logged with SigL360.d(75620) and
        // returned in the reply.
        handlers.put(SigL360.d(75626), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                int delay = SensorManager.SENSOR_DELAY_UI;
                try {
                    if (request != null) {
                        delay = request.optInt(SigL360.d(75606), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorHelper.registerListener(context, linearAccelListener, delay);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75620), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Stops linear-acceleration updates.
        handlers.put(SigL360.d(75627), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterAll(context, linearAccelListener);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75604), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // rotationListener needs both accelerometer and magnetic-field events, and its
        // registration goes through registerOrientation instead of registerListener.
        handlers.put(SigL360.d(75628), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                int delay = SensorManager.SENSOR_DELAY_UI;
                try {
                    if (request != null) {
                        delay = request.optInt(SigL360.d(75606), SensorManager.SENSOR_DELAY_UI);
                    }
                    SensorHelper.registerOrientation(context, rotationListener, delay);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75607), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Stops orientation updates. The shared cached vectors in SensorHelper keep their last
        // values after this.
        handlers.put(SigL360.d(75629), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.unregisterAll(context, rotationListener);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75609), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Passes 300L to SensorHelper.vibrate2, twice the value used by the next handler. Both
        // handlers log failures with the same message, SigL360.d(75610).
        handlers.put(SigL360.d(75630), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.vibrate2(context, 300L);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75610), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });
        // Short variant of the vibrate handler, passing 150L.
        handlers.put(SigL360.d(75631), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                String statusKey = SigL360.d(395);
                JSONObject result = new JSONObject();
                try {
                    SensorHelper.vibrate2(context, 150L);
                    result.put(statusKey, 1);
                } catch (Throwable e) {
                    BridgeLogger.error(SigL360.d(75603), SigL360.d(75610), e);
                    result.put(statusKey, -1);
                    result.put(SigL360.d(75605), e.toString());
                }
                return result;
            }
        });

        // The fresh object is replaced by the one getStateInfo returns, and status 1 is added onto
        // that object.
        handlers.put(SigL360.d(13884), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host != null) {
                    result = host.getStateInfo();
                    result.put(statusKey, 1);
                } else {
                    result.put(statusKey, -1);
                }
                return result;
            }
        });
        // Calls notifyReady before setting the status, so if the call throws, dispatch returns
        // null instead of a -1 reply.
        handlers.put(SigL360.d(67896), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host != null) {
                    host.notifyReady();
                    result.put(statusKey, 1);
                } else {
                    result.put(statusKey, -1);
                }
                return result;
            }
        });
        // Same pattern as the previous handler, but calls notifyLoaded.
        handlers.put(SigL360.d(75632), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host != null) {
                    host.notifyLoaded();
                    result.put(statusKey, 1);
                } else {
                    result.put(statusKey, -1);
                }
                return result;
            }
        });
        // Returns an empty object with no status field at all, so a caller that reads the status
        // finds it missing rather than 1 or -1.
        handlers.put(SigL360.d(67770), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                return new JSONObject();
            }
        });

        // Needs both a host and a non-null request. A missing SigL360.d(1349) field is passed as
        // null because of the explicit optString fallback, and a missing or non-object
        // SigL360.d(1232) field is passed as null by optJSONObject.
        handlers.put(SigL360.d(14096), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host != null && request != null) {
                    String value = request.optString(SigL360.d(1349), null);
                    JSONObject payload = request.optJSONObject(SigL360.d(1232));
                    host.sendLog(value, payload);
                    result.put(statusKey, 1);
                } else {
                    result.put(statusKey, -1);
                }
                return result;
            }
        });
        // Only checks whether the host is still reachable. The request is not read.
        handlers.put(SigL360.d(75633), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only, the same as the previous handler.
        handlers.put(SigL360.d(6399), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only: status 1 while the host is reachable, otherwise -1.
        handlers.put(SigL360.d(67903), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Returns the host's status object with status 1 added to it.
        handlers.put(SigL360.d(75634), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.getStatusInfo();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyStart and then reports 1. An exception from the host ends in a null reply
        // through dispatch.
        handlers.put(SigL360.d(75635), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyStart();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Passes the whole request, which may be null, to reportEvent without checking it.
        handlers.put(SigL360.d(75636), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportEvent(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Returns the object from getDataInfo with status 1 added.
        handlers.put(SigL360.d(75637), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.getDataInfo();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Returns the object from getDetailInfo with status 1 added.
        handlers.put(SigL360.d(75638), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.getDetailInfo();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Unlike the other info handlers, status here depends on the content: when SigL360.d(1335)
        // is absent or JSON null in the host's object, isNull is true and the reply is -1 even
        // though the host is present.
        handlers.put(SigL360.d(75639), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.getResultInfo();
                if (result.isNull(SigL360.d(1335))) {
                    result.put(statusKey, -1);
                } else {
                    result.put(statusKey, 1);
                }
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75640), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only, with the same reply shape.
        handlers.put(SigL360.d(75641), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Forwards the request unchanged to reportClick.
        handlers.put(SigL360.d(75642), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportClick(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Forwards the request unchanged to reportProgress.
        handlers.put(SigL360.d(75643), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportProgress(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Returns the object from getConfigInfo with status 1 added.
        handlers.put(SigL360.d(75644), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.getConfigInfo();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyPause. The request is ignored.
        handlers.put(SigL360.d(75645), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyPause();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Forwards the request unchanged to reportError.
        handlers.put(SigL360.d(75646), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportError(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyResume. The request is ignored.
        handlers.put(SigL360.d(75647), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyResume();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyStop. Sensor listeners are not touched, so any registered sensors keep
        // reporting.
        handlers.put(SigL360.d(75648), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyStop();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyEnd and reports 1 unless the call throws.
        handlers.put(SigL360.d(75649), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyEnd();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifySkip and reports 1 unless the call throws.
        handlers.put(SigL360.d(75650), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifySkip();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75651), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Forwards the request unchanged to reportState.
        handlers.put(SigL360.d(75652), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportState(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75653), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyMute. The request is ignored.
        handlers.put(SigL360.d(75654), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyMute();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Calls notifyUnmute. The request is ignored.
        handlers.put(SigL360.d(75655), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.notifyUnmute();
                result.put(statusKey, 1);
                return result;
            }
        });
        // Forwards the request unchanged to reportData.
        handlers.put(SigL360.d(75656), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                host.reportData(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75657), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75658), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75659), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Presence check only.
        handlers.put(SigL360.d(75660), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Passes the request to queryInfo, then adds status 1 onto the object it returns.
        handlers.put(SigL360.d(75661), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.queryInfo(request);
                result.put(statusKey, 1);
                return result;
            }
        });
        // Passes the request to requestInfo and adds status 1 onto its result in the same way.
        handlers.put(SigL360.d(75662), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                BridgeHost host = getHost();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (host == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result = host.requestInfo(request);
                result.put(statusKey, 1);
                return result;
            }
        });

        // Reports only whether a JsCallback can be reached through the host. The request is not
        // read.
        handlers.put(SigL360.d(75663), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Controller presence check, the same as the previous handler.
        handlers.put(SigL360.d(75664), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Controller presence check.
        handlers.put(SigL360.d(75665), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Controller presence check.
        handlers.put(SigL360.d(75666), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
        // Controller presence check: a null host or a null JsCallback both give -1.
        handlers.put(SigL360.d(75667), new JsHandler() {
            @Override
            public JSONObject handle(JSONObject request) throws Throwable {
                JsCallback controller = findController();
                JSONObject result = new JSONObject();
                String statusKey = SigL360.d(395);
                if (controller == null) {
                    result.put(statusKey, -1);
                    return result;
                }
                result.put(statusKey, 1);
                return result;
            }
        });
    }

    /**
     * Contract for table entries: take the possibly null request and return a reply object. Any
     * Throwable may escape, and dispatch logs it and turns it into a null reply.
     */
    public interface JsHandler {
        JSONObject handle(JSONObject request) throws Throwable;
    }
}
