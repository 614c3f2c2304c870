// Stand-in for the hjq base library (com.hjq.base.BaseDialog): a dialog with show / dismiss listener lists and a
// Builder that inflates a content view and sets the window's gravity, size, animation and dim.
package com.hjq.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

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
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnShowListener(d -> {
            for (OnShowListener l : new ArrayList<>(mShowListeners)) l.onShow(this);
        });
        super.setOnDismissListener(d -> {
            removeCallbacks();
            for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onDismiss(this);
        });
    }

    public void addOnShowListener(OnShowListener listener) { mShowListeners.add(listener); }

    public void addOnDismissListener(OnDismissListener listener) { mDismissListeners.add(listener); }

    @Override
    public void onClick(View view) {}

    public interface OnShowListener {
        default void onShow(BaseDialog dialog) {}
    }

    public interface OnDismissListener {
        default void onDismiss(BaseDialog dialog) {}
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>>
            implements ActivityAction, ResourcesAction, ClickAction, HandlerAction, KeyboardAction {

        /** The context the dialog is built in. */
        protected final Context mContext;
        /** The dialog, once created. */
        protected BaseDialog mDialog;
        private View mContentView;
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private final List<OnShowListener> mShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        @Override
        public Context getContext() { return mContext; }

        public B setContentView(int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        /** The view's layout params give the window's size and gravity unless set otherwise. */
        public B setContentView(View view) {
            mContentView = view;
            if (mDialog != null) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWidth = params.width;
                mHeight = params.height;
            }
            if (mGravity == Gravity.NO_GRAVITY && params instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) params).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                mGravity = ((FrameLayout.LayoutParams) params).gravity;
            }
            return (B) this;
        }

        public B setAnimStyle(int id) { mAnimStyle = id; return (B) this; }

        public B setGravity(int gravity) { mGravity = gravity; return (B) this; }

        public B setWidth(int width) { mWidth = width; return (B) this; }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) mDialog.setCancelable(cancelable);
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null && mCancelable) mDialog.setCanceledOnTouchOutside(cancel);
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) { mBackgroundDimEnabled = enabled; return (B) this; }

        public B addOnShowListener(OnShowListener listener) {
            if (mDialog != null) mDialog.addOnShowListener(listener); else mShowListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            if (mDialog != null) mDialog.addOnDismissListener(listener); else mDismissListeners.add(listener);
            return (B) this;
        }

        /** Builds the dialog from the settings. */
        public BaseDialog create() {
            if (mContentView == null) throw new IllegalArgumentException("The dialog has no content view");
            if (isShowing()) dismiss();
            if (mGravity == Gravity.NO_GRAVITY) mGravity = Gravity.CENTER;
            if (mAnimStyle == AnimAction.ANIM_DEFAULT) {
                if (mGravity == Gravity.TOP) mAnimStyle = AnimAction.ANIM_TOP;
                else if (mGravity == Gravity.BOTTOM) mAnimStyle = AnimAction.ANIM_BOTTOM;
                else mAnimStyle = AnimAction.ANIM_SCALE;
            }
            mDialog = createDialog(mContext, R.style.BaseDialog);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (OnShowListener l : mShowListeners) mDialog.addOnShowListener(l);
            for (OnDismissListener l : mDismissListeners) mDialog.addOnDismissListener(l);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
                if (mBackgroundDimEnabled) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return mDialog;
        }

        /** Creates the dialog; the default is a plain BaseDialog. */
        protected BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        public BaseDialog show() {
            if (mDialog == null) create();
            if (!mDialog.isShowing()) mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) mDialog.dismiss();
        }

        public boolean isShowing() { return mDialog != null && mDialog.isShowing(); }

        @Override
        public <V extends View> V findViewById(int id) {
            return mContentView == null ? null : (V) mContentView.findViewById(id);
        }

        @Override
        public void onClick(View view) {}
    }
}
