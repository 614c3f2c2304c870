/*
 * Builds a text-input form on BaseForm: createView inflates the layout, sets the title, fills the
 * field with any prefilled value found from the field key and params, then keeps content and the
 * listener updated on each edit. Focus drives the border style: gaining focus paints the focused
 * style, and losing it runs validate, which paints either the normal or the error style. getView
 * and every style update depend on createView having run, because view stays null until it does.
 */
package sg.bigo.ads.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import sg.bigo.ads.R;
import sg.bigo.ads.adinfo.AdInfo2;
import sg.bigo.ads.common.form.FormUtils;
import sg.bigo.ads.common.form.render.RenderStyle;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.ViewInflater;

/**
 * Form view for string input rendering.
 */
public final class EditTextForm extends BaseForm {

    public EditTextForm(AdInfo2.ExtraInfo extraInfo, Map<String, Object> params, Context context, Listener listener) {
        super(extraInfo, params, context, listener);
    }

    @Override
    public final View createView() {
        // If inflation returns null, view stays null, the caller gets null, and later applyStyle
        // calls return early.
        this.view = ViewInflater.inflate(this.context, RenderStyle.layoutFor(2), null, false);
        if (this.view == null) {
            return null;
        }
        setTextIfNotEmpty((TextView) this.view.findViewById(R.id.inter_form_edit_title),
                this.title);
        // Starts in the normal style so the border, title colour and hidden warning are set before
        // any input arrives.
        updateStyle(1);
        final EditText editText = this.view.findViewById(R.id.inter_form_edit_content);
        final String defaultText = FormUtils.resolveValue(this.hint, this.params);
        if (editText != null) {
            editText.setTextColor(RenderStyle.textColor());
            editText.setHint(FormUtils.getString(this.context, R.string.bigo_ad_form_question_hint));
            // The prefilled value is reported and stored before setText, and the watcher is
            // attached only afterwards, so this setText does not report the same value a second
            // time.
            if (!StringUtils2.isEmpty(defaultText)) {
                Listener listener = this.listener;
                if (listener != null) {
                    listener.onValueChanged(this.config.label, defaultText);
                }
                this.content = defaultText;
                editText.setText(defaultText);
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public final void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public final void afterTextChanged(Editable editable) {
                    // Reads the whole current text rather than the changed range, so content
                    // always matches the field and each edit reports the full value.
                    EditTextForm.this.content = editText.getText().toString();
                    if (EditTextForm.this.listener != null) {
                        EditTextForm.this.listener.onValueChanged(EditTextForm.this.config.label, EditTextForm.this.content);
                    }
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View focusedView, boolean hasFocus) {
                    if (hasFocus) {
                        EditTextForm.this.updateStyle(2);
                    } else {
                        // validate marks an error when the content is empty, or, when type is 3,
                        // when it fails the URL pattern check.
                        EditTextForm.this.validate();
                    }
                }
            });
        }
        return this.view;
    }
}
