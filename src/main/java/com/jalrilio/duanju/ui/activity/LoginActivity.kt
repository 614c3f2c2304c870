/*
 * Runs the phone-and-password login screen. It checks both fields, posts them to the login API
 * and, on success, stores the returned token and the credentials, adds the token as a shared
 * request header, posts refresh events and opens the home screen. onClick and the HTTP callbacks
 * move the commit button through its progress, success and error states. The keyboard callbacks
 * slide the form body up by the button's height and back down again. The register and forgot links
 * open RegisterActivity, whose callback refills the fields and runs the login again; a tip line
 * links to agreement pages built from a stored base value.
 */
package com.jalrilio.duanju.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.LoginApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.InputTextManager
import com.jalrilio.duanju.other.KeyboardWatcher
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.fragment.MineFragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton

import evbelor.vfito.NameJoiner

import org.greenrobot.eventbus.EventBus

/**
 *    desc   : 登录
 */
class LoginActivity : AppActivity(), KeyboardWatcher.SoftKeyboardStateListener, TextView.OnEditorActionListener {

    companion object {

        private const val INTENT_KEY_IN_PHONE: String = "phone"
        private const val INTENT_KEY_IN_PASSWORD: String = "password"

        /**
         * The phone and password go into the intent under decoded keys, and initData reads them
         * back with the same decode calls. A context that is not an Activity gets
         * FLAG_ACTIVITY_NEW_TASK, because startActivity from such a context needs a task to start
         * in.
         */
        @Log
        fun start(context: Context, phone: String?, password: String?) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(StringDecoder.decode(495), phone)
            intent.putExtra(StringDecoder.decode(1330), password)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each view is looked up on first access, so none may be read before the layout from
     * getLayoutId is set. All are nullable, and every use goes through a safe call.
     */
    private val bodyLayout: ViewGroup? by lazy { findViewById(R.id.ll_login_body) }
    private val phoneView: EditText? by lazy { findViewById(R.id.et_login_phone) }
    private val passwordView: EditText? by lazy { findViewById(R.id.et_login_password) }
    private val commitView: SubmitButton? by lazy { findViewById(R.id.btn_login_commit) }
    private val registerView: View? by lazy { findViewById(R.id.tv_login_register) }
    private val forgetView: View? by lazy { findViewById(R.id.tv_login_forget) }

    /** logo 缩放比例  */
    private val logoScale: Float = 0.8f

    /** 动画时间  */
    private val animTime: Int = 300

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun initView() {
        setOnClickListener(registerView, forgetView, commitView)
        passwordView?.setOnEditorActionListener(this)

        // commitView becomes the main view for both input fields. The let skips this registration
        // when the button is missing from the layout.
        commitView?.let {
            InputTextManager.with(this)
                .addView(phoneView)
                .addView(passwordView)
                .setMain(it)
                .build()
        }
    }

    /**
     * The keyboard listener is attached 500 ms after initData runs, not at once. The fields are
     * then prefilled from the same decoded keys that start writes, and the agreement tip is built.
     */
    override fun initData() {

        // 延迟注册软键盘监听
        postDelayed({ KeyboardWatcher.with(this@LoginActivity).listener = this@LoginActivity }, 500)

        phoneView?.setText(getString(StringDecoder.decode(495)))
        passwordView?.setText(getString(StringDecoder.decode(1330)))

        //设置协议等
        showAgreementTip();

    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarColor(com.hjq.base.R.color.white)
    }

    /**
     * The body always animates from 0 to minus the button height, whatever its current offset. For
     * example, a 120 px button moves the body up 120 px over 300 ms. With no button the target is
     * 0, so the body does not move.
     */
    override fun onSoftKeyboardOpened(keyboardHeight: Int) {
        // 执行位移动画
        bodyLayout?.let {
            ObjectAnimator.ofFloat(
                it, StringDecoder.decode(582),
                0f, -(commitView?.height?.toFloat() ?: 0f)
            ).apply {
                duration = animTime.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * The animation starts from the current translationY, not a fixed value. A slide that is still
     * running when the keyboard closes therefore reverses smoothly back to 0.
     */
    override fun onSoftKeyboardClosed() {
        // 执行位移动画
        bodyLayout?.let {
            ObjectAnimator.ofFloat(
                it, StringDecoder.decode(582),
                it.translationY, 0f
            ).apply {
                duration = animTime.toLong()
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * Only the Done action is handled, and only when the button exists and is enabled. In that
     * case it acts as a button click and returns true to consume the event. Any other case returns
     * false, so the default editor handling continues.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (commitView != null && commitView!!.isEnabled) {
                onClick(commitView!!)
                return true
            }
        }
        return false
    }

    @SingleClick
    override fun onClick(view: View) {

        //上报数据
        StatsUtil.trackViewClick(view)

        when (view) {
            // Register and forgot share one branch; the boolean tells RegisterActivity which link
            // was tapped. On onRegister the fields are refilled and the cursor moves to the end of
            // the password. onClick(commit) is then called, so the returned credentials go through
            // the same checks and login request.
            registerView, forgetView -> {

                val register = view == registerView
                val phone = phoneView?.getText().toString()
                val password = passwordView?.getText().toString()
                RegisterActivity.start(this, register, phone, password, object : RegisterActivity.OnRegisterListener {
                    override fun onRegister(phone: String?, password: String?) {
                        phoneView?.setText(phone)
                        passwordView?.setText(password)
                        passwordView?.requestFocus()
                        passwordView?.setSelection(passwordView?.getText().toString().length)
                        commitView?.let {
                            onClick(it)
                        }
                    }

                    override fun onCancel() {}
                })
            }
            commitView -> {
                // A missing view makes text.toString() the four-character string "null", so it
                // fails this six-character minimum. Either failed check shakes its field, shows
                // the button error for 3000 ms and shows the same phone error toast. It then
                // returns before any request is sent.
                if (phoneView?.text.toString().length < 6) {
                    phoneView?.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.shake_anim
                        )
                    )
                    commitView?.showError(3000L)
                    toast(R.string.common_phone_input_error)
                    return
                }
                if (passwordView?.text.toString().length < 6) {
                    passwordView?.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.shake_anim
                        )
                    )
                    commitView?.showError(3000L)
                    toast(R.string.common_phone_input_error)
                    return

                }
                // 隐藏软键盘
                hideKeyboard(currentFocus)
                // Progress is shown before the request, and onHttpStart sets it again when the
                // request starts.
                commitView?.showProgress()
                // 进行登录
                apiLogin()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    //用来登录API的
    private fun apiLogin() {
        // The field texts are read again when the request is built, so edits made after validation
        // are what get sent.
        EasyHttp.post(this)
            .api(LoginApi().setParams(phoneView?.text.toString(), passwordView?.text.toString()))
            .request(object :
                HttpCallbackProxy<HttpData<UserInfoBean?>>(this@LoginActivity) {
                override fun onHttpStart(api: IRequestApi) {
                    super.onHttpStart(api)
                    commitView?.showProgress()
                }

                override fun onHttpSuccess(result: HttpData<UserInfoBean?>) {
                    super.onHttpSuccess(result)
                    // A reply must also pass isRequestSucceed; otherwise the button shows an error
                    // and the server message appears as a toast. The token is stored under the
                    // same decoded key that then names the shared header on later EasyHttp
                    // requests. The password key is the same decoded key that start uses for its
                    // intent extra. The false argument makes SPUtils apply the write instead of
                    // committing it synchronously.
                    if (result.isRequestSucceed()) {
                        commitView?.showSucceed()
                        SPUtils.getInstance().put(StringDecoder.decode(1571), result.getResult()?.getToken(), false);
                        SPUtils.getInstance().put(StringDecoder.decode(9366), phoneView?.text.toString(), false);
                        SPUtils.getInstance().put(StringDecoder.decode(1330), passwordView?.text.toString(), false);
                        EasyConfig.getInstance().addHeader(StringDecoder.decode(1571), result.getResult()?.getToken())
                        commitView?.showSucceed()
                        // Three refresh events are posted before HomeActivity opens with
                        // MineFragment. finish then removes the login screen from the back stack.
                        EventBus.getDefault().post(RefreshUserEvent(0));
                        EventBus.getDefault().post(RefreshTaskEvent(0));
                        EventBus.getDefault().post(RefreshCollectionEvent(0, 0));
                        HomeActivity.start(context, MineFragment::class.java)
                        StatsUtil.logSimpleEventC()
                        finish();
                    } else {
                        commitView?.showError(3000L)
                        toast(result.getMessage())
                    }
                }

                // On network failure the error state appears only after a 1000 ms delay.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    postDelayed(
                        { commitView?.showError(3000L) },
                        1000
                    )
                }
            })
    }

    /**
     * The context, URL and title are fixed in the constructor and can be changed through the
     * setters. onClick does nothing when the value stored under the decoded key is empty.
     * showAgreementTip uses that same value as the base of both URLs.
     */
    class MyClickableSpan(context: Context, url: String, title: String) : ClickableSpan() {
        @JvmField
        var context: Context
        @JvmField
        var title: String
        @JvmField
        var url: String
        fun setContext(context: Context) {
            this.context = context
        }

        fun setTitle(title: String) {
            this.title = title
        }

        override fun onClick(widget: View) {
            StatsUtil.trackViewClick(widget)
            if (StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.decode(14769)))) {
                return;
            }
            BrowserActivity.start(context, url)
        }

        fun getTitle(): String {
            return title
        }

        fun getUrl(): String {
            return url
        }

        fun setUrl(url: String) {
            this.url = url
        }

        /**
         * Overriding without calling super skips the default link colour and underline. The colour
         * comes instead from the separate ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        fun getContext(): Context {
            return context
        }

        /**
         * The fields are declared without initializers, so they get their values here from the
         * constructor parameters.
         */
        init {
            this.context = context
            this.url = url
            this.title = title
        }
    }

