/*
 * Fragment base that creates its presenter in onCreate and then forwards each later lifecycle
 * callback to that presenter, after the superclass call has run.
 */
package com.kwai.network.core

import android.os.Bundle
import com.kwai.network.framework.adCommon.interf.AbsCommonFragment

abstract class BaseFragment2<PRESENTER : BaseTask<*, *>> : AbsCommonFragment(), BaseView {

    /**
     * Assigned only in onCreate, so reading it before onCreate throws because it is lateinit.
     */
    lateinit var presenter: PRESENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be created here, because onStart, onResume and the later callbacks
        // all dereference it.
        presenter = createPresenter()
        presenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    abstract fun createPresenter(): PRESENTER

}
