/*
 * Shows an ad view inside a non-cancelable, translucent, title-less dialog over a dim backdrop.
 * Unless the ad's f1() check is true, it also adds a close button g with a larger invisible tap
 * area, and the button fades in before it accepts clicks. onCreate builds the layout through d(),
 * which places the button from SDK settings in a(e.a_2) and then starts the fade in f(). Close
 * taps and setup failures go through a(), which notifies d and dismisses, as back presses also do.
 * Dismissal runs on the UI thread and detaches d before the dialog closes.
 */
package com.applovin.impl.adview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.applovin.impl.o1;
import com.applovin.impl.sdk.p;
import com.applovin.impl.z4;
import com.applovin.sdk.AppLovinSdkUtils;

import util.layout.LayoutParamsFactory;

/**
 *  Translucent fullscreen dialog that hosts an ad view and, optionally, a close button that fades in.
 */
class f extends Dialog implements o1
{
    private final p c;
    private final Activity a;
    private final com.applovin.impl.sdk.l b;
    private final com.applovin.impl.sdk.ad.a_2 e_3;
    private final b d;
    /**
     * Close button; stays null until a(e.a_2) creates it, and a later call keeps the existing one.
     */
    private e g;
    /**
     * Root layout built in d(); it holds d, the close button and its tap area, so it must exist
     * before a(e.a_2) runs.
     */
    private RelativeLayout f_2;

    public f(final com.applovin.impl.sdk.ad.a_2 ad, final b adView, final Activity activity, final com.applovin.impl.sdk.l sdkSettings)
    {
        // Each null argument is rejected with IllegalArgumentException before any field is set;
        // the translucent theme lets the backdrop colour set in d() show over the activity.
        super( activity, android.R.style.Theme_Translucent_NoTitleBar );

        if ( ad == null ) throw new IllegalArgumentException( StringDecoder.decode( 26493 ) );
        if ( adView == null ) throw new IllegalArgumentException( StringDecoder.decode( 26492 ) );
        if ( sdkSettings == null ) throw new IllegalArgumentException( StringDecoder.decode( 340 ) );
        if ( activity == null ) throw new IllegalArgumentException( StringDecoder.decode( 26491 ) );

        this.b = sdkSettings;
        this.c = sdkSettings.Q();
        this.a = activity;
        this.d = adView;
        this.e_3 = ad;
        // Window features must be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // The dialog is not cancelable, so it closes only through the paths that call
        // dismiss(String); onBackPressed is overridden to take one of them.
        setCancelable( false );
    }

    /**
     * Converts dp to pixels for the host activity; at density 2.0, 30 dp becomes 60 px.
     */
    private int a(final int dp) {
        return AppLovinSdkUtils.dpToPx( a, dp );
    }

    /**
     * Static accessor for the close button, which is null before a(e.a_2) has run.
     */
    public static e a(f dialog) {
        return dialog.g;
    }

    /**
     * Common close path: it reports an event string to d, then dismisses through the UI-thread
     * path in dismiss(String).
     */
    private void a() {
        d.a( StringDecoder.decode( 26494 ) );
        dismiss( StringDecoder.decode( 26495 ) );
    }

    private void a(final View view) {
        a();
    }

    private void a(final e.a_2 adSize)
    {
        // A repeat call only logs, when logging is enabled, and returns without adding a second
        // button.
        if ( g != null )
        {
            if ( p.a() )
            {
                c.k( StringDecoder.decode( 26496 ), StringDecoder.decode( 26497 ) );
            }

            return;
        }

        g = e.a( adSize, a );
        g.setVisibility( View.GONE );
        g.setOnClickListener( view -> a( view ) );
        // Clicks are refused until the fade-in in f() ends, so a tap on the half-visible button
        // does nothing.
        g.setClickable( false );

        // Set close button size from the SDK settings
        final int closeButtonSize = a( ( int ) b.a( z4.B1 ) );
        RelativeLayout.LayoutParams closeButtonLayoutParams = LayoutParamsFactory.create( closeButtonSize, closeButtonSize, RelativeLayout.ALIGN_PARENT_TOP );
        boolean shouldBeLeftAligned = b.a( z4.E1 );
        // Settings choose whether the button sits against the left or the right edge.
        closeButtonLayoutParams.addRule( shouldBeLeftAligned ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT );

        g.a( closeButtonSize );

        // Set margin
        int topMargin = a( ( int ) b.a( z4.D1 ) );
        int rightMargin = a( ( int ) b.a( z4.C1 ) );
        // The same horizontal margin is applied on both sides, so it works for either alignment;
        // the bottom margin stays 0 because the button is pinned to the top.
        closeButtonLayoutParams.setMargins( rightMargin, topMargin, rightMargin, 0 );

        f_2.addView( g, closeButtonLayoutParams );
        g.bringToFront();

        final int extraTapMargin = a( ( int ) b.a( z4.F1 ) );

        // Invisible, slightly larger view that widens the close button's tap area
        final View expandedClickArea = new View( a );
        expandedClickArea.setBackgroundColor( Color.TRANSPARENT );
        // With a 30 dp button, 10 dp of extra margin and density 2.0, this area is 80 px square
        // against the button's 60 px; its margins below are 5 dp (10 px) smaller, so it covers the
        // button and extends past it.
        RelativeLayout.LayoutParams expandedClickAreaLayoutParams = new RelativeLayout.LayoutParams( closeButtonSize + extraTapMargin, closeButtonSize + extraTapMargin );
        expandedClickAreaLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP );
        boolean shouldButtonBeLeftAligned = b.a( z4.E1 );
        expandedClickAreaLayoutParams.addRule( shouldButtonBeLeftAligned ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT );
        expandedClickAreaLayoutParams.setMargins( rightMargin - a( 5 ), topMargin - a( 5 ), rightMargin - a( 5 ), 0 );
        // Taps are forwarded to the button only once it is clickable.
        expandedClickArea.setOnClickListener( view -> b( view ) );

