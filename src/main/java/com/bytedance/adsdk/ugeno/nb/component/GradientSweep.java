/*
 * Draws a directional reveal over a view: each frame it erases, with a CLEAR xfermode, the area
 * the sweep has not reached and fills the reached area with a transparent-to-white linear gradient
 * whose edge follows the NodeHolder's progress. parse sets direction during the superclass
 * constructor. onSizeChanged then stores the size and builds the gradient for that direction, and
 * it must run before drawing gives visible output. createAnimators supplies two float holders that
 * each run from 0 to 1.
 */
package com.bytedance.adsdk.ugeno.nb.component;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.property.AnimationProperties;
import com.bytedance.adsdk.ugeno.component.NodeHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GradientSweep extends Component {
    private View view;
    /**
     * Paint used only with the CLEAR xfermode to erase the area the sweep has not yet reached.
     */
    private Paint paint;
    private LinearGradient gradient;
    /**
     * Reused on every frame to move the gradient to the current sweep front instead of rebuilding
     * the shader.
     */
    private Matrix matrix;
    private Paint gradientPaint;
    /**
     * Set only by onSizeChanged, so both stay 0 until the first size change.
     */
    private float width;
    private float height;
    private String direction;

    private PorterDuffXfermode xfermode;

    public GradientSweep(NodeHolder context, JSONObject jsonObject) {
        super(context, jsonObject);
        // By this point the superclass constructor has already run parse, so direction is set.
        view = this.context.getView();
        paint = new Paint();
        paint.setAntiAlias(true);
        // A hardware layer gives the view its own layer, so the CLEAR paint erases pixels within
        // that layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        gradientPaint = new Paint();
        matrix = new Matrix();
    }

    // Clears the part not yet revealed and draws the gradient edge at the sweep front.
    private void drawGradient(Canvas canvas) {
        try {
            if (context.getProgress() > 0) {
                // Distance the sweep has covered, truncated to whole pixels. For example, width
                // 200 at progress 0.25 gives wp 50.
                int wp = (int) (width * context.getProgress());
                int hp = (int) (height * context.getProgress());

                paint.setXfermode(xfermode);
                if (direction.equals(StringDecoder.decode(317))) {
                    // With wp 50 and width 200, pixels 50 to 200 are cleared and the gradient
                    // fills 0 to 50.
                    canvas.drawRect(wp, 0, width, height, paint);

                    matrix.setTranslate(wp, height);
                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);

                    // Fade the gradient edge out near the end of the sweep
                    if (context.getProgress() <= 1 && context.getProgress() > 0.9f) {
                        // Progress 0.95 gives alpha 255 minus 242.25, truncated to 12, and
                        // progress 1 gives 0.
                        gradientPaint.setAlpha((int) (255 - context.getProgress() * 255));
                    }
                    canvas.drawRect(0, 0, wp, height, gradientPaint);
                } else if (direction.equals(StringDecoder.decode(315))) {
                    // The sweep runs from the right edge: with wp 50 and width 200, x from 0 to
                    // 150 is cleared and the gradient lies between 150 and 200.
                    canvas.drawRect(0f, 0f, width - wp, height, paint);

                    matrix.setTranslate(width - wp, 0);

                    gradient.setLocalMatrix(matrix);

                    gradientPaint.setShader(gradient);

                    if (context.getProgress() <= 1 && context.getProgress() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - context.getProgress() * 255));
                    }

                    canvas.drawRect(width, height, width - wp, 0f, gradientPaint);
                } else if (direction.equals(StringDecoder.decode(318))) {
                    // Vertical sweep from the top, with hp playing the role wp plays horizontally.
                    canvas.drawRect(0, hp, width, height, paint);

                    matrix.setTranslate(0, hp);

                    gradient.setLocalMatrix(matrix);

                    gradientPaint.setShader(gradient);

                    if (context.getProgress() <= 1 && context.getProgress() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - context.getProgress() * 255));
                    }

                    canvas.drawRect(0, 0, width, hp, gradientPaint);
                } else if (direction.equals(StringDecoder.decode(316))) {
                    // Vertical sweep from the bottom: y from 0 to height minus hp is cleared.
                    canvas.drawRect(0, 0, width, height - hp, paint);

                    matrix.setTranslate(0, height - hp);

                    gradient.setLocalMatrix(matrix);
                    gradientPaint.setShader(gradient);


                    if (context.getProgress() <= 1 && context.getProgress() > 0.9f) {
                        gradientPaint.setAlpha((int) (255 - context.getProgress() * 255));
                    }
                    canvas.drawRect(width, height, 0, height - hp, gradientPaint);
                }
            } else {
                // At zero or negative progress the whole area is cleared, so nothing shows before
                // the sweep starts.
                paint.setXfermode(xfermode);
                canvas.drawRect(0, 0, width, height, paint);
            }
        } catch (Throwable e) {
            // Any failure during drawing is logged and the frame is skipped. This includes a null
            // gradient when onSizeChanged has not run or no direction matched.
            Log.e(StringDecoder.decode(53097), e.getMessage());
        }
    }

    @Override
    public void parse() {
        // When the key is absent, the default is the value for the right-to-left sweep that
        // drawGradient and onSizeChanged also handle.
        direction = json.optString(StringDecoder.decode(5383), StringDecoder.decode(315));
    }

    @Override
    public void draw(Canvas canvas) {
        drawGradient(canvas);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        List<PropertyValuesHolder> list = new ArrayList<PropertyValuesHolder>();

        // Both holders animate from 0 to 1; the second takes its property name from
        // AnimationProperties.
        PropertyValuesHolder propertyHolder1 = PropertyValuesHolder.ofFloat(StringDecoder.decode(84216), 0, 1);

        PropertyValuesHolder propertyHolder2 = PropertyValuesHolder.ofFloat(AnimationProperties.getPropertyName(), 0, 1);

        list.add(propertyHolder1);
        list.add(propertyHolder2);
        return list;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
        // Each gradient runs from transparent at the start point to white at its end point, and
        // drawGradient later shifts it by the sweep offset. If no branch matches, the previous
        // gradient is kept, and at first it is null.
        if (direction.equals(StringDecoder.decode(315))) {
            // The gradient runs from transparent at x = width to white at x = 0, so translating it
            // by width minus wp puts the transparent end past the revealed strip.
            gradient = new LinearGradient(width, 0, 0, 0, Color.TRANSPARENT,
                    Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecoder.decode(316))) {
            gradient = new LinearGradient(0, height, 0, 0, Color.TRANSPARENT,
                    Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecoder.decode(317))) {
            gradient = new LinearGradient(-width, 0, 0, height, Color.TRANSPARENT,
                    Color.WHITE, Shader.TileMode.CLAMP);
        } else if (direction.equals(StringDecoder.decode(318))) {
            gradient = new LinearGradient(0, -height, 0, 0, Color.TRANSPARENT,
                    Color.WHITE, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawGradient(canvas);
    }
}
