package com.bytedance.sdk.openadsdk.core.ekn.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.widget.TextView;

import com.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 8683 and 8684 are the prefix and suffix attributes (hidden ids, by the code's decoder calls); "text" and "padding"
// are UGen's text widget's own plain attribute names.
@RunWith(RobolectricTestRunner.class)
public class TextWidgetsTest {

    @Test
    public void prefixAndSuffixWrapTheBoundTextAndTheWidgetFitsIt() {
        PrefixSuffixTextView widget = new PrefixSuffixTextView(RuntimeEnvironment.getApplication());
        widget.setAttribute(StringDecoder.decode(8683), "$");
        widget.setAttribute(StringDecoder.decode(8684), " off");
        widget.setAttribute("padding", "4");
        widget.render();
        TextView view = (TextView) widget.getView();
        assertEquals("$ off", view.getText().toString());
        assertEquals(Gravity.CENTER, view.getGravity());

        widget.setAttribute("text", "30");

        assertEquals("$30 off", view.getText().toString());
        float padding = 4 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals((int) (padding + view.getPaint().measureText("$30 off") + padding), view.getLayoutParams().width);
    }

    @Test
    public void aNumberFormatWidgetKeepsTextThatIsNoNumber() {
        NumberFormatTextView widget = new NumberFormatTextView(RuntimeEnvironment.getApplication());
        widget.render();

        widget.setAttribute("text", "many");

        assertEquals("many", ((TextView) widget.getView()).getText().toString());
    }
}
