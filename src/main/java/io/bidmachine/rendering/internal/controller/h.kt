/*
 * Runs one ad phase described by AdPhaseParams. It creates the phase's ad elements, control
 * elements and method objects, loads ads and controls through a coroutine task manager, and
 * reports the phase as loaded or failed to the AdLoadListener2 callback, with the state controller
 * deciding whether each report goes out. Lifecycle calls (play, pause, resume, setClosing,
 * onShown, destroy) fan out over the three element lists and the root element, posting each
 * element call to the UI thread. Events raised by elements reach the inner IoUtils implementation
 * f, which looks up a target name with b(String) on a background dispatcher and then acts on the
 * UI thread. pendingTasks is the shared state that decides when loading is complete, and load()
 * must run before any element exists.
 */
package io.bidmachine.rendering.internal.controller

import android.content.Context
import android.view.ViewGroup
import com.StringDecoder
import io.bidmachine.rendering.Rendering
import io.bidmachine.rendering.Repository
import io.bidmachine.rendering.internal.AnimatableItem
import io.bidmachine.rendering.internal.DispatcherProvider2
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.internal.animation.AnimationHandler
import io.bidmachine.rendering.internal.animation.ClickEventHandler
import io.bidmachine.rendering.internal.adform.AdElementContext
import io.bidmachine.rendering.internal.adform.AdformElement
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetectorListener
import io.bidmachine.rendering.internal.event.AdEventTracker
import io.bidmachine.rendering.internal.event.EventListener
import io.bidmachine.rendering.internal.event.EventTaskDispatcher
import io.bidmachine.rendering.internal.event.IoUtils
import io.bidmachine.rendering.internal.groups.ExcludedGroupsChecker
import io.bidmachine.rendering.internal.groups.GroupFilter
import io.bidmachine.rendering.internal.state.PhaseState
import io.bidmachine.rendering.internal.c
import io.bidmachine.rendering.internal.m
import io.bidmachine.rendering.internal.o
import io.bidmachine.rendering.internal.p
import io.bidmachine.rendering.internal.r
import io.bidmachine.rendering.internal.s
import io.bidmachine.rendering.internal.u
import io.bidmachine.rendering.internal.v
import io.bidmachine.rendering.internal.w
import io.bidmachine.rendering.internal.x
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AdPhaseParams
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.Error
import io.bidmachine.rendering.model.PrivacySheetParams
import io.bidmachine.rendering.utils.NetworkRequest
import io.bidmachine.util.Tag
import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.UrlHandler
import io.bidmachine.rendering.utils.VisibilityChanger
import io.bidmachine.util.taskmanager.CancelableTask
import io.bidmachine.util.SafeRunnable
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The owner is handed both to the controller and to the element factory. The stateController
 * supplies the coroutine scope and dispatchers as well as every load, show and destroy flag
 * consulted below.
 */
