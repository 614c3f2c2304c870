package sg.bigo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrilio.duanju.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sg.bigo.ads.adinfo.AdInfo2;
import sg.bigo.ads.form.EditTextForm;

/** A lead-form question renders its title, takes the typed answer and hands it on; empty is invalid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LeadFormTest {
    @Test
    public void questionTakesAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Keys are the hidden-string tokens the form config reads: title, type, label.
        JSONObject json = new JSONObject().put(StringDecoder.decode(4631), "Your email").put(StringDecoder.decode(185), 2).put(StringDecoder.decode(745), "email");
        Map<String, Object> submitted = new HashMap<>();
        EditTextForm form = new EditTextForm(new AdInfo2.ExtraInfo(json), null, context, submitted::put);
        View view = form.createView();
        assertEquals("Your email", ((TextView) view.findViewById(R.id.inter_form_edit_title)).getText().toString());
        assertTrue(form.validate());
        ((EditText) view.findViewById(R.id.inter_form_edit_content)).setText("a@b.c");
        assertEquals("a@b.c", submitted.get("email"));
        assertFalse(form.validate());
    }
}