    /**
     * Each label's first occurrence in the agreement text gets a colour span and a click span. If
     * text.indexOf returns -1, that label is left plain. For example, a 4-character label at index
     * 10 covers the range 10 to 14. A separate ForegroundColorSpan is made for each link because a
     * span object can cover only one range in a Spannable.
     */
    private fun showAgreementTip() {
        // 显示协议条款
        val agreeUser = getString(R.string.login_agreement_user)
        val agreePrivate = getString(R.string.login_login_agreement_private)
        val text = getString(R.string.login_agreement)
        val userUrl = NameJoiner.join(SPUtils.getInstance().getString(StringDecoder.decode(14769)), getString(R.string.protocol_user))
        val privateUrl = NameJoiner.join(SPUtils.getInstance().getString(StringDecoder.decode(14769)), getString(R.string.protocol_private))
        val ss = SpannableString(text)
        val userSpan = MyClickableSpan(this, userUrl, agreeUser)
        val privateSpan = MyClickableSpan(this, privateUrl, agreePrivate)
        //通过CharacterStyle给其中的某一段文字设置样式
        val hs1 = ForegroundColorSpan(
            ContextCompat.getColor(
                getContext(),
                R.color.common_accent_color
            )
        )
        val hs2 = ForegroundColorSpan(
            ContextCompat.getColor(
                getContext(),
                R.color.common_accent_color
            )
        )
        val userLen = agreeUser.length
        val privateLen = agreePrivate.length
        val agreeIndex = text.indexOf(agreeUser)
        val privateIndex = text.indexOf(agreePrivate)
        val userStart = agreeIndex
        val userEnd = agreeIndex + userLen
        val privateStart = privateIndex
        val privateEnd = privateIndex + privateLen
        if (agreeIndex != -1) {
            //setSpan 方法作用在于是通过指定的起止位置(start,end)为text(TextView的text)指定样式(what)
            ss.setSpan(hs1, agreeIndex, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(userSpan, agreeIndex, userEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (privateIndex != -1) {
            ss.setSpan(hs2, privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(privateSpan, privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // This throws if the layout has no tip view. LinkMovementMethod is what passes taps on the
        // text to the ClickableSpans.
        val loginTipView: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tv_login_tip)!!
        loginTipView.setMovementMethod(LinkMovementMethod.getInstance())
        loginTipView.setHighlightColor(Color.parseColor(StringDecoder.decode(14771)))
        loginTipView.setText(ss)
    }
}
