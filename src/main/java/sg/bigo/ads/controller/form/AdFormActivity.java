/*
 * Hosts an ad's lead form as a full-screen activity. It reads an ad id and form style from the
 * launching intent, then finds the ad session for that id. It loads saved form values keyed by the
 * ad's hash code, sets the form language and locale on FormUtils, and builds, attaches and starts
 * a FormView. Back is ignored until the renderer reports completion through onRenderComplete. On
 * destroy it gathers the current inputs and reports either the form data or a state code. Touches
 * outside a focused text field drop its focus and hide the keyboard.
 */
package sg.bigo.ads.controller.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.StringDecoder;

import java.util.Locale;
import java.util.Map;

import sg.bigo.ads.R;
import sg.bigo.ads.config.FormConfig;
import sg.bigo.ads.common.form.FormUtils;
import sg.bigo.ads.common.form.FormView;
import sg.bigo.ads.common.form.render.FormRenderer;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.WindowUtils;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.controller.landing.LandingController;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.visibility2.AdSession2;

public class AdFormActivity extends Activity implements FormRenderer.FormListener {

    /**
     * Read from the intent with -1 as the default when the extra is absent; used only to look up
     * the ad session.
     */
    private int adId;
    private FormView formView;
    private AdSession2<?, ?> adSession;
    private Map<String, Object> formParams;
    /**
     * Gates the back button and picks which report onDestroy sends. It starts from the session's
     * formFinished flag, so a form already completed once in the same session can be closed at
     * once.
     */
    private boolean closable;
    private int formStyle;
    /**
     * Hash code of the session's ad; the same key is used to load saved form values and to report
     * data or state on destroy.
     */
    private int formHash;

    /**
     * Builds a bare intent with no extras, so the caller must add the ad id and style.
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts because Android needs it to start
     * an activity outside an existing task.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AdFormActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            adId = getIntent().getIntExtra(StringDecoder.decode(26375), -1);
            formStyle = getIntent().getIntExtra(StringDecoder.decode(83399), 0);
            // With no session for the id, the activity finishes before any layout is set.
            adSession = LandingController.getAdSession(adId);
            if (adSession == null) {
                finish();
                return;
            }
            formHash = adSession.getAd().hashCode();
            formParams = FormUtils.getFormData(formHash);
            // The layout must be set before the findViewById calls below, or they would return
            // null.
            setContentView(R.layout.bigo_ad_activity_form);
            Window window = getWindow();
            if (window != null) {
                WindowUtils.setupWindow(window);
            }
            View btnClose = findViewById(R.id.bigo_ad_btn_close);
            if (btnClose != null) {
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            FrameLayout container = (FrameLayout) findViewById(R.id.inter_main);
            if (container == null || adSession == null) {
                return;
            }
            FormConfig adInfo = adSession.getAd().getFormConfig();
            String interactive = adInfo.getLanguage();
            // Both language and locale are written on FormUtils itself rather than this instance,
            // so they stay set for any later reader.
            FormUtils.language = interactive;
            // Pick the form locale from the language code
            switch (interactive.hashCode()) {
                case 3121:
                    if (interactive.equals(StringDecoder.decode(8387))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(8387), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3201:
                    if (interactive.equals(StringDecoder.decode(43037))) {
                        FormUtils.locale = Locale.GERMAN;
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3246:
                    if (interactive.equals(StringDecoder.decode(11200))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11200), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3259:
                    if (interactive.equals(StringDecoder.decode(11199))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11199), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3276:
                    if (interactive.equals(StringDecoder.decode(22685))) {
                        FormUtils.locale = Locale.FRENCH;
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3325:
                    if (interactive.equals(StringDecoder.decode(11223))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11223), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3329:
                    if (interactive.equals(StringDecoder.decode(11222))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11222), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3355:
                    if (interactive.equals(StringDecoder.decode(745))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(745), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3383:
                    if (interactive.equals(StringDecoder.decode(8386))) {
                        FormUtils.locale = Locale.JAPANESE;
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3428:
                    if (interactive.equals(StringDecoder.decode(8385))) {
                        FormUtils.locale = Locale.KOREAN;
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3494:
                    if (interactive.equals(StringDecoder.decode(8384))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(8384), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3588:
                    if (interactive.equals(StringDecoder.decode(886))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(886), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3651:
                    if (interactive.equals(StringDecoder.decode(11205))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11205), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3700:
                    if (interactive.equals(StringDecoder.decode(11206))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11206), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3710:
                    if (interactive.equals(StringDecoder.decode(11210))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11210), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3749:
                    if (interactive.equals(StringDecoder.decode(11185))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11185), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                case 3763:
                    if (interactive.equals(StringDecoder.decode(11207))) {
                        FormUtils.locale = new Locale(StringDecoder.decode(11207), "");
                        break;
                    } else {
                        FormUtils.locale = Locale.ENGLISH;
                        break;
                    }
                // Any language whose hash matches none of the cases also ends up with English.
                default:
                    FormUtils.locale = Locale.ENGLISH;
                    break;
            }
            closable = adSession.formFinished;
            // The locale is set before the view is created, so the form is built with it. The view
            // is then attached to the container before the presenter starts.
            formView = FormView.create(this, adInfo, formParams, closable, formStyle, formHash, this);
            ViewUtils.attachView(formView.rootView, container, null, -1);
            formView.presenter.start();
        } catch (Throwable t) {
            // Any failure during setup is reported with the stack trace and closes the screen. The
            // ad is passed as null if the session was never found.
            AdEventReporter.reportAdText(adSession != null ? adSession.getAd() : null, 3000, 10221, Log.getStackTraceString(t));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Nothing is reported when setup never got as far as a session and a form view.
        super.onDestroy();
        try {
            if (adSession == null || formView == null) {
                return;
            }
            FormRenderer renderer = formView.renderer;
            if (renderer != null) {
                // Collects the renderer's items together with the current input values and states
                // into one map.
                Map<String, Object> submit = FormUtils.collectFormData(renderer.items, renderer.inputs.getValues(), renderer.inputs.getStates());
                // Before completion the collected inputs are reported under the ad's hash. Once
                // the form is closable only state 3 is reported, and the collected map goes
                // unused.
                if (!closable) {
                    FormUtils.reportFormData(formHash, submit);
                } else {
                    FormUtils.reportFormState(formHash, 3);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Until the form is closable, back presses are swallowed and the activity stays open; the
        // close button is unaffected.
        if (closable) {
            super.onBackPressed();
        }
    }

    /**
     * Called by the renderer when the form finishes. It also sets the flag on the shared session,
     * so a form reopened for the same ad starts out closable.
     */
    @Override
    public final void onRenderComplete() {
        closable = true;
        if (adSession != null) {
            adSession.formFinished = true;
        }
    }

    @Override
    public final void onLinkClick(String url) {
        // Empty links are ignored; others open the landing page with this activity as both context
        // and host, tied to the current session.
        if (!StringUtils2.isEmpty(url)) {
            LandingController.openLanding(this, this, url, adSession);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press-down outside the bounds of a focused EditText triggers this. Focus is
        // cleared and the soft keyboard is hidden using the decor view's window token, and any
        // error while hiding is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText && !ViewUtils.isWithinBounds(v, (int) event.getX(), (int) event.getY())) {
                v.clearFocus();
                try {
                    ((InputMethodManager) getSystemService(StringDecoder.decode(11808))).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                } catch (Throwable ignored) {
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard closes.
        return super.dispatchTouchEvent(event);
    }
}
