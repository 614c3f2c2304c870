// Stand-in for the hjq widget library (com.hjq.widget.view.RegexEditText): an EditText that only accepts input
// matching its regex (none by default); MipUWwU9 is the name a caller uses for setting its text.
package com.hjq.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

public class RegexEditText extends AppCompatEditText {

    private Pattern mPattern;

    public RegexEditText(Context context) {
        super(context);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Input that would make the text stop matching is refused. */
    public void setInputRegex(String regex) {
        mPattern = regex == null ? null : Pattern.compile(regex);
        setFilters(mPattern == null ? new InputFilter[0] : new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            return mPattern.matcher(result).matches() ? null : "";
        }});
    }

    public void MipUWwU9(String text) {
        setText(text);
    }
}
