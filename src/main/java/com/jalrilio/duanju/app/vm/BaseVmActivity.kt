/*
 * Base activity that pairs each screen with a ViewModel of the class given by getViewModelClass.
 * It also keeps an RxJava CompositeDisposable that holds the screen's subscriptions. initActivity
 * creates both before the parent setup runs, then calls initLayoutData and createObserver, so
 * those hooks can use mViewModel. addSubscribe recreates the container when needed, and onDestroy
 * disposes it and drops it.
 */
package com.jalrilio.duanju.app.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jalrilio.duanju.app.AppActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseVmActivity<VM : BaseViewModel> : AppActivity() {

    /**
     * Reading this before initActivity assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    private var compositeDisposable: CompositeDisposable? = null

    override fun initActivity() {
        // Assigned before super.initActivity so anything that call reaches already finds
        // mViewModel set.
        mViewModel = createViewModel()
        compositeDisposable = CompositeDisposable()
        super.initActivity()
        initLayoutData()
        createObserver()
    }

    /**
     * 注册观察者，子类可重写
     */
    open fun createObserver() {

    }

    open fun initLayoutData() {

    }

    /**
     * 类似liveData 非空判断
     */
    fun <T : Any> notNull(value: T?, notNull: (T) -> Unit, nullBlock: () -> Unit = {}) {
        // Runs notNull with the value when it is non-null, otherwise nullBlock, which defaults to
        // doing nothing.
        value?.let(notNull) ?: nullBlock.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun initDataBind(): View? = null
    private fun init() {
        mViewModel = createViewModel()
        compositeDisposable = CompositeDisposable()
        initLayoutData()
        createObserver()
    }

    /**
     * Activity中创建一个 [VM]
     */
    private fun createViewModel(): VM {
        // Scoped to this activity, so the provider returns the same instance for the same activity
        // scope.
        return ViewModelProvider(this).get(getViewModelClass())
    }

    /**
     * 获取 [VM] 的 Class对象
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * 将订阅加入 CompositeDisposable 统一管理
     * @param disposable Disposable
     */
    fun addSubscribe(disposable: Disposable) {
        // Rebuilds the container when onDestroy has already nulled it, so a late subscription
        // still gets a place to go.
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
            it.clear()
            // Nulling here makes a later addSubscribe start a fresh container instead of adding to
            // a disposed one.
            compositeDisposable = null
        }
    }


}
