/*
 * Records one touch gesture on a view. onDown, onMove and onUp store raw screen coordinates,
 * wall-clock times and contact details, and every callback, including onPointerChange, replaces
 * the per-pointer samples with those of the latest event. attachView ties the gesture to a view,
 * and buildEventMap later flattens the stored state into a map with string keys. Nothing resets on
 * its own, so values from an earlier gesture stay until reset is called or they are overwritten.
 */
package com.mbridge.msdk.config.dynamic.baseview.touch;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouchTracker {
    private float startRawX;
    private float startRawY;

    private float lastRawX;
    private float lastRawY;

    private float endRawX;
    private float endRawY;

    private long downTime;
    private long upTime;

    private int viewWidth;
    private int viewHeight;

    private View view;

    private float pressure;
    private float size;
    private float orientation;
    private int toolType;

    private int pointerCount = 0;
    private final List<PointerSample> pointers = new ArrayList<>();

    /**
     * Immutable snapshot of one pointer in one event; x and y are raw screen coordinates, not
     * view-relative ones.
     */
    public static class PointerSample {
        public final int pointerId;
        public final float x;
        public final float y;
        public final float pressure;
        public final float size;
        public final float orientation;
        public final int toolType;

        public PointerSample(int pointerId, float x, float y, float pressure, float size, float orientation, int toolType) {
            this.pointerId = pointerId;
            this.x = x;
            this.y = y;
            this.pressure = pressure;
            this.size = size;
            this.orientation = orientation;
            this.toolType = toolType;
        }
    }

    /**
     * Indexed raw coordinates need API 29 (Q), where the pointer that caused the event is used;
     * older versions fall back to the first pointer. For a second finger going down, Q and later
     * give that finger's position, while older versions give the first finger's.
     */
    private float getRawX(MotionEvent event) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? event.getRawX(event.getActionIndex()) : event.getRawX();
    }

    private float getRawY(MotionEvent event) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? event.getRawY(event.getActionIndex()) : event.getRawY();
    }

    /**
     * Pressure, size and orientation come from the first pointer, while tool type comes from the
     * pointer that triggered the action.
     */
    private void recordPressure(MotionEvent event) {
        pressure = event.getPressure();
        size = event.getSize();
        orientation = event.getOrientation();
        toolType = event.getToolType(event.getActionIndex());
    }

    /**
     * Clears the list first, so it only ever holds the latest event's pointers. Below API 29, only
     * one sample from the first pointer is kept, and pointerCount is forced to 1 even when more
     * fingers are down.
     */
    private void recordPointers(MotionEvent event) {
        pointers.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                PointerSample ps = new PointerSample(
                        event.getPointerId(i),
                        event.getRawX(i),
                        event.getRawY(i),
                        event.getPressure(i),
                        event.getSize(i),
                        event.getOrientation(i),
                        event.getToolType(i)
                );
                pointers.add(ps);
            }
        } else {
            pointerCount = 1;
            PointerSample ps = new PointerSample(
                    event.getPointerId(0),
                    event.getRawX(),
                    event.getRawY(),
                    event.getPressure(),
                    event.getSize(),
                    event.getOrientation(),
                    event.getToolType(event.getActionIndex())
            );
            pointers.add(ps);
        }
    }



    private String getContentDescriptionText(View v) {
        CharSequence cd = v.getContentDescription();
        return cd != null ? cd.toString() : "";
    }

    /**
     * Returns the resource entry name for the id, or the id number as text if the lookup throws
     * (as for an id set in code), or an empty string when the view has no id.
     */
    private String getViewIdName(View v) {
        if (v.getId() != View.NO_ID) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return String.valueOf(v.getId());
            }
        }
        return "";
    }

    private void putBaseInfo(HashMap<String, Object> map) {
        map.put(StringDecoder.decode(35577), StringDecoder.decode(28172));
        map.put(StringDecoder.decode(40247), String.valueOf(System.currentTimeMillis()));
        // A string copy of the down time. putCoordinates later writes the same key with the
        // numeric value, and because it runs last, that value replaces this one.
        map.put(StringDecoder.decode(8659), String.valueOf(downTime));
    }

    private void putCoordinates(HashMap<String, Object> map) {
        map.put(StringDecoder.decode(8657), startRawX);
        map.put(StringDecoder.decode(8658), startRawY);
        map.put(StringDecoder.decode(8659), downTime);
        map.put(StringDecoder.decode(8660), endRawX);
        map.put(StringDecoder.decode(8661), endRawY);
        map.put(StringDecoder.decode(8662), upTime);
    }

    /**
     * Adds nothing when no view is attached. The combined text is formatted from the class name,
     * the id name and the content description.
     */
    private void putViewInfo(HashMap<String, Object> map) {
        if (view != null) {
            String viewClass = view.getClass().getSimpleName();
            map.put(StringDecoder.decode(194), viewClass);
            String viewId = getViewIdName(view);
            map.put(StringDecoder.decode(40249), viewId);
            String cd = getContentDescriptionText(view);
            map.put(StringDecoder.decode(40250), cd);
            String viewMsg = String.format(
                    StringDecoder.decode(40251),
                    view.getClass().getSimpleName(), viewId, cd
            );
            map.put(StringDecoder.decode(40252), viewMsg);
        }
    }

    /**
     * Coordinates, pressure and size are stored as strings, but the pointer id stays an Integer.
     */
    private void putPointers(HashMap<String, Object> map) {
        List<Map<String, Object>> firstPointers = new ArrayList<>();
        for (PointerSample ps : pointers) {
            HashMap<String, Object> m = new HashMap<>();
            m.put(StringDecoder.decode(43), String.valueOf(ps.x));
            m.put(StringDecoder.decode(44), String.valueOf(ps.y));
            m.put(StringDecoder.decode(31245), String.valueOf(ps.pressure));
            m.put(StringDecoder.decode(6382), String.valueOf(ps.size));
            m.put(StringDecoder.decode(745), ps.pointerId);
            firstPointers.add(m);
        }
        map.put(StringDecoder.decode(40248), firstPointers);
    }


    /**
     * Order matters: putCoordinates runs last, so its values win on any key an earlier step also
     * wrote. Each call builds a new map, and the tracker keeps no reference to it.
     */
    public HashMap<String, Object> buildEventMap() {
        HashMap<String, Object> map = new HashMap<>();

        putBaseInfo(map);
        putPointers(map);
        putViewInfo(map);
        putCoordinates(map);

        return map;
    }

    /**
     * Returns null before any event has been recorded or after reset.
     */
    public PointerSample getFirstPointer() {
        return pointers.isEmpty() ? null : pointers.get(0);
    }

    public void reset() {
        startRawX = 0;
        startRawY = 0;
        downTime = 0;
        lastRawX = 0;
        lastRawY = 0;
        endRawX = 0;
        endRawY = 0;
        upTime = 0;
        pressure = 0;
        size = 0;
        orientation = 0;
        toolType = 0;
        viewWidth = 0;
        viewHeight = 0;
        pointerCount = 0;
        view = null;
        pointers.clear();
    }

    public void onDown(MotionEvent event) {
        startRawX = getRawX(event);
        startRawY = getRawY(event);
        // Times use System.currentTimeMillis, not the event's own uptime-based timestamps, so they
        // match the wall-clock value written in putBaseInfo.
        downTime = System.currentTimeMillis();
        recordPressure(event);
        recordPointers(event);
    }

    public void onUp(MotionEvent event) {
        endRawX = getRawX(event);
        endRawY = getRawY(event);
        upTime = System.currentTimeMillis();
        recordPressure(event);
        recordPointers(event);
    }

    /**
     * Only the latest move is kept; the start and end points are left unchanged.
     */
    public void onMove(MotionEvent event) {
        lastRawX = getRawX(event);
        lastRawY = getRawY(event);
        recordPressure(event);
        recordPointers(event);
    }

    public void onPointerChange(MotionEvent event) {
        recordPointers(event);
    }

    /**
     * Width and height are captured once here, so later layout changes are not reflected;
     * touchView must not be null.
     */
    public void attachView(View touchView) {
        this.view = touchView;
        this.viewWidth = touchView.getWidth();
        this.viewHeight = touchView.getHeight();
    }

}
