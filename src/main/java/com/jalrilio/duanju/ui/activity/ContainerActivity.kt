/*
 * Shows a single fragment whose class name and arguments arrive in the intent. onCreate first asks
 * the FragmentManager for a fragment saved in the bundle; if there is none, it builds one by
 * reflection in initFromIntent. It places the fragment in fl_container and keeps a weak reference
 * to it. onSaveInstanceState stores that fragment again under the key onCreate reads. While
 * started, the activity takes rank-name events to change its title, and onNewIntent reloads a
 * SingleRankFragment with new arguments rather than replacing it.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import androidx.fragment.app.Fragment

import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.SingleRankNameEvent
import com.jalrilio.duanju.ui.fragment.SingleRankFragment

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContainerActivity : AppActivity() {
    
    /**
     * Read by both onSaveInstanceState overloads and by onNewIntent to reach the shown fragment.
     */
    public var mFragment: WeakReference<Fragment>? = null
    override fun getLayoutId(): Int {
        return R.layout.container_activity
    }

    override fun initData() {

    }
    /**
     * Never returns null: a null intent or a missing or empty class name throws. Reflection
     * failures are printed and then end in the final RuntimeException. A class that is not a
     * Fragment fails the cast, which is not caught here.
     */
    fun initFromIntent(intent: Intent?): Fragment {
        if (intent == null) {
            throw RuntimeException(StringDecoder.decode(28254))
        }
        try {
            val fraClzName = intent.getStringExtra(StringDecoder.decode(1400))
            if (fraClzName == null || "" == fraClzName) {
                val s = StringDecoder.decode(28252)
                throw IllegalArgumentException(s)
            }
            // newInstance needs an accessible no-argument constructor on the named class.
            val fragment = Class.forName(fraClzName).newInstance()
            val fragment1 = fragment as Fragment
            val extras = intent.getBundleExtra(StringDecoder.decode(1403))
            extras?.let {
                fragment1.setArguments(it)
            }
            return fragment1
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        throw RuntimeException(StringDecoder.decode(28253))
    }
    override fun initView() {
        getTitleBar()?.setLineColorResource(R.color.common_line_color)
        getTitleBar()?.setLineVisible(false)
        // The title comes from an intent extra; a SingleRankNameEvent can replace it later.
        setTitle(intent.getStringExtra(StringDecoder.decode(1399)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nameEvent(event: SingleRankNameEvent) {
        setTitle(event.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the saved fragment is reused so it keeps its state instead of being
        // rebuilt from the intent.
        var fragment: Fragment? = if (savedInstanceState != null) {
            //让 FragmentManager 管理 Fragment 的状态保存及恢复
            supportFragmentManager.getFragment(savedInstanceState, StringDecoder.decode(28255))
        } else {
            null
        }
        if (fragment == null) {
            fragment = initFromIntent(intent)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment!!)
            .commitAllowingStateLoss()
        mFragment = WeakReference<Fragment>(fragment)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val current = mFragment?.get()
        // Only a SingleRankFragment reacts; its arguments are replaced, becoming null if the
        // bundle extra is absent, before loadData runs.
        if (current is SingleRankFragment) {
            val fragment = current
            val extras = intent.getBundleExtra(StringDecoder.decode(1403))
            fragment.arguments = extras
            fragment.loadData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val fragment = mFragment!!.get()
        //让 FragmentManager 管理 Fragment 的状态保存及恢复
        supportFragmentManager.putFragment(outState, StringDecoder.decode(28255), fragment!!)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        val fragment = mFragment!!.get()
        //让 FragmentManager 管理 Fragment 的状态保存及恢复
        supportFragmentManager.putFragment(outState, StringDecoder.decode(28255), fragment!!)
    }

    override fun onStart() {
        super.onStart()
        val eventBus = EventBus.getDefault()
        // Registered in onStart and unregistered in onStop, so title events arrive only while the
        // activity is started.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        val eventBus = EventBus.getDefault()
        eventBus.unregister(this)
    }

    companion object {
        const val ACTIVITY_TITLE: String = "acvitity_title"
        const val FRAGMENT: String = "fragment"
        const val FRAGMENT_TAG: String = "content_fragment_tag"
        const val BUNDLE: String = "bundle"
    }
    
}
