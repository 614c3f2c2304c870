/*
 * Runs an Android CountDownTimer. Each tick writes the remaining whole seconds, worded for the
 * device language, into the target's text view and stores the same count on the controller. On
 * finish it calls RewardViewController's close handler for the target. With target unset, both
 * callbacks do nothing, so target must be assigned before the timer starts for any visible effect.
 */
package com.belrenor.countdown;

import android.content.Context;
import android.os.CountDownTimer;

import com.StringDecoder;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.layout.CountdownTickListener;
import com.belrenor.layout.RewardViewController;

import util.strings.ConcatUtilsKt;
import evbelor.vfito.FormatUtilsKt;

public final class CountdownTextTimer extends CountDownTimer
{

    /**
     * Assigned after construction. It supplies the controller, the params and the text view used
     * by both callbacks.
     */
    public CountdownTickListener target;

    public CountdownTextTimer(final long millisInFuture, final long interval)
    {
        super(millisInFuture, interval);
    }

    @Override
    public void onFinish()
    {
        if (target != null)
        {
            RewardViewController.onCloseClicked(target.controller, target.params);
        }
    }

    // Shows the remaining seconds, worded for the device language.
    @Override
    public void onTick(final long millisUntilFinished)
    {
        if (target != null)
        {
            // Integer division truncates, so 4999 ms left shows 4 and a tick with under a second
            // left shows 0.
            final int seconds = (int) (millisUntilFinished / 1000);
            // clickCount on the controller is overwritten with the shown seconds on every tick.
            target.controller.clickCount = seconds;
            final Context context = target.view.getContext();
            final String lang = DeviceUtils2.getLanguage(context);
            final String text;
            // The language is matched by prefix in order, and the first match wins. This branch
            // takes its word from an app resource looked up by name and type, which must resolve
            // for getString to succeed.
            if (lang.startsWith(StringDecoder.d(2960)) || lang.startsWith(StringDecoder.d(8386)))
            {
                final String payload = StringDecoder.d(58616);
                final String resType = StringDecoder.d(6189);
                int id = ResourceLookup.getResourceId(context, payload, resType);
                String word = context.getString(id);
                text = seconds + StringDecoder.d(823) + word;
            }
            else if (lang.startsWith(StringDecoder.d(43037)))
            {
                text = FormatUtilsKt.concat(StringDecoder.d(58082), seconds, StringDecoder.d(58083));
            }
            else if (lang.startsWith(StringDecoder.d(8385)))
            {
                text = ConcatUtilsKt.concat(seconds, StringDecoder.d(58084));
            }
            else if (lang.startsWith(StringDecoder.d(22685)))
            {
                text = FormatUtilsKt.concat(StringDecoder.d(58085), seconds, StringDecoder.d(58086));
            }
            else if (lang.startsWith(StringDecoder.d(8387)))
            {
                text = FormatUtilsKt.concat(StringDecoder.d(58087), seconds, StringDecoder.d(58088));
            }
            else if (lang.startsWith(StringDecoder.d(11205)))
            {
                text = FormatUtilsKt.concat(StringDecoder.d(58089), seconds, StringDecoder.d(58090));
            }
            else
            {
                // Any language not matched above falls back to this wording.
                text = FormatUtilsKt.concat(StringDecoder.d(58091), seconds, StringDecoder.d(6448));
            }
            target.view.setText(text);
        }
    }

}
