/*
 * Hosts one interaction view for a dynamic ad element inside a FrameLayout and decides how touches
 * and clicks on it are handled. uym() runs at construction: it reads the type string, a number and
 * a flag from the info object, gets a controller from fn.nb, may add background layers, adds the
 * controller's view and then binds a touch listener chosen by the type. When the interaction
 * completes, nb() performs a click through the dynamic view's click listener, sometimes after a
 * delay, and hides the container unless hkl.zt() is true. bjc(), hkl() and onDetachedFromWindow()
 * pass lifecycle calls on to the controller.
 */
package com.bytedance.sdk.component.adexpress.dynamic.hkl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.bjc_2;
import com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.nb;
import com.bytedance.sdk.component.adexpress.animation.zjn;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

/**
 * 广告互动容器
 */
public class icm extends FrameLayout implements cc {

    /**
     * 原数据
     */
    private com.bytedance.sdk.component.adexpress.dynamic.bjc.uym hkl;

    /**
     * 上下文
     */
    private Context nb;

    /**
     * 真实内容
     */
    private uym bme;

    /**
     * 触控item
     */
    private View bjc;

    /**
     * Set from hkl.oyf() in uym() and passed to the bme, bjc, nb and uym touch listeners.
     */
    private int icm_3;
    /**
     * Type string from hkl.yo(). Every type-specific branch in this class compares it against
     * decoded constants.
     */
    private String on;

    /**
     * 触摸事件
     */
    private OnTouchListener cc;

    /**
     * Dynamic view that supplies the click listener used by performClick; some types also turn off
     * clipping on it and its parent.
     */
    private com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme feh;
    /**
     * Like ekn, this is only passed to the fn.nb factory; the three-argument constructor leaves
     * both null.
     */
    private com.bytedance.sdk.component.adexpress.dynamic.bjc.fn mr;
    private com.bytedance.sdk.component.adexpress.feh.bz ekn;

    /**
     * Copy of hkl.zi() taken at construction and passed to the bjc and cc touch listeners.
     */
    private boolean fn_3;

    private com.bytedance.sdk.component.adexpress.on.po uym_3;

    public icm(Context context, com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme dynamicView, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym info) {
        super(context);
        this.nb = context;
        this.feh = dynamicView;
        this.hkl = info;
        // Must run after the fields are assigned, because uym() reads hkl, feh, mr and ekn.
        uym();
    }

    public icm(Context context, com.bytedance.sdk.component.adexpress.dynamic.dynamicview.bme dynamicView, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym info, com.bytedance.sdk.component.adexpress.dynamic.bjc.fn viewConfig, com.bytedance.sdk.component.adexpress.feh.bz actionCallback) {
        super(context);
        this.nb = context;
        this.feh = dynamicView;
        this.hkl = info;
        this.mr = viewConfig;
        this.ekn = actionCallback;
        uym();
    }