class h(
    context: Context,
    params: AdPhaseParams,
    private val owner: Any,
    private val tag: Tag,
    private val stateController: PhaseState,
    private val callback: AdLoadListener2,
    private val animator: AnimationHandler
) : AdInstance {

    /**
     * Receives phase-level notifications such as click, close, finish, impression, completion and
     * broken creative. destroy() sets it to null, after which every notification is dropped
     * through the safe calls.
     */
    private var listener: AdEventListener? = null

    private val appContext: Context = context.applicationContext

    /**
     * Built on first use. The media cache provider is wrapped in a lambda, so
     * Rendering.mediaFileCacheManagerProvider is read when that lambda is invoked, not when this
     * object is constructed.
     */
    private val repository: Repository
            by lazy {
                io.bidmachine.rendering.internal.repository.a(
                    { Rendering.mediaFileCacheManagerProvider?.invoke() },
                    scope(this),
                    dispatchers(this)
                )
            }

    /**
     * Created on first call to f(). Its b() supplies the phase params (adsList, controlsList,
     * methodParamsList, sequence, event type maps) used throughout, and it is also the animatable
     * item this instance exposes.
     */
    private val controller: io.bidmachine.rendering.internal.d
            by lazy {
                io.bidmachine.rendering.internal.d(owner, appContext, repository, params)
            }

    /**
     * Every AdEventTracker built by a(String) routes element actions into this router through an
     * EventTaskDispatcher.
     */
    private val eventRouter: IoUtils = f(context)
    private val brokenCreativeListener: BrokenCreativeDetectorListener =
        BrokenCreativeAdapter()

    /**
     * There is a single filter per phase. It is shared by every tracker's ExcludedGroupsChecker
     * and changed by toggleStateGroups, so toggling a group affects all elements at once.
     */
    private val groups: GroupFilter
            by lazy {
                GroupFilter(params.stateGroups)
            }

    /**
     * The root element is an inner g wired to its own event tracker. It is created lazily on first
     * access, which can happen from play, pause, mute, resume, setClosing or a name lookup in
     * b(String).
     */
    private val rootController: x
            by lazy {
                g(a(StringDecoder.decode(6281)))
            }

    /**
     * Load tasks run in the state controller's scope with the main dispatcher replacing the
     * scope's own dispatcher, so each RenderTask starts on the main thread.
     */
    private val taskManager = CoroutineTaskManager(
        scope(this).coroutineContext + dispatchers(this).main()
    )
    /**
     * Holds one entry for each ad or control whose load task has not yet finished. Entries are
     * removed in onLoaded and onLoadFailed, and the listeners report the phase as loaded only once
     * the map is empty.
     */
    private val pendingTasks: MutableMap<AdformElement, CancelableTask> = ConcurrentHashMap()

    /**
     * These are copy-on-write lists, so loops such as a(MutableList<c>) iterate a snapshot. That
     * lets a(view, views) remove entries from the same list mid-loop without a
     * ConcurrentModificationException.
     */
    private val ads = CopyOnWriteArrayList<c>()
    private val controls = CopyOnWriteArrayList<c>()
    private val methods = CopyOnWriteArrayList<o>()

    private val adFormFactory: io.bidmachine.rendering.internal.adform.b
            by lazy {
                io.bidmachine.rendering.internal.adform.b(appContext, repository)
            }

    /**
     * Both helpers read from the given instance's state controller on every call. The inner
     * classes pass this@h.
     */
    private fun dispatchers(controller: h): DispatcherProvider2 {
        return controller.stateController.n()
    }

    private fun scope(controller: h): CoroutineScope {
        return controller.stateController.o()
    }

    private fun createBrokenCreativeDetector(
        params: AdElementParams
    ): BrokenCreativeDetector? {
        // Elements without brokenCreativeDetectorParams get no detector (null). A created detector
        // receives the phase sequence and the element name, and reports through
        // brokenCreativeListener.
        val detectorParams = params.brokenCreativeDetectorParams
        return if (detectorParams != null) {
            BrokenCreativeDetector(
                f().b().sequence,
                params.name,
                detectorParams,
                brokenCreativeListener
            )
        } else {
            null
        }
    }

    private fun notifyBrokenCreative(event: BrokenCreativeEvent) {
        // Once stateController.h() is true, broken-creative events are ignored. With no listener
        // set, they are also lost.
        if (stateController.h()) return
        o()?.onBrokenCreative(event)
    }

    // Animates the visibility change when possible, otherwise applies it right away.
    private fun changeVisibility(changer: VisibilityChanger, appear: Boolean, force: Boolean, runnable: Runnable) {
        // Only c elements are animated, and only while d() is true and h() is false. For Appear
        // the runnable is the start action, so the element is made visible before it animates in.
        // For Disappear it is the end action, so the element stays visible until the animation
        // finishes.
        if (changer is c && stateController.d() && !stateController.h()) {
            val type = if (appear) AnimationEventType.Appear else AnimationEventType.Disappear
            val onStart = if (appear) runnable else null
            val onEnd = if (appear) null else runnable
            animator.animateContent(changer, type, force, onStart, onEnd)
        } else {
            runnable.run()
        }
    }

    /**
     * Error log used by f's targeted actions when b(String) finds no element for the target name.
     */
    private fun logNotFound(action: String, target: String?) {
        Logger.e(tag,
            StringDecoder.decode(82833) + action + StringDecoder.decode(82834) + target +
                    StringDecoder.decode(82835)
        )
    }

    /**
     * Error log used when the target is found but lacks the interface the action needs;
     * expectedType names that interface.
     */
    private fun logWrongType(action: String, target: String?, expectedType: String) {
        Logger.e(tag,
            StringDecoder.decode(82833) + action + StringDecoder.decode(82834) + target +
                    StringDecoder.decode(82836) + expectedType
        )
    }

    fun a(
        params: AdElementParams,
        listener: AdElementContext
    ): AdformElement {
        // Only creates the element, with its own event tracker and optional detector; loading is
        // started separately by a(ad, listener).
        Logger.d(tag, StringDecoder.decode(82838) + params.name)
        return j().a(owner, params, listener, a(params.name), createBrokenCreativeDetector(params))
    }

    fun a(name: String): EventListener {
        // One tracker is built per element name. The click handler's lambda reads f().c()?.id when
        // a click happens, not now, so it gets null if c() is null at that moment. The event type
        // map is looked up by the same name in the phase params.
        return AdEventTracker(
            name,
            ExcludedGroupsChecker(groups),
            ClickEventHandler(animator) { f().c()?.id },
            EventTaskDispatcher(eventRouter, name),
            scope(this),
            dispatchers(this),
            f().b().getEventTypeMap(name)
        )
    }

    fun a(
        list: List<AdElementParams>,
        listener: AdElementContext
    ): List<AdformElement> {
        // All elements are created before any load task is submitted. If the factory throws for
        // any entry, the exception escapes before anything has started loading.
        val ads = ArrayList<AdformElement>(list.size)
        for (adsParams in list) {
            ads.add(a(adsParams, listener))
        }
        for (ad in ads) {
            a(ad, listener)
        }
        return ads
    }

    override fun destroy() {
        // Pending tasks are cancelled first, so no later load callback can show an element that is
        // about to be released. Then ads, controls, the controller, methods and the root are
        // released in turn, the listener is cleared, and finally stateController.a() is called.
        Logger.d(tag, StringDecoder.decode(82840))
        h()
        a(ads)
        a(controls)
        i()
        b(methods)
        a(rootController)
        setEventListener(null)
        stateController.a()
    }

    fun a(ad: AdformElement, listener: AdElementContext) {
        Logger.d(tag, StringDecoder.decode(82841) + ad.h().name)
        // The task is stored before it runs so the listener's onLoaded or onLoadFailed finds and
        // removes it. If executeSafely throws, the failure goes through listener.onLoadFailed,
        // which also removes the entry.
        val task = RenderTask(ad)
        pendingTasks[ad] = task
        try {
            taskManager.executeSafely(task)
        } catch (throwable: Throwable) {
            listener.onLoadFailed(ad, Error.create(throwable))
        }
    }

    fun a(view: c, views: MutableList<c>?) {
        Logger.d(tag, StringDecoder.decode(82842) + view.h().name)
        // Running animations on the view are cancelled before release. The view leaves the list
        // immediately, while its own a() runs on the UI thread.
        animator.cancel(view)
        views?.remove(view)
        UiUtils.onUiThread(
            m {
                view.a()
            }
        )
    }

    fun a(view: c, animated: Boolean) {
        Logger.d(tag, StringDecoder.decode(82843) + view.h().name + StringDecoder.decode(82844) + animated)
        // When animated, f() runs only after the Disappear animation ends; otherwise it runs at
        // once on the calling thread.
        val finishAction: SafeRunnable = m { view.f() }
        if (animated) {
            animator.animate(view, AnimationEventType.Disappear, false, null, finishAction)
        } else {
            finishAction.run()
        }
    }

    override fun setEventListener(listener: AdEventListener?) {
        this.listener = listener
    }

    fun a(element: x, list: MutableList<out x>? = null) {
        Logger.d(tag, StringDecoder.decode(82845) + element.q())
        // This is the non-view counterpart of a(c, list): the element is removed from the list if
        // one is given (the root is released with none) and a() is posted to the UI thread,
        // without cancelling any animation.
        list?.remove(element)
        UiUtils.onUiThread(
            m {
                element.a()
            }
        )
    }

    fun a(error: Error) {
        // The state controller's a(false) decides whether this failure is reported. When it
        // returns false, the callback is not invoked.
        val handled = stateController.a(false)
        if (!handled) return
        callback.onAdLoadFailed(this, error)
    }

    fun a(views: MutableList<c>) {
        // Each call to a(view, views) removes the view from this same list while the loop walks
        // its snapshot, and clear() empties whatever remains.
        Logger.d(tag, StringDecoder.decode(82846))
        for (view in views) {
            a(view, views)
        }
        views.clear()
    }

    fun a(views: List<c>, animated: Boolean) {
        Logger.d(tag, StringDecoder.decode(82847) + animated)
        for (view in views) {
            a(view, animated)
        }
    }

    override fun setClosing(animated: Boolean) {
        // Every element and the root that implement u get u.a() on the UI thread. Only ads and
        // controls are then hidden, animated or not as requested.
        Logger.d(tag, StringDecoder.decode(82848) + animated)
        for (ad in k()) {
            if (ad is u) UiUtils.onUiThread(m { (ad as u).a() })
        }
        for (control in l()) {
            if (control is u) UiUtils.onUiThread(m { (control as u).a() })
        }
        for (method in n()) {
            if (method is u) UiUtils.onUiThread(m { (method as u).a() })
        }
        val rootElement = rootController
        if (rootElement is u)
            UiUtils.onUiThread(m { (rootElement as u).a() })
        a(ads, animated)
        a(controls, animated)
    }

    fun a(container: ViewGroup, adContainer: ViewGroup): Boolean {
        // Hands both containers and the current ads and controls lists to the controller and
        // returns its result.
        return f().a(container, adContainer, ads, controls)
    }

    fun a(ad: AdformElement, animated: Boolean = false): Boolean {
        // The Appear animation is prepared only when D() returns true. The default animated =
        // false is what AdFormListener uses; controls pass true.
        val shown = ad.D()
        if (shown) {
            animator.prepare(ad, animated, AnimationEventType.Appear)
        }
        return shown
    }

    fun b(name: String?): Any? {
        // Null or blank names return null without searching.
        if (name.isNullOrBlank()) return null
        // Search order is ads, then controls, then methods, using a case-insensitive name match,
        // and the first hit wins. For example, target "video" finds an ad named "Video" even if a
        // control has the same name.
        val element: Any? =
            ads.firstOrNull {
                it.h().name.equals(
                    name,
                    ignoreCase = true
                )
            } ?: controls.firstOrNull {
                it.h().name.equals(
                    name,
                    ignoreCase = true
                )
            } ?: methods.firstOrNull {
                it.r().name.equals(
                    name,
                    ignoreCase = true
                )
            }
        if (element != null) return element
        // The root is checked last and compared case-sensitively with ==, so "root" does not match
        // a root whose q() is "Root".
        if (rootController.q() == name) return rootController
        return null
    }

    fun b(view: c, animated: Boolean) {
        Logger.d(tag, StringDecoder.decode(82849) + view.h().name + StringDecoder.decode(82844) + animated)
        // When animated, d() runs as the Appear animation starts; otherwise it runs at once.
        val startAction: SafeRunnable = m { view.d() }
        if (animated) {
            animator.animate(view, AnimationEventType.Appear, false, startAction, null)
        } else {
            startAction.run()
        }
    }

    fun b(elements: MutableList<out x>) {
        Logger.d(tag, StringDecoder.decode(82850))
        for (element in elements) {
            a(element, elements)
        }
        elements.clear()
    }

    fun b(views: List<c>, animated: Boolean) {
        Logger.d(tag, StringDecoder.decode(82851) + animated)
        for (view in views) {
            b(view, animated)
        }
    }

    override fun isLoaded(): Boolean {
        return stateController.b()
    }

    override fun load() {
        Logger.d(tag, StringDecoder.decode(82852))
        // Runs on the main dispatcher. Controls and methods are created only when r() returns
        // true, meaning ad elements were created and their loads submitted.
        scope(this).launch(dispatchers(this).main()) {
            if (r()) {
                s()
                t()
            }
        }
    }

    override fun play() {
        Logger.d(tag, StringDecoder.decode(82853))
        // Elements and the root that implement u get u.b() on the UI thread. Ads and controls are
        // shown without animation only while stateController.m() is true, and stateController.l()
        // is called after that.
        for (ad in k()) {
            if (ad is u) UiUtils.onUiThread(m { (ad as u).b() })
        }
        for (control in l()) {
            if (control is u) UiUtils.onUiThread(m { (control as u).b() })
        }
        for (method in n()) {
            if (method is u) UiUtils.onUiThread(m { (method as u).b() })
        }
        val rootElement = rootController
        if (rootElement is u)
            UiUtils.onUiThread(m { (rootElement as u).b() })
        if (stateController.m()) {
            b(ads, false)
            b(controls, false)
        }
        stateController.l()
    }

    override fun pause() {
        Logger.d(tag, StringDecoder.decode(82854))
        // The root's p() is told first, then every element and the root that is a c gets e() on
        // the UI thread.
        rootController.p().onPause()
        for (ad in k()) {
            if (ad is c) UiUtils.onUiThread(m { ad.e() })
        }
        for (control in l()) {
            if (control is c) UiUtils.onUiThread(m { control.e() })
        }
        for (method in n()) {
            if (method is c) UiUtils.onUiThread(m { (method as c).e() })
        }
        val rootElement = rootController
        if (rootElement is c)
            UiUtils.onUiThread(m { (rootElement as c).e() })
    }

    override fun getAnimatableItem(): io.bidmachine.rendering.internal.d = f()

    /**
     * The first call creates the lazy controller.
     */
    fun f(): io.bidmachine.rendering.internal.d {
        return controller
    }

    /** The phase mutes through its root's mute event, whose tasks mute the elements. */
    override fun mute() {
        rootController.a(null as Int?)
    }

    override fun resume() {
        Logger.d(tag, StringDecoder.decode(82855))
        rootController.p().onResume()
    }

    fun h() {
        Logger.d(tag, StringDecoder.decode(82856))
        // Every pending load is cancelled and the map cleared, so callbacks that still arrive find
        // no entry to remove.
        for (task in pendingTasks.values) {
            taskManager.cancel(task)
        }
        pendingTasks.clear()
    }

    fun i() {
        Logger.d(tag, StringDecoder.decode(82857))
        // Animations on the controller are cancelled right away; its release a() is posted to the
        // UI thread.
        animator.cancel(f())
        val toRelease = f()
        UiUtils.onUiThread(
            m {
                toRelease.a()
            }
        )
    }

    fun j(): io.bidmachine.rendering.internal.adform.b {
        return adFormFactory
    }

    fun k(): MutableList<c> {
        return ads
    }

    fun l(): MutableList<c> {
        return controls
    }

    fun n(): MutableList<o> {
        return methods
    }

    fun o(): AdEventListener? {
        return listener
    }

    override fun onShown() {
        // Nothing happens unless stateController.i() returns true. After that, ads and controls
        // appear with animation and the root's p() gets onStart().
        val initSuccessful = stateController.i()
        if (!initSuccessful) return

        Logger.d(tag, StringDecoder.decode(82858))
        b(ads, true)
        b(controls, true)
        rootController.p().onStart()
    }

    fun r(): Boolean {
        // Cases in order: an empty ads list reports a failure and returns false. If isLoaded() is
        // already true, u() is called again and false is returned. If stateController.c() is
        // false, it returns false silently. Otherwise the ads are created and their loads
        // submitted, and false is returned with a failure only if the ads list is still empty.
        val adsParams = f().b().adsList
        if (adsParams.isEmpty()) {
            a(Error(StringDecoder.decode(82859)))
            return false
        }
        val inProgress = isLoaded()
        if (inProgress) {
            u()
            return false
        }
        val allowAds = stateController.c()
        if (!allowAds) return false
        ads.addAll(a(adsParams, AdFormListener()))
        if (ads.isEmpty()) {
            a(Error(StringDecoder.decode(82860)))
            return false
        }
        return true
    }

    fun s() {
        val controlsParams = f().b().controlsList
        // Controls load with ControlsListener, so a control that fails is dropped instead of
        // failing the phase.
        controls.addAll(a(controlsParams, ControlsListener()))
    }

    fun t() {
        val methodsParams = f().b().methodParamsList
        val methods = ArrayList<o>(methodsParams.size)
        // Methods get their own event trackers but no load task, so they never enter pendingTasks
        // and do not delay the loaded notification.
        for (params in methodsParams) {
            methods.add(io.bidmachine.rendering.internal.o(params, a(params.name)))
        }
        this.methods.addAll(methods)
    }

    override fun toString(): String {
        return tag.toString()
    }

    fun u() {
        // The loaded callback fires only when stateController.a(true) returns true. Both
        // AdFormListener and ControlsListener reach this, as does a repeat load() after the phase
        // is already loaded.
        val shouldNotify = stateController.a(true)
        if (!shouldNotify) return

        callback.onAdLoaded(this)
    }

    /**
     * Shared logging for all element callbacks. Both load success and load failure remove the
     * element's pending task; show failure does not.
     */
    abstract inner class BaseAdListener : AdElementContext {

        override fun onElementReady(element: AdformElement) {
            val ad = element
            Logger.d(tag, StringDecoder.decode(82815) + ad + StringDecoder.decode(82816))
        }

        fun a(ad: AdformElement, error: Error) {
            Logger.e(tag, StringDecoder.decode(82815) + ad + StringDecoder.decode(82817) + error)
        }

        override fun onLoaded(element: AdformElement) {
            val ad = element
            Logger.d(tag, StringDecoder.decode(82815) + ad + StringDecoder.decode(82818))
            pendingTasks.remove(ad)
        }

        override fun onShowFailed(ad: AdformElement, error: Error) {
            Logger.e(tag, StringDecoder.decode(82815) + ad + StringDecoder.decode(82819) + error)
        }

        override fun onLoadFailed(ad: AdformElement, error: Error) {
            Logger.e(tag, StringDecoder.decode(82815) + ad + StringDecoder.decode(82820) + error)
            pendingTasks.remove(ad)
        }
    }

    inner class AdFormListener : BaseAdListener() {

        override fun onElementReady(element: AdformElement) {
            val ad = element
            super.onElementReady(ad)
            // Each ad that becomes ready is passed to the controller's a().
            f().a(ad)
        }

        override fun onLoaded(element: AdformElement) {
            val ad = element
            super.onLoaded(ad)
            // The pending entry has already been removed by super. If D() returns false, the ad is
            // treated as a load failure, which fails the phase.
            val shown = this@h.a(ad)
            if (!shown) {
                onLoadFailed(ad, Error(StringDecoder.decode(82821) + ad + ')'))
                return
            }
            // Loading is complete only when every pending ad and control has finished. For
            // example, with three ads and two already loaded, one entry remains and this returns;
            // when the third loads the map is empty and u() runs.
            if (!pendingTasks.isEmpty()) return
            u()
        }

        override fun onShowFailed(ad: AdformElement, error: Error) {
            super.onShowFailed(ad, error)
            // Any ad failing to show or to load fails the whole phase through a(error), and the ad
            // is then passed to the controller's a().
            this@h.a(error)
            f().a(ad)
        }

        override fun onLoadFailed(ad: AdformElement, error: Error) {
            super.onLoadFailed(ad, error)
            this@h.a(error)
            f().a(ad)
        }
    }

    inner class ControlsListener : BaseAdListener() {
        override fun onLoaded(element: AdformElement) {
            val ad = element
            super.onLoaded(ad)
            // Controls prepare an animated Appear. Unlike ads, a failed show does not return
            // early, so the completion check below still runs.
            val shown = this@h.a(ad, true)
            if (!shown) {
                onLoadFailed(ad, Error(StringDecoder.decode(82821) + ad + ')'))
            }
            if (!pendingTasks.isEmpty()) return
            u()
        }

        override fun onShowFailed(ad: AdformElement, error: Error) {
            super.onShowFailed(ad, error)
            // Every control reaching this callback must be a c, or the cast throws. The failed
            // control is released and removed from the controls list instead of failing the phase.
            this@h.a(ad as c, l())
        }

        override fun onLoadFailed(ad: AdformElement, error: Error) {
            super.onLoadFailed(ad, error)
            this@h.a(ad as c, l())
        }
    }

    /**
     * Receives element actions. Targeted actions resolve their target on the background dispatcher
     * and apply the change on the UI thread, logging when the name is unknown or the element has
     * the wrong type. Untargeted actions forward directly to the phase listener on the calling
     * thread.
     */
    inner class f(context: Context) : IoUtils {

        val appContext: Context = context.applicationContext

        override fun skip() {
            o()?.onFinished()
        }

        override fun openPrivacySheet(params: PrivacySheetParams) {
            o()?.onPrivacySheet(params)
        }

        override fun toggleStateGroups(name: String) {
            // Changes the shared GroupFilter, so the group checks of every element tracker see the
            // new state.
            groups.updateFromRules(name)
        }

        override fun schedule(target: String?, value: Long) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                // Only elements implementing u accept a schedule; the value is passed to their
                // a(Long).
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(78705), target)
                    is u -> UiUtils.onUiThread(
                        m {
                            element.a(value)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(78705), target, StringDecoder.decode(55331))
                }
            }
        }

        override fun progress(target: String?, first: Long, second: Long, ratio: Float) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                // Only r elements accept progress; both counters and the ratio are passed through
                // unchanged.
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(3537), target)
                    is r -> UiUtils.onUiThread(
                        m {
                            element.a(first, second, ratio)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(3537), target, StringDecoder.decode(52004))
                }
            }
        }

        override fun hide(target: String?, value: Int?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(28354), target)
                    is VisibilityChanger -> UiUtils.onUiThread(
                        m {
                            // A non-null value forces the animation. For example, value 0 gives
                            // force = true, while null gives force = false.
                            changeVisibility(element, false, value != null, m { element.setVisibility(false) })
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(28354), target, StringDecoder.decode(82823))
                }
            }
        }

        override fun start(target: String?, value: String) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(5486), target)
                    is w -> UiUtils.onUiThread(
                        m {
                            // Only w elements accept start; the string value is passed through.
                            element.a(value)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(5486), target, StringDecoder.decode(82824))
                }
            }
        }

        override fun lockVisibility(target: String?, visible: Boolean) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(82825), target)
                    is VisibilityChanger -> UiUtils.onUiThread(
                        m {
                            // Sets visibility directly, bypassing changeVisibility, so no
                            // animation runs.
                            element.setVisibility(visible)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(82825), target, StringDecoder.decode(82823))
                }
            }
        }

        override fun expand() {
            // Every element and the root that implements io.bidmachine.rendering.internal.f gets
            // a() on the UI thread; the others are skipped.
            for (ad in k()) {
                if (ad is io.bidmachine.rendering.internal.f) UiUtils.onUiThread(
                    m {
                        (ad as io.bidmachine.rendering.internal.f).a()
                    }
                )
            }
            for (control in l()) {
                if (control is io.bidmachine.rendering.internal.f) UiUtils.onUiThread(
                    m {
                        (control as io.bidmachine.rendering.internal.f).a()
                    }
                )
            }
            for (method in n()) {
                if (method is io.bidmachine.rendering.internal.f) UiUtils.onUiThread(
                    m {
                        (method as io.bidmachine.rendering.internal.f).a()
                    }
                )
            }
            val rootElement = rootController
            if (rootElement is io.bidmachine.rendering.internal.f)
                UiUtils.onUiThread(
                    m {
                        (rootElement as io.bidmachine.rendering.internal.f).a()
                    }
                )
        }

        override fun open(url: String) {
            openUrl(url)
        }

        override fun show(target: String?, value: Int?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(6626), target)
                    is VisibilityChanger -> UiUtils.onUiThread(
                        m {
                            // Same rule as hide: any non-null value, including 0, forces the
                            // Appear animation.
                            changeVisibility(element, true, value != null, m { element.setVisibility(true) })
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(6626), target, StringDecoder.decode(82823))
                }
            }
        }

        override fun close() {
            o()?.onClose()
        }

        override fun repeat(target: String?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    // Only s elements accept repeat.
                    null -> logNotFound(StringDecoder.decode(552), target)
                    is s -> UiUtils.onUiThread(
                        m {
                            element.a()
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(552), target, StringDecoder.decode(82826))
                }
            }
        }

        override fun mute(target: String?, value: Int?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    // Only p elements accept mute. The value may be null and is passed on as is,
                    // the same way unMute passes it to b().
                    null -> logNotFound(StringDecoder.decode(15364), target)
                    is p -> UiUtils.onUiThread(
                        m {
                            element.a(value)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(15364), target, StringDecoder.decode(82827))
                }
            }
        }

        override fun notifyOpen(url: String) {
            o()?.onMuted()
            openUrl(url)
        }

        override fun unMute(target: String?, value: Int?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(20218), target)
                    is p -> UiUtils.onUiThread(
                        m {
                            element.b(value)
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(20218), target, StringDecoder.decode(82827))
                }
            }
        }

        override fun collapse() {
            // Every element and the root that implements v gets c() on the UI thread.
            for (ad in k()) {
                if (ad is v) UiUtils.onUiThread(m { (ad as v).c() })
            }
            for (control in l()) {
                if (control is v) UiUtils.onUiThread(
                    m {
                        (control as v).c()
                    }
                )
            }
            for (method in n()) {
                if (method is v) UiUtils.onUiThread(
                    m {
                        (method as v).c()
                    }
                )
            }
            val rootElement = rootController
            if (rootElement is v) UiUtils.onUiThread(
                m {
                    (rootElement as v).c()
                }
            )
        }

        override fun unlockVisibility(target: String?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(82828), target)
                    // lockVisibility only set the element's visibility and holds no lock, so
                    // releasing it leaves the element as it is.
                    is VisibilityChanger -> Unit
                    else -> logWrongType(StringDecoder.decode(82828), target, StringDecoder.decode(82823))
                }
            }
        }

        override fun simulateClick(target: String?) {
            scope(this@h).launch(dispatchers(this@h).background()) {
                // Only c elements accept a simulated click, which calls their f() on the UI
                // thread, the same call that ends a non-animated hide.
                when (val element = this@h.b(target)) {
                    null -> logNotFound(StringDecoder.decode(82830), target)
                    is c -> UiUtils.onUiThread(
                        m {
                            element.f()
                        }
                    )
                    else -> logWrongType(StringDecoder.decode(82830), target, StringDecoder.decode(82829))
                }
            }
        }

        override fun track(url: String) {
            // Sends a GET request with the SDK's user agent; the response is not used here.
            NetworkRequest.Builder<String>(url, NetworkRequest.Method.Get)
                .setUserAgent(Rendering.getUserAgent())
                .send()
        }

        fun openUrl(url: String) {
            // The listener hears onClicked before the URL is handed to UrlHandler. The runnable
            // reads the phase's listener field only when UrlHandler runs it, so a listener cleared
            // by destroy in the meantime receives nothing.
            o()?.onClicked()
            UrlHandler.openUrl(
                appContext,
                url,
                SafeRunnable {
                    listener?.onResumed()
                }
            )
        }
    }

    /**
     * The phase's root element. Mute and unmute go to its p() with the given id, b() reports
     * completion and e() reports the impression to the phase listener, and q() returns p().id, the
     * name that b(String) matches last.
     */
    inner class g(eventSource: EventListener) : x(eventSource) {

        override fun a(id: Int?) {
            p().onMute(id)
        }

        override fun b() {
            this@h.o()?.onCompleted()
        }

        override fun b(id: Int?) {
            p().onUnMute(id)
        }

        override fun e() {
            this@h.o()?.onImpression()
        }

        override fun q(): String {
            return p().id
        }
    }

    /**
     * Forwards every detector event to notifyBrokenCreative, so the same destroyed-state check and
     * null-listener handling apply.
     */
    inner class BrokenCreativeAdapter : BrokenCreativeDetectorListener {

        override fun onBrokenCreativeEvent(event: BrokenCreativeEvent) {
            notifyBrokenCreative(event)
        }
    }

    companion object
}
