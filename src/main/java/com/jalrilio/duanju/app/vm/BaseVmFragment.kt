/*
 * Fragment counterpart of the activity base class. In onCreate it builds a ViewModel scoped to
 * this fragment and a CompositeDisposable, then calls createObserver, which every subclass must
 * implement. addSubscribe collects subscriptions, and onDestroy disposes them and drops the
 * container.
 */
package com.jalrilio.duanju.app.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.TitleBarFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseVmFragment<A : AppActivity?, VM : BaseViewModel> : TitleBarFragment<A>() {

    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Assigned in onCreate, so it cannot be read before that callback runs.
     */
    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        compositeDisposable = CompositeDisposable()
        // This runs in onCreate, before the fragment's view is created, so observers registered
        // here run before any view exists.
        createObserver()
    }


    /**
     * 创建一个 [VM]
     */
    private fun createViewModel(): VM {
        // Passing the fragment scopes the ViewModel to this fragment rather than sharing the host
        // activity's instance.
        return ViewModelProvider(this).get(getViewModelClass())
    }

    abstract fun getViewModelClass(): Class<VM>

    /**
     * 将订阅加入 CompositeDisposable 统一管理
     * @param disposable Disposable
     */
    fun addSubscribe(disposable: Disposable) {
        // Recreates the container if onDestroy already dropped it.
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 用于及时释放订阅
        compositeDisposable?.let {
            it.dispose()
            // After disposal the field is nulled, so the next addSubscribe builds a new container.
            compositeDisposable = null
        }
    }


}
