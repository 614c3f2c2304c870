package com.belrenor.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrenor.core.SdkCore;
import com.belrenor.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.belrenor.expressad.videocommon.view.RoundImageView;
import com.belrenor.model2.Campaign3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The offer list's rows: a recycled row is bound to the offer at its place; an unrated offer shows
 * five stars, and a row without an icon hides its round icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfferListTest {
    @Test
    public void recycledRowShowsItsOffersStarsAndHidesAMissingIcon() {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        Campaign3 rated = new Campaign3();
        rated.rating = 3.6;
        rated.numberRating = 120;
        rated.iconUrl = "";
        Campaign3 unrated = new Campaign3();
        unrated.iconUrl = "";
        OfferListAdapter adapter = new OfferListAdapter(Arrays.asList(rated, unrated));
        View row = new FrameLayout(context);
        ViewHolder holder = new ViewHolder();
        holder.levelLayout = new AnyThinkLevelLayoutView(context);
        holder.roundImage = new RoundImageView(context);
        row.setTag(holder);

        assertSame(row, adapter.getView(0, row, null));
        assertEquals("\u2605\u2605\u2605\u2605\u2606", ((TextView) holder.levelLayout.getChildAt(0)).getText().toString());
        assertEquals(" (120)", ((TextView) holder.levelLayout.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, holder.roundImage.getVisibility());

        adapter.getView(1, row, null);
        assertEquals("\u2605\u2605\u2605\u2605\u2605", ((TextView) holder.levelLayout.getChildAt(0)).getText().toString());
        assertEquals(1, holder.levelLayout.getChildCount());
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void recycledRowShowsTheIconOfAnOfferThatHasOne() {
        Context context = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().appContext = context;
        Campaign3 noIcon = new Campaign3();
        noIcon.iconUrl = "";
        Campaign3 withIcon = new Campaign3();
        withIcon.iconUrl = "http://127.0.0.1:1/icon.png";
        OfferListAdapter adapter = new OfferListAdapter(Arrays.asList(noIcon, withIcon));
        View row = new FrameLayout(context);
        ViewHolder holder = new ViewHolder();
        holder.roundImage = new RoundImageView(context);
        row.setTag(holder);

        adapter.getView(0, row, null);
        adapter.getView(1, row, null);

        assertEquals(View.VISIBLE, holder.roundImage.getVisibility());
    }
}
