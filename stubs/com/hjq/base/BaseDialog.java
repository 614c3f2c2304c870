// Stand-in for the hjq base library (com.hjq.base.BaseDialog): a dialog with show / cancel / dismiss listener
// lists and a Builder that inflates a content view and sets the window's gravity, size and animation.
// Some members also carry the names their callers use (e.g. cpHJPrQk = addOnShowListener).
package com.hjq.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.AnimAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.KeyboardAction;
import com.hjq.base.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

public class BaseDialog extends AppCompatDialog
        implements ActivityAction, ResourcesAction, HandlerAction, ClickAction, AnimAction, KeyboardAction {

    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(d -> {
            for (OnShowListener l : new ArrayList<>(mShowListeners)) l.onShow(this);
        });
        super.setOnCancelListener(d -> {
            for (OnCancelListener l : new ArrayList<>(mCancelListeners)) l.onCancel(this);
        });
        super.setOnDismissListener(d -> {
            removeCallbacks();
            for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismiss(this);
        });
    }

    /** The root of the layout set on this dialog. */
    public View getContentView() {
        View content = findViewById(android.R.id.content);
        return content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0 ? ((ViewGroup) content).getChildAt(0) : null;
    }

    public void addOnShowListener(OnShowListener listener) { mShowListeners.add(listener); }

    public void addOnCancelListener(OnCancelListener listener) { mCancelListeners.add(listener); }

    public void addOnDismissListener(OnDismissListener listener) { mDismissListeners.add(listener); }

    public void removeOnShowListener(OnShowListener listener) { mShowListeners.remove(listener); }

    public void removeOnDismissListener(OnDismissListener listener) { mDismissListeners.remove(listener); }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }

    public void setWidth(int width) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    public void setHeight(int height) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    public void setWindowAnimations(int id) {
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(id);
    }

    public void setBackgroundDimEnabled(boolean enabled) {
        Window window = getWindow();
        if (window == null) return;
        if (enabled) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setBackgroundDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) window.setDimAmount(amount);
    }

    @Override
    public void onClick(View view) {}

    public interface OnShowListener {
        default void onShow(BaseDialog dialog) { FK5af4c(dialog); }

        /** The name some callers override for {@link #onShow}. */
        default void FK5af4c(BaseDialog dialog) {}
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        default void onDismiss(BaseDialog dialog) { uHOy1qctW(dialog); }

        /** The name some callers override for {@link #onDismiss}. */
        default void uHOy1qctW(BaseDialog dialog) {}
    }

    /** A click on a view of the dialog's content, with the dialog. */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>>
            implements ActivityAction, ResourcesAction, ClickAction, HandlerAction, KeyboardAction {

        /** The context the dialog is built in. */
        protected final Context wRr9lK6;
        /** The dialog, once created. */
        protected BaseDialog fA8kde;
        private View mContentView;
        private int mThemeId = R.style.BaseDialog;
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private float mBackgroundDimAmount = 0.5f;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnCancelListener> mCancelListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
        private final SparseArray<OnClickListener<?>> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            wRr9lK6 = context;
        }

        @Override
        public Context getContext() { return wRr9lK6; }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(wRr9lK6).inflate(id, new FrameLayout(wRr9lK6), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (isCreated()) {
                fA8kde.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setWidth(params.width);
                setHeight(params.height);
            }
            if (mGravity == Gravity.NO_GRAVITY) {
                if (params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    setGravity(((FrameLayout.LayoutParams) params).gravity);
                } else {
                    setGravity(Gravity.CENTER);
                }
            }
            return (B) this;
        }

        public B setThemeStyle(int id) { mThemeId = id; return (B) this; }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            if (isCreated()) fA8kde.setWindowAnimations(id);
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (isCreated()) fA8kde.setGravity(gravity);
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) fA8kde.setWidth(width);
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            if (isCreated()) fA8kde.setHeight(height);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) fA8kde.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (isCreated() && mCancelable) fA8kde.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (isCreated()) fA8kde.setBackgroundDimEnabled(enabled);
            return (B) this;
        }

        public B setBackgroundDimAmount(float amount) {
            mBackgroundDimAmount = amount;
            if (isCreated()) fA8kde.setBackgroundDimAmount(amount);
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            if (isCreated()) fA8kde.addOnShowListener(listener); else mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            if (isCreated()) fA8kde.addOnCancelListener(listener); else mCancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (isCreated()) fA8kde.addOnDismissListener(listener); else mDismissListeners.add(listener);
            return (B) this;
        }

        public B setText(int viewId, int stringId) { return setText(viewId, getString(stringId)); }

        public B setText(int viewId, CharSequence text) {
            TextView view = findViewById(viewId);
            if (view != null) view.setText(text);
            return (B) this;
        }

        public B setTextColor(int viewId, int color) {
            TextView view = findViewById(viewId);
            if (view != null) view.setTextColor(color);
            return (B) this;
        }

        public B setVisibility(int viewId, int visibility) {
            View view = findViewById(viewId);
            if (view != null) view.setVisibility(visibility);
            return (B) this;
        }

        public B setBackground(int viewId, Drawable drawable) {
            View view = findViewById(viewId);
            if (view != null) view.setBackground(drawable);
            return (B) this;
        }

        public B setImageDrawable(int viewId, Drawable drawable) {
            ImageView view = findViewById(viewId);
            if (view != null) view.setImageDrawable(drawable);
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnClickListener<?> listener) {
            mClickArray.put(viewId, listener);
            if (isCreated()) bindClick(viewId, listener);
            return (B) this;
        }

        private void bindClick(int viewId, OnClickListener<?> listener) {
            View view = findViewById(viewId);
            if (view != null) view.setOnClickListener(v -> ((OnClickListener<View>) listener).onClick(fA8kde, v));
        }

        /** Builds the dialog from the settings (once). */
        public BaseDialog create() {
            if (mContentView == null) throw new IllegalArgumentException("The dialog has no content view");
            if (isShowing()) dismiss();
            if (mGravity == Gravity.NO_GRAVITY) mGravity = Gravity.CENTER;
            if (mAnimStyle == AnimAction.ANIM_DEFAULT) {
                if (mGravity == Gravity.TOP) mAnimStyle = AnimAction.ANIM_TOP;
                else if (mGravity == Gravity.BOTTOM) mAnimStyle = AnimAction.ANIM_BOTTOM;
                else mAnimStyle = AnimAction.ANIM_SCALE;
            }
            fA8kde = WERNBqI99sB(wRr9lK6, mThemeId);
            fA8kde.setContentView(mContentView);
            fA8kde.setCancelable(mCancelable);
            if (mCancelable) fA8kde.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (OnShowListener l : mShowListeners) fA8kde.addOnShowListener(l);
            for (OnCancelListener l : mCancelListeners) fA8kde.addOnCancelListener(l);
            for (OnDismissListener l : mDismissListeners) fA8kde.addOnDismissListener(l);
            Window window = fA8kde.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                if (mBackgroundDimEnabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    params.dimAmount = mBackgroundDimAmount;
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
                window.setAttributes(params);
            }
            for (int i = 0; i < mClickArray.size(); i++) bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
            return fA8kde;
        }

        /** Creates the dialog; the default is a plain BaseDialog. */
        protected BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        /** The name some callers override for {@link #createDialog}. */
        protected BaseDialog WERNBqI99sB(Context context, int themeId) {
            return createDialog(context, themeId);
        }

        public BaseDialog show() {
            if (!isCreated()) create();
            if (!fA8kde.isShowing()) fA8kde.show();
            return fA8kde;
        }

        public void dismiss() {
            if (fA8kde != null) fA8kde.dismiss();
        }

        public boolean isCreated() { return fA8kde != null; }

        public boolean isShowing() { return fA8kde != null && fA8kde.isShowing(); }

        public View getContentView() { return mContentView; }

        public BaseDialog getDialog() { return fA8kde; }

        @Override
        public <V extends View> V findViewById(int id) {
            return mContentView == null ? null : (V) mContentView.findViewById(id);
        }

        @Override
        public void onClick(View view) {}

        // The names some callers use for the members above.
        public B U1kxtX7(int id) { return setContentView(id); }

        public B MMiUGLm1(int gravity) { return setGravity(gravity); }

        public B pev0l6x(int width) { return setWidth(width); }

        public B CVcQ7N(boolean cancelable) { return setCancelable(cancelable); }

        public B BczTtCH(boolean cancel) { return setCanceledOnTouchOutside(cancel); }

        public B sCslo1M(boolean enabled) { return setBackgroundDimEnabled(enabled); }

        public B zVIQ2H(int id) { return setAnimStyle(id); }

        public B cpHJPrQk(OnShowListener listener) { return addOnShowListener(listener); }

        public B iA1p6Eguz(OnDismissListener listener) { return addOnDismissListener(listener); }

        public void uihIi4() { show(); }

        public void s38kBomBb() { dismiss(); }

        public String FK5af4c(int id) { return getString(id); }

        public boolean WX30xnoaoY(Runnable runnable, long delayMillis) { return postDelayed(runnable, delayMillis); }

        public void pWSXTXqcsOU(View view) { showKeyboard(view); }
    }
}
