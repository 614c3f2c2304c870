/*
 * Holds the data of one parsed animation: its layers by list, by id and by name, its images, fonts
 * and character glyphs, its bounds and its frame range. The frame range and frame rate give its
 * length in frames and in milliseconds. Warnings are logged and also kept, each distinct text
 * once.
 */
package com.kwai.network.core;

import android.graphics.Rect;
import android.util.Log;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {
    public Map<String, ImageAssetInfo> imageMap;
    public Map<String, List<SolidLayerData>> layerMap;
    public SparseArrayCompat<CharacterGlyph> characterMap;
    public List<SolidLayerData> layers;
    public LongSparseArray<SolidLayerData> layerIdMap;
    public Map<String, FontInfo> fontMap;
    public Rect bounds;
    public float endFrame;
    public float frameRate;
    public float startFrame;
    public final RenderTimingTracker tracker = new RenderTimingTracker();
    /**
     * A set, so a repeated warning text is stored once even though addWarning logs it every time.
     */
    public final HashSet<String> warnings = new HashSet<>();

    public void addWarning(String str) {
        Log.w(StringDecoder.decode(30565), str);
        this.warnings.add(str);
    }

    /**
     * Worked example: startFrame 0, endFrame 45, frameRate 30 gives 1.5 s, so 1500 ms. The cast to
     * long drops any fraction of a millisecond before the value goes back to float.
     */
    public float getDurationMs() {
        return (float) ((long) ((getFrameCount() / this.frameRate) * 1000.0f));
    }

    public float getFrameCount() {
        return this.endFrame - this.startFrame;
    }

    public List<SolidLayerData> getLayers() {
        return this.layers;
    }

    /**
     * LongSparseArray.get returns null when no layer has this id.
     */
    public SolidLayerData getLayerById(long id) {
        return this.layerIdMap.get(id);
    }

    @Override
    public String toString() {
        // One described line per layer is appended after the header text, in list order.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(27204));
        for (SolidLayerData layer : this.layers) {
            sb.append(layer.describe(StringDecoder.decode(1948)));
        }
        return sb.toString();
    }
}
