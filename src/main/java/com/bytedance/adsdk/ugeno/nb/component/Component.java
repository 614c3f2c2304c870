/*
 * Abstract base for effect components that are built from a JSON node and a NodeHolder and that
 * draw on a Canvas and supply animation property holders. The constructor stores json and context
 * and then calls init, which reads the type and has the subclass run parse. Factory2 reads the
 * same decoded key and creates one of four subclasses.
 */
package com.bytedance.adsdk.ugeno.nb.component;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.List;

import org.json.JSONObject;

public abstract class Component {
    protected JSONObject json;
    private String type;
    protected NodeHolder context;

    public Component(NodeHolder context, JSONObject json) {
        this.json = json;
        this.context = context;
        // init calls parse from inside this constructor, before any subclass constructor body
        // runs, so a subclass's parse may rely only on json and context.
        init();
    }

    public String getType() {
        return type;
    }

    public abstract void parse();

    public abstract void draw(Canvas canvas);

    public abstract List<PropertyValuesHolder> createAnimators();

    public void init() {
        // optString returns an empty string rather than null when the key is absent, so getType
        // never returns null.
        this.type = json.optString(StringDecoder.decode(185));
        parse();
    }

    public abstract void onSizeChanged(int w, int h);

    public abstract void onDraw(Canvas canvas);

    public static class Factory2 {
        // Creates the component matching the "type" key, or null if none matches
        public static Component create(NodeHolder context, JSONObject json) {
            Component component = null;
            if (context != null && json != null) {
                String type = json.optString(StringDecoder.decode(185));
                // The branches are tried in order and the first equal value wins; a value matching
                // none of the four leaves component null.
                if (type.equals(StringDecoder.decode(578))) {
                    component = new ActionState(context, json);
                } else if (type.equals(StringDecoder.decode(579))) {
                    component = new GradientSweep(context, json);
                } else if (type.equals(StringDecoder.decode(580))) {
                    component = new MaskEffect(context, json);
                } else if (type.equals(StringDecoder.decode(581))) {
                    component = new ShineEffect(context, json);
                }
            }
            return component;
        }
    }

}
