// Stand-in for the hjq base library (com.hjq.base.BaseFragment): a fragment that inflates getLayoutId()
// and runs initView/initData on its first resume (lazy loading in pagers), with the action helpers.
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.BundleAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.KeyboardAction;
import com.hjq.base.action.ResourcesAction;

public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements ActivityAction, ResourcesAction, HandlerAction, ClickAction, BundleAction, KeyboardAction {

    /** The activity this fragment is attached to. */
    private A mActivity;
    /** The context of that activity, set on attach. */
    protected Context mContext;
    /** The inflated layout. */
    private View mRootView;
    /** Whether initView/initData have run for the current view. */
    private boolean mLoading;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoading = false;
        if (getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            mRootView = null;
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoading = false;
        removeCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoading) {
            mLoading = true;
            initFragment();
        }
    }

    protected void initFragment() {
        initView();
        initData();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public A getAttachActivity() {
        return mActivity;
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V findViewById(int id) {
        View root = getView() != null ? getView() : mRootView;
        return root == null ? null : (V) root.findViewById(id);
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(requireContext(), clazz));
    }

    /** Ends the attached activity. */
    public void finish() {
        if (mActivity != null && !mActivity.isFinishing()) mActivity.finish();
    }

    @Override
    public void onClick(View view) {}
}
