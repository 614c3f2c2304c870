package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A template's text view shows its style and reports a tap with its click action, while a tap on a link span goes to the span's own action. */
@RunWith(RobolectricTestRunner.class)
public class TextViewPresenterTest {
    @Test
    public void aTextViewShowsItsStyleAndReportsATapOrItsLinkSpansTap() {
        Context context = RuntimeEnvironment.getApplication();
        List<ProtoRequestMessage> clicks = new ArrayList<>();
        ServiceContainer services = new ServiceContainer();
        services.register(LinkClickListener.class, (type, view, action) -> {
            if (type == 0 && view.id == 9) {
                clicks.add(action);
            }
        });
        TaskEnvelope style = new TaskEnvelope();
        style.text = new TextStyleSpec();
        style.text.text = "Tap here";
        style.text.maxLines = new IntValueMessage();
        style.text.maxLines.value = 2;
        ViewConfig view = new ViewConfig();
        view.id = 9;
        view.context = context;
        TextViewPresenter.TextViewModel model =
                ValueHelper.mergeTextStyle(context, services, null, new TextViewPresenter.TextViewModel(), style);
        AbstractAdView.ViewParams<TextViewPresenter.TextViewModel> params =
                new AbstractAdView.ViewParams<>(model, new LayoutConfig(), view, services);
        params.style = new ViewInfo();
        params.style.clickAction = new ProtoRequestMessage();

        TextViewPresenter text = new TextViewPresenter(params);
        text.attachTo(new FrameLayout(context));
        text.onStart();
        text.updateSize(300, 300);

        assertEquals("Tap here", text.textView.getText().toString());
        assertEquals(2, text.textView.getMaxLines());
        tap(text);
        assertEquals(List.of(params.style.clickAction), clicks);

        LinkInfo link = new LinkInfo();
        link.target = new ViewInfo();
        link.target.clickAction = new ProtoRequestMessage();
        SpannableString spans = new SpannableString("Tap here");
        spans.setSpan(new LinkClickableSpan(text.textView, link, view, null, services.getService(LinkClickListener.class)), 0, 8, 17);
        text.textView.spannable = spans;
        text.textView.setText(spans);
        text.textView.measure(0, 0);
        text.textView.layout(0, 0, text.textView.getMeasuredWidth(), text.textView.getMeasuredHeight());
        tap(text);
        assertEquals(List.of(params.style.clickAction, link.target.clickAction), clicks);
    }

    private static void tap(TextViewPresenter text) {
        long now = SystemClock.uptimeMillis();
        text.textView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        text.textView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
