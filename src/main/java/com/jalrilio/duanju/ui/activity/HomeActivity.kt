package com.jalrilio.duanju.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.base.FragmentPagerAdapter
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppFragment
import com.jalrilio.duanju.databinding.HomeActivityBinding
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.DoubleClickHelper
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.adapter.NavigationAdapter
import com.jalrilio.duanju.ui.fragment.LongDramaFragment
import com.jalrilio.duanju.ui.fragment.MineFragment
import com.jalrilio.duanju.ui.fragment.TaskFragment
import com.jalrilio.duanju.ui.fragment.TheaterFragment
import com.jalrilio.duanju.ui.home.cache.ui.HomeCacheFragment
import evbelor.vfito.HomeActivityResultCallback

/**
 *    desc   : 首页界面: the tabs (theater, the video feed, long dramas, tasks, mine) in a pager,
 *             switched by the navigation bar at the bottom.
 */
class HomeActivity : AppActivity(), NavigationAdapter.OnNavigationListener {

    /** Home's tabs, in the order of the navigation bar. */
    enum class HomeTab(val fragmentClass: Class<out Fragment>) {
        THEATER(TheaterFragment::class.java),
        VIDEO(HomeCacheFragment::class.java),
        LONG_DRAMA(LongDramaFragment::class.java),
        TASK(TaskFragment::class.java),
        MINE(MineFragment::class.java)
    }

    companion object {

        private const val INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex"
        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, fragmentClass: Class<out Fragment>? = TheaterFragment::class.java) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, tab: HomeTab) {
            start(context, tab.fragmentClass)
        }

        /** The answer to the notification permission that Home asks for at its first start. */
        @JvmStatic
        fun onPermissionResult(granted: Boolean?) {
            MLog.infoValue("notification permission granted: $granted")
        }
    }

    private var binding: HomeActivityBinding? = null
    private var navigationAdapter: NavigationAdapter? = null
    private var pagerAdapter: FragmentPagerAdapter<AppFragment<*>>? = null

    /** The countdown text of the float window, while one shows. */
    var tvFloatTimer: TextView? = null

    private var floatWindowTimer: HomeFloatWindowTimer? = null

    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            HomeActivityResultCallback() as ActivityResultCallback<Boolean>
        )

    override fun getLayoutId(): Int = R.layout.home_activity

    override fun initView() {
        val binding = HomeActivityBinding.bind(contentView.getChildAt(0))
        this.binding = binding

        val navigationAdapter = NavigationAdapter(this)
        navigationAdapter.addItem(navigationItem(R.string.home_nav_theater, R.drawable.home_nav_theater_selector))
        navigationAdapter.addItem(navigationItem(R.string.home_nav_video, R.drawable.home_nav_video_selector))
        navigationAdapter.addItem(navigationItem(R.string.home_nav_long_drama, R.drawable.home_nav_long_drama_selector))
        navigationAdapter.addItem(navigationItem(R.string.home_nav_task, R.drawable.home_nav_task_selector))
        navigationAdapter.addItem(navigationItem(R.string.home_nav_mine, R.drawable.home_nav_mine_selector))
        navigationAdapter.setOnNavigationListener(this)
        binding.rvHomeNavigation.adapter = navigationAdapter
        this.navigationAdapter = navigationAdapter
    }

    private fun navigationItem(titleId: Int, iconId: Int): NavigationAdapter.MenuItem {
        return NavigationAdapter.MenuItem(getString(titleId), ContextCompat.getDrawable(this, iconId))
    }

    override fun initData() {
        val pagerAdapter = FragmentPagerAdapter<AppFragment<*>>(this)
        pagerAdapter.addFragment(TheaterFragment.newInstance())
        pagerAdapter.addFragment(HomeCacheFragment.newInstance())
        pagerAdapter.addFragment(LongDramaFragment.newInstance())
        pagerAdapter.addFragment(TaskFragment.newInstance())
        pagerAdapter.addFragment(MineFragment.newInstance())
        binding?.vpHomePager?.adapter = pagerAdapter
        binding?.vpHomePager?.offscreenPageLimit = 1
        this.pagerAdapter = pagerAdapter
        onNewIntent(intent)
        requestNotificationPermission()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val fragmentClass = intent?.getSerializableExtra(INTENT_KEY_IN_FRAGMENT_CLASS) as? Class<out Fragment> ?: return
        val index = pagerAdapter?.getFragmentIndex(fragmentClass) ?: -1
        if (index != -1) {
            switchFragment(index)
        }
    }

    /**
     * Shows the tab at [index] (1 is the video feed).
     */
    fun switchFragment(index: Int) {
        val count = pagerAdapter?.count ?: return
        if (index < 0 || index >= count) {
            return
        }
        binding?.vpHomePager?.currentItem = index
        navigationAdapter?.setSelectedPosition(index)
    }

    /**
     * [NavigationAdapter.OnNavigationListener]
     */
    override fun onNavigationItemSelected(position: Int): Boolean {
        val count = pagerAdapter?.count ?: return false
        if (position < 0 || position >= count) {
            return false
        }
        binding?.vpHomePager?.currentItem = position
        return true
    }

    /** Hides the float window and stops its countdown. */
    fun hideFloatWindow() {
        floatWindowTimer?.cancel()
        floatWindowTimer = null
        binding?.rlSpeed?.visibility = View.GONE
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onBackPressed() {
        if (!DoubleClickHelper.INSTANCE.isDoubleClick()) {
            toast(R.string.home_exit_hint)
            return
        }
        // 移动到上一个任务栈，避免侧滑引起的不良反应
        moveTaskToBack(false)
        postDelayed({
            // 进行内存优化，销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities()
        }, 300)
    }

    override fun onDestroy() {
        floatWindowTimer?.cancel()
        super.onDestroy()
        binding?.vpHomePager?.adapter = null
        binding?.rvHomeNavigation?.adapter = null
        navigationAdapter?.setOnNavigationListener(null)
        binding = null
    }
}