        f_2.addView( expandedClickArea, expandedClickAreaLayoutParams );
        // Brought to front after the button so it receives taps across the whole enlarged region,
        // including those over the button itself.
        expandedClickArea.bringToFront();
    }

    private void b(final View view) {
        if ( g.isClickable() ) {
            g.performClick();
        }
    }

    private void d() {
        RelativeLayout.LayoutParams layoutParams = LayoutParamsFactory.create( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.CENTER_IN_PARENT );
        d.setLayoutParams( layoutParams );
        f_2 = new RelativeLayout( a );
        f_2.setLayoutParams( new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT ) );
        f_2.setBackgroundColor( 0xBB000000 ); // translucent black backdrop

        f_2.addView( d );

        // The close button and its fade-in are set up only when f1() on the ad is false; otherwise
        // the dialog shows no button and closes only by the back key or an outside call to
        // dismiss(String).
        if ( !e_3.f1() )
        {
            a( e_3.Z0() );
            // d() runs from onCreate on the UI thread, so runOnUiThread runs f() at once, before
            // setContentView.
            g();
        }

        setContentView( f_2 );
    }

    private void e() {
        // Removing d first releases it from this layout, so the view can be given another parent
        // after the dialog closes.
        f_2.removeView( d );
        super.dismiss();
    }

    private void f() {
        try {
            if ( g == null ) {
                a();
            }

            g.setVisibility( View.VISIBLE );
            g.bringToFront();

            // Fades the button from transparent to opaque over 300 ms; only when the fade ends
            // does the button accept clicks.
            Animation animation = new AlphaAnimation( 0.0f, 1.0f );
            animation.setDuration( 300 );
            animation.setAnimationListener( new Animation.AnimationListener()
            {
                public void onAnimationStart(Animation animation) {}

                public void onAnimationEnd(Animation animation) {
                    g.setClickable( true );
                }

                public void onAnimationRepeat(Animation animation) {}
            } );

            g.startAnimation( animation );
        } catch ( Throwable th ) {
            if ( p.a() ) {
                c.a( StringDecoder.decode( 26496 ), StringDecoder.decode( 26498 ), th );
            }

            a();
        }
    }

    /**
     * Runs f() on the activity's UI thread, where changes to view visibility and animations must
     * happen.
     */
    private void g() {
        a.runOnUiThread( () -> f() );
    }

    public com.applovin.impl.sdk.ad.a_2 b() {
        return e_3;
    }

    public b c() {
        return d;
    }

    @Override
    public void dismiss(final String url) {
        a.runOnUiThread( () -> e() );
    }

    @Override
    public void onBackPressed() {
        // Back presses report their own event string to d before dismissing, in the same way as
        // a().
        d.a( StringDecoder.decode( 26499 ) );
        dismiss( StringDecoder.decode( 26500 ) );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Builds the layout on each creation; the close button is created here as well when the ad
        // allows it.
        d();
    }

    @Override
    public void onStart() {
        final String TAG = StringDecoder.decode( 26496 );

        super.onStart();

        try {
            final Window window = getWindow();

            if ( window != null ) {
                // Copies the host activity's window flags, such as fullscreen, onto the dialog so
                // it matches the activity, then adds hardware acceleration.
                window.setFlags( a.getWindow().getAttributes().flags, a.getWindow().getAttributes().flags );
                window.addFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );
            } else if ( p.a() ) {
                c.b( TAG, StringDecoder.decode( 26501 ) );
            }
        } catch ( Throwable th ) {
            if ( p.a() ) {
                final String message = StringDecoder.decode( 26502 );
                c.a( TAG, message, th );
            }
        }
    }
}
