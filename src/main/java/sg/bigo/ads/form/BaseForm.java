package sg.bigo.ads.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import sg.bigo.ads.R;
import sg.bigo.ads.adinfo.AdInfo2;
import sg.bigo.ads.common.form.FormUtils;
import sg.bigo.ads.common.form.render.RenderStyle;
import sg.bigo.ads.common.utils.DensityUtils;
import sg.bigo.ads.common.utils.StringUtils2;

/**
 * Base abstract class for building various form views.
 */
public abstract class BaseForm {

    /**
     * Context object.
     */
    protected Context context;
    /**
     * Configuration object.
     */
    protected AdInfo2.ExtraInfo config;
    /**
     * Parameters used to look up a prefilled value.
     */
    protected Map<String, Object> params;
    /**
     * Form title.
     */
    protected String title;
    /**
     * Field key, passed to the listener and used to look up a prefilled value.
     */
    protected String hint;
    /**
     * Form type; 3 means the input has to be a URL.
     */
    protected int type;
    /**
     * Option values of the field.
     */
    protected String[] options;
    /**
     * Root view object.
     */
    protected View view;
    /**
     * Current input text.
     */
    protected String content;

    /**
     * Form action listener.
     */
    protected Listener listener;

    /**
     * Constructor.
     *
     * @param config   Extended information configuration.
     * @param params   Parameters used to look up a prefilled value.
     * @param context  Android {@link Context}.
     * @param listener Form action listener.
     */
    public BaseForm(AdInfo2.ExtraInfo config, Map<String, Object> params, Context context, Listener listener) {
        // config must be non-null. Its fields are read once here, but validate reads
        // config.priority again.
        this.context = context;
        this.config = config;
        this.params = params;
        this.title = config.title;
        this.hint = config.label;
        this.type = config.priority;
        this.options = config.tags;
        this.listener = listener;
    }

    /**
     * Set text if not empty.
     *
     * @param tv   The text view.
     * @param text The text.
     */
    public static void setTextIfNotEmpty(TextView tv, String text) {
        // A null view or empty text leaves the view unchanged.
        if (!TextUtils.isEmpty(text) && tv != null) {
            tv.setText(text);
        }
    }

    /**
     * Update style of the form.
     *
     * @param state Current form state,
     *              1 : Normal
     *              2 : Focused
     *              3 : Error
     */
    public void updateStyle(int state) {
        // State 1 and any unknown state use the theme colors without a warning.
        int borderColor = RenderStyle.borderColor();
        int titleColor = RenderStyle.textColor();
        boolean showWarning = false;
        if (state == 2) {
            // Opaque 0xFF009DFF. In the focused and error states the title takes the border color.
            borderColor = -16736769;
            titleColor = borderColor;
        } else if (state == 3) {
            // Opaque 0xFFFF4D6A.
            borderColor = -45718;
            titleColor = borderColor;
            showWarning = true;
        }
        applyStyle(borderColor, titleColor, showWarning);
    }

    /**
     * Apply style of the form.
     *
     * @param borderColor The border color.
     * @param titleColor  The title color.
     * @param showWarning Whether to show warning.
     */
    public final void applyStyle(int borderColor, int titleColor, boolean showWarning) {
        // Does nothing until createView has set the view.
        View view = this.view;
        if (view == null) {
            return;
        }
        View contentView = view.findViewById(R.id.inter_form_edit_content);
        if (contentView != null) {
            // A fresh 1dp-stroke, 8dp-radius rectangle replaces the background on every call.
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setStroke(DensityUtils.dpToPx(this.context, 1), borderColor);
            background.setCornerRadius(DensityUtils.dpToPx(this.context, 8));
            contentView.setBackground(background);
        }
        TextView warningView = this.view.findViewById(R.id.inter_form_edit_warning);
        if (warningView != null) {
            warningView.setText(FormUtils.getString(this.context, R.string.bigo_ad_form_warning));
            // The warning text is set on every call. Only its visibility depends on showWarning.
            warningView.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        }
        TextView tv_title = this.view.findViewById(R.id.inter_form_edit_title);
        if (tv_title != null) {
            tv_title.setTextColor(titleColor);
        }
    }

    /**
     * Validate current input content.
     *
     * @return Whether the content is invalid.
     */
    public final boolean validate() {
        // Returns true when the input is invalid. For type 3 the URL check replaces the emptiness
        // check rather than adding to it. Valid input resets the style to state 1, which also
        // clears the focused look.
        boolean isInvalid = StringUtils2.isEmpty(this.content);
        if (this.config.priority == 3) {
            isInvalid = !StringUtils2.matchesPattern(this.content);
        }
        updateStyle(isInvalid ? 3 : 1);
        return isInvalid;
    }

    /**
     * Create the root view of the form.
     *
     * @return The root view object.
     */
    public abstract View createView();

    /**
     * Get the root view of the form.
     *
     * @return The root view.
     */
    public final View getView() {
        return this.view;
    }

    public interface Listener {
        /**
         * The key is config.label, the same value held in hint.
         */
        void onValueChanged(String key, String value);
    }
}