    /**
     * Returns true only when hkl.zi() is false and the type matches none of the seven constants
     * below. A true result makes the container itself send clicks to the dynamic click listener.
     */
    private boolean cc() {
        if (hkl.zi()) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(5292), on)) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(14875), on)) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(10067), on)) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(14874), on)) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(14872), on)) {
            return false;
        } else if (TextUtils.equals(StringDecoder.decode(14887), on)) {
            return false;
        } else return !TextUtils.equals(StringDecoder.decode(1785), on);
    }

    private void icm() {
        if (cc != null) {
            // 设置点击事件
            setOnClickListener((View.OnClickListener) feh.getDynamicClickListener());
            // Fires the click synchronously through the listener installed on the line above, so
            // the dynamic view handles it as an ordinary click.
            performClick();
            if (!hkl.zt()) {
                // 互动结束后 关闭自身
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessors let the anonymous runnables in uym() and nb() reach private state.
     */
    public static com.bytedance.sdk.component.adexpress.on.po nb(icm instance) {
        return instance.uym_3;
    }

    public static void feh(icm instance) {
        instance.icm();
    }

    /**
     * 绑定触摸监听
     */
    private void nb(ViewGroup target) {

        // With no interaction view there is nothing to tag or bind, so the container keeps no
        // touch listener and no click listener.
        if (bjc == null) return;

        // Branches are tested in order and the first match picks the listener; a type matching
        // none leaves cc null.
        String str_type = on;

        // Default background colour shared by several branches below.
        String str_bg_color_def = StringDecoder.decode(6458);
        if (str_type.equals(StringDecoder.decode(1183))) {
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.bme(this, icm_3);
            setBackgroundColor(Color.parseColor(str_bg_color_def));
        } else if (str_type.equals(StringDecoder.decode(21))
                || str_type.equals(StringDecoder.decode(1353))) {
            // The default colour is applied only when ysd() is false or lzc() is empty; otherwise
            // the background set in uym() stays.
            if (!hkl.ysd() || TextUtils.isEmpty(hkl.lzc())) {
                setBackgroundColor(Color.parseColor(str_bg_color_def));
            }
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.on(this);
        } else if (str_type.equals(StringDecoder.decode(1843))
                || str_type.equals(StringDecoder.decode(5289))) {
            setBackgroundColor(Color.parseColor(str_bg_color_def));
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.feh(this, this);
        } else if (str_type.equals(StringDecoder.decode(5287))) {
            // The custom colour from lzc(), parsed by bjc.uym.nb, wins when ysd() is true and the
            // string is non-empty.
            if (hkl.ysd() && !TextUtils.isEmpty(hkl.lzc())) {
                setBackgroundColor(com.bytedance.sdk.component.adexpress.dynamic.bjc.uym.nb(hkl.lzc()));
            } else {
                setBackgroundColor(Color.parseColor(str_bg_color_def));
            }
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.hkl(this);
            // Marks the interaction view with tag 2, the same marker other branches and the cc()
            // check at the end apply.
            bjc.setTag(2);
        } else if (str_type.equals(StringDecoder.decode(5291))
                || str_type.equals(StringDecoder.decode(1784))) {
            // Clipping is turned off on the dynamic view and its parent so the interaction content
            // can draw outside their bounds.
            feh.setClipChildren(false);
            feh.setClipChildren(false);
            ViewGroup parent = (ViewGroup) feh.getParent();
            if (parent != null) {
                parent.setClipChildren(false);
                parent.setClipToPadding(false);
            }
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.on(this);
        } else if (str_type.equals(StringDecoder.decode(5292))
                || str_type.equals(StringDecoder.decode(10067))) {
            // These two types bind no listener; they only get the tag, and cc() also returns false
            // for them.
            bjc.setTag(2);
        } else if (str_type.equals(StringDecoder.decode(1785))) {
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.bjc(this, icm_3, fn_3);
        } else if (str_type.equals(StringDecoder.decode(1783))) {
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.hkl(this);
            bjc.setTag(2);
        } else if (str_type.equals(StringDecoder.decode(1782))
                || str_type.equals(StringDecoder.decode(14882))) {
            // The second constant gets the on listener with clipping off only when bjc_2.feh() is
            // true; it gets the bme listener otherwise, and the first constant always gets bme.
            if (on.equals(StringDecoder.decode(14882)) && bjc_2.feh()) {
                feh.setClipChildren(false);
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.on(this);
            } else {
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.bme(this, icm_3);
            }
        } else if (str_type.equals(StringDecoder.decode(14877))) {
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.feh(this, this);
        } else if (str_type.equals(StringDecoder.decode(14875))) {
            // When the interaction view is an fq, its inner shake layout is tagged as well as the
            // view itself.
            if (bjc instanceof com.bytedance.sdk.component.adexpress.on.fq) {
                View shakeLayout = ((com.bytedance.sdk.component.adexpress.on.fq) bjc).getShakeLayout();
                if (shakeLayout != null) {
                    shakeLayout.setTag(2);
                }
            }
            bjc.setTag(2);
        } else if (str_type.equals(StringDecoder.decode(14874))) {
            if (bjc instanceof zjn) {
                View wriggleLayout = ((zjn) bjc).getWriggleLayout();
                if (wriggleLayout != null) {
                    wriggleLayout.setTag(2);
                }
            }
            bjc.setTag(2);
        } else if (str_type.equals(StringDecoder.decode(14872))) {
            // This type's listener also receives the interaction view as its target, and nb()
            // waits 400 ms before the click.
            cc = new nb(this, icm_3, target);
        } else if (str_type.equals(StringDecoder.decode(14880))) {
            // bjc_2.feh() chooses between the cc listener and the uym listener, which takes the
            // number and the target view.
            if (bjc_2.feh()) {
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.cc(this, fn_3);
            } else {
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.uym(this, icm_3, target);
            }
        } else if (str_type.equals(StringDecoder.decode(14881))) {
            // If bjc_2.feh() is false, this type and the next bind no touch listener.
            if (bjc_2.feh()) {
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.on(this);
            }
        } else if (str_type.equals(StringDecoder.decode(14883))) {
            if (bjc_2.feh()) {
                cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.cc(this, fn_3);
            }
        } else if (str_type.equals(StringDecoder.decode(14887))) {
            if (bjc instanceof com.bytedance.sdk.component.adexpress.on.on) {
                View shakeView = ((com.bytedance.sdk.component.adexpress.on.on) bjc).getShakeView();
                if (shakeView != null) {
                    shakeView.setTag(2);
                }
            }
            cc = new com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.bme(this, icm_3);
        }

        // Binding happens only after the chain above, so at most one listener is attached.
        if (cc != null) setOnTouchListener(cc);

        // For types not excluded by cc(), clicks on the container go straight to the dynamic click
        // listener, even when a touch listener was also bound above.
        if (cc()) {
            bjc.setTag(2);
            setOnClickListener((View.OnClickListener) feh.getDynamicClickListener());
        }

    }

    /**
     * True for five types. When bjc_2.feh() is also true, uym() gives these a full-size coloured
     * underlay.
     */
    private boolean nb(String type) {
        return TextUtils.equals(type, StringDecoder.decode(14882))
                || TextUtils.equals(type, StringDecoder.decode(14881))
                || TextUtils.equals(type, StringDecoder.decode(14883))
                || TextUtils.equals(type, StringDecoder.decode(14880))
                || TextUtils.equals(type, StringDecoder.decode(21));
    }


    /**
     * Builds the container: transparent, unclipped background, cached type fields, then the
     * controller, the optional layers and the interaction view, in that order.
     */
    private void uym() {
        setBackgroundColor(Color.TRANSPARENT);

        // 容器内容允许溢出
        setClipChildren(false);
        setClipToPadding(false);

        on = hkl.yo();

        icm_3 = hkl.oyf();

        fn_3 = hkl.zi();

        // 获取真正互动的View_Controller
        bme = fn.nb(nb, feh, hkl, mr, ekn);
        // If the factory returns no controller, the container stays empty with no listeners.
        if (bme == null) return;

        bjc = bme.hkl();

        // lg() replaces the transparent background with a fixed colour; nb(ViewGroup) may override
        // it again for some types.
        if (hkl.lg()) {
            setBackgroundColor(Color.parseColor(StringDecoder.decode(53213)));
        }

        // For this type a po view is placed in its own clipping frame behind the interaction view,
        // coloured from lzc() when ysd() is true and the string is non-empty, else a fixed colour.
        if (TextUtils.equals(on, StringDecoder.decode(1353))) {
            if (hkl.ysd() && !TextUtils.isEmpty(hkl.lzc())) {
                uym_3 = new com.bytedance.sdk.component.adexpress.on.po(nb, com.bytedance.sdk.component.adexpress.dynamic.bjc.uym.nb(hkl.lzc()));
            } else {
                uym_3 = new com.bytedance.sdk.component.adexpress.on.po(nb, Color.parseColor(StringDecoder.decode(8529)));
            }
            FrameLayout lottieSuper = new FrameLayout(nb);
            lottieSuper.addView(uym_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lottieSuper.setClipChildren(true);
            addView(lottieSuper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Deferred with post, so po.feh() runs only after construction has returned and the
            // view is queued on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    nb(icm.this).feh();
                }
            });
        }

        // A parse failure on the custom colour is swallowed, so the fixed colour stays in use.
        if (nb(on) && bjc_2.feh()) {
            int color = Color.parseColor(StringDecoder.decode(8529));
            if (hkl.ysd() && !TextUtils.isEmpty(hkl.lzc())) {
                try {
                    color = com.bytedance.sdk.component.adexpress.dynamic.bjc.uym.nb(hkl.lzc());
                } catch (Exception e) {
                }
            }
            View v = new View(nb);
            v.setBackgroundColor(color);
            addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Added last so it draws above any layers added earlier; the same view is then the target
        // for listener binding.
        addView(bme.hkl());
        nb(bme.hkl());
        setVisibility(View.VISIBLE);
    }

    /**
     * Effect depends on the controller: mr detaches its frame, mxq clears its animation.
     */
    public void bjc() {
        if (bme != null) {
            bme.feh();
        }
    }

    public void bme() {
        if (bjc == null) return;
        if (TextUtils.equals(on, StringDecoder.decode(1843))) {

            if (bjc instanceof com.bytedance.sdk.component.adexpress.on.hkl) {
                ((com.bytedance.sdk.component.adexpress.on.hkl) bjc).hkl();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event is reported to DetectTouchUtils before normal dispatch, and the
        // dispatch result is returned unchanged.
        DetectTouchUtils.viewOnTouch(StringDecoder.decode(583), this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Same sequence as icm(), but gated by cc() rather than by whether a touch listener was bound.
     */
    @Override
    public void feh() {
        if (cc()) {
            setOnClickListener((View.OnClickListener) feh.getDynamicClickListener());
            performClick();
            if (!hkl.zt()) {
                setVisibility(View.GONE);
            }
        }
    }

    public void hkl() {
        if (bme != null) {
            bme.nb();
        }
    }

    @Override
    public void nb() {
        if (TextUtils.equals(on, StringDecoder.decode(1353))) {
            if (uym_3 != null) {
                uym_3.hkl();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        feh(icm.this);
                    }
                }, 300);
            }
        } else if (TextUtils.equals(on, StringDecoder.decode(14872))) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    feh(icm.this);
                }
            }, 400);
        } else {
            icm();
        }
    }

    public void on() {
        if (bjc == null) return;
        if (TextUtils.equals(on, StringDecoder.decode(1843))) {

            if (bjc instanceof com.bytedance.sdk.component.adexpress.on.hkl) {
                ((com.bytedance.sdk.component.adexpress.on.hkl) bjc).bjc();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Exceptions from controller cleanup are caught, so detaching from the window always
        // completes.
        try {
            if (bme != null) {
                bme.feh();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the hkl listener bound, the container intercepts every event, so children never
        // receive touches and the events reach the container's own touch listener.
        if (cc instanceof com.bytedance.sdk.component.adexpress.dynamic.hkl.nb.hkl) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        StringDecoder.decode(583);

        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
