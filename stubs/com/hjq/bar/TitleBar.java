// Stand-in for the hjq TitleBar library (com.hjq.bar.TitleBar): a bar with a left view (back arrow by default),
// a centred title, a right view and a bottom line.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = dp(48);
        int padding = dp(12);
        mLeftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, padding, height);
        mTitleView = newText(Gravity.CENTER, 0, height);
        mRightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, padding, height);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = a.getText(R.styleable.TitleBar_title);
        // Without a title attribute, an activity's own label (from the manifest) is shown.
        if (title == null && context instanceof Activity) {
            CharSequence label = ((Activity) context).getTitle();
            if (label != null && !label.equals(context.getApplicationInfo().loadLabel(context.getPackageManager()))) title = label;
        }
        setTitle(title);
        setLeftTitle(a.getText(R.styleable.TitleBar_leftTitle));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        setLeftIcon(a.hasValue(R.styleable.TitleBar_leftIcon) ? a.getDrawable(R.styleable.TitleBar_leftIcon)
                : ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        setLineVisible(a.getBoolean(R.styleable.TitleBar_lineVisible, true));
        a.recycle();

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    private TextView newText(int gravity, int padding, int height) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(dp(4));
        view.setTextColor(0xFF222222);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(view, new LayoutParams(gravity == Gravity.CENTER ? LayoutParams.WRAP_CONTENT : LayoutParams.WRAP_CONTENT, height,
                gravity));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) return;
        if (view == mLeftView) mListener.onLeftClick(view);
        else if (view == mTitleView) mListener.onTitleClick(view);
        else if (view == mRightView) mListener.onRightClick(view);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(int id) { return setTitle(getResources().getString(id)); }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() { return mTitleView.getText(); }

    public TitleBar setLeftTitle(int id) { return setLeftTitle(getResources().getString(id)); }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getLeftTitle() { return mLeftView.getText(); }

    public TitleBar setRightTitle(int id) { return setRightTitle(getResources().getString(id)); }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public CharSequence getRightTitle() { return mRightView.getText(); }

    public TitleBar setLeftIcon(int id) { return setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id)); }

    public TitleBar setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public Drawable getLeftIcon() { return mLeftView.getCompoundDrawablesRelative()[0]; }

    public TitleBar setRightIcon(int id) { return setRightIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id)); }

    public TitleBar setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public Drawable getRightIcon() { return mRightView.getCompoundDrawablesRelative()[2]; }

    public TitleBar setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public TitleBar setLineColor(int color) {
        mLineView.setBackgroundColor(color);
        return this;
    }

    public TitleBar setTitleSize(float sp) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TitleBar setTitleStyle(int style) {
        mTitleView.setTypeface(Typeface.defaultFromStyle(style));
        return this;
    }

    /** Colours the line from a colour resource. */
    public TitleBar setLineColorResource(int colorId) { return setLineColor(ContextCompat.getColor(getContext(), colorId)); }
}
