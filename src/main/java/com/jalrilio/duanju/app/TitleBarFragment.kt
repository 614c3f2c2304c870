package com.jalrilio.duanju.app

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.jalrilio.duanju.action.TitleBarAction
import com.jalrilio.duanju.other.DarkModeUtils

/**
 *    desc   : Fragment with a title bar and an immersive status bar
 */
abstract class TitleBarFragment<A : AppActivity?> : AppFragment<A>(), TitleBarAction {

    /** 标题栏对象  */
    private var titleBar: TitleBar? = null

    /** 状态栏沉浸  */
    private var immersionBar: ImmersionBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = getTitleBar()
        // 设置标题栏点击监听
        titleBar?.setOnTitleBarListener(this)
        if (isStatusBarEnabled()) {
            // 初始化沉浸式状态栏
            getStatusBarConfig().init()
            if (titleBar != null) {
                // 设置标题栏沉浸
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set again each time the fragment shows, since tabs share one window.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleBar = null
        immersionBar = null
    }

    /**
     * 是否在 Fragment 使用沉浸式
     */
    open fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * 获取状态栏沉浸的配置对象
     */
    fun getStatusBarConfig(): ImmersionBar {
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return immersionBar!!
    }

    /**
     * 初始化沉浸式
     */
    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            // 默认状态栏字体颜色为黑色
            .statusBarDarkFont(isStatusBarDarkFont())
            // 指定导航栏背景颜色
            .navigationBarColor(com.jalrilio.duanju.R.color.common_primary_color)
            // 状态栏字体和导航栏内容自动变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
            .autoDarkModeEnable(true, 0.2f)
    }

    /**
     * 获取状态栏字体颜色
     */
    open fun isStatusBarDarkFont(): Boolean {
        // 返回真表示黑色字体
        return !DarkModeUtils.isDarkMode(requireContext())
    }

    override fun getTitleBar(): TitleBar? {
        if (titleBar == null || !isLoading) {
            titleBar = obtainTitleBar(view as? android.view.ViewGroup)
        }
        return titleBar
    }
}
