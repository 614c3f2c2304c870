/*
 * Screen that takes a phone number, a password, a chosen security question and its answer, then
 * sends them either to the register API or the password-recovery API, depending on a boolean
 * passed in the launch intent. start() opens the screen for a result and forwards the outcome to
 * an OnRegisterListener. initData reads the mode, fills in the fields and loads the question list,
 * which the question menu in onClick then offers. The commit path checks the input, posts the
 * request, and on success puts the phone and password into the result and finishes, which reaches
 * the callback registered in start().
 */
package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.ForgetApi
import com.jalrilio.duanju.http.api.RegisterApi
import com.jalrilio.duanju.http.api.SecurityQuestionApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.InputTextManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.dialog.MenuDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.base.BaseActivity
import com.hjq.base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.RegexEditText
import com.hjq.widget.view.SubmitButton
import evbelor.vfito.AdLogger

class RegisterActivity : AppActivity(), TextView.OnEditorActionListener {

    companion object {

        private const val INTENT_KEY_ISREGISTER = "isregister"
        private const val INTENT_KEY_PHONE = "phone"
        private const val INTENT_KEY_PASSWORD = "password"

        /**
         * Launches the screen for a result with the mode, phone and password as extras; the
         * anonymous callback turns the returned result into listener calls, and nothing is called
         * when the listener is null.
         */
        @Log
        fun start(activity: BaseActivity, isRegister: Boolean = true, phone: String?, password: String?,  listener: OnRegisterListener?) {
            val intent = Intent(activity, RegisterActivity::class.java)
            intent.putExtra(StringDecoder.decode(1332), isRegister)
            intent.putExtra(StringDecoder.decode(495), phone)
            intent.putExtra(StringDecoder.decode(1330), password)
            activity.startActivityForResult(intent, object : BaseActivity.OnActivityCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // 判断离开页面的时候有没有传递数据回来
                    if (listener == null || data == null) {
                        return
                    }
                    // onCancel is only reached when data is non-null but the result is not
                    // RESULT_OK; a null data returns before either listener method runs.
                    if (resultCode == Activity.RESULT_OK) {
                        listener.onRegister(data.getStringExtra(StringDecoder.decode(495)), data.getStringExtra(StringDecoder.decode(1330)))
                    } else {
                        listener.onCancel()
                    }
                }
            })
        }
    }

    /**
     * Views are looked up lazily and are nullable, so every use below goes through ?. and
     * tolerates a missing view.
     */
    private val titleBarView: TitleBar? by lazy { findViewById(R.id.title_bar) }
    private val phoneView: EditText? by lazy { findViewById(R.id.et_register_phone) }
    private val firstPassword: EditText? by lazy { findViewById(R.id.et_register_password1) }
    private val answerView: RegexEditText? by lazy { findViewById(R.id.et_register_answer) }
    private val commitView: SubmitButton? by lazy { findViewById(R.id.btn_register_commit) }
    private val requestionView: TextView? by lazy { findViewById(R.id.btn_dialog_center_menu) }

    /**
     * Chooses between RegisterApi and ForgetApi and sets the title and button text; it is read
     * from the intent in initData.
     */
    var isRegister = true
    /**
     * Stays null until the user picks an item in the question menu; the commit path refuses to
     * submit while it is null.
     */
    var questionBean: SecurityQuestionApi.QuestionBean? = null
    /**
     * Filled asynchronously by apiSecurityQuestion and used as the menu items; it is appended to
     * and never cleared.
     */
    var questionList: MutableList<SecurityQuestionApi.QuestionBean> = mutableListOf()

    /**
     * 注册结果监听器
     */
    interface OnRegisterListener {

        fun onRegister(phone: String?, password: String?)

        // Has an empty default body, so a listener only has to implement onRegister.
        fun onCancel() {}
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .statusBarColor(com.hjq.base.R.color.white)
            .keyboardEnable(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.register_activity
    }

    override fun initData() {
        // Read before the title and button text are set, since both depend on the mode.
        isRegister = getBoolean(StringDecoder.decode(1332))
        titleBarView?.setTitle(getString(if (isRegister) R.string.login_new_register else R.string.login_recover))
        commitView?.text = getString(if (isRegister) R.string.login_register else R.string.login_recover)
        phoneView?.setText(getString(StringDecoder.decode(495)))
        val passwordKey = StringDecoder.decode(1330)
        firstPassword?.setText(getString(passwordKey))
        answerView?.setText("")
        // Starts the question fetch at once, so the menu can show items before the user opens it.
        apiSecurityQuestion()
    }

    override fun initView() {
        setOnClickListener(requestionView, commitView)
        answerView?.setOnEditorActionListener(this)
        // Links the three input views to the commit button through InputTextManager; the block
        // only runs when the button view exists.
        commitView?.let {
            InputTextManager.with(this)
                .addView(phoneView)
                .addView(firstPassword)
                .addView(answerView)
                .setMain(it).build()
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if (view == requestionView) {
            val builder = MenuDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setList(questionList)
            // The builder's listener is typed with Any, so this typed listener is cast unchecked;
            // it only receives QuestionBean items because questionList holds only those.
            builder.listener = object : MenuDialog.OnListener<SecurityQuestionApi.QuestionBean> {
                override fun onSelected(dialog: BaseDialog?, position: Int, bean: SecurityQuestionApi.QuestionBean) {
                    questionBean = bean
                    requestionView?.text = bean.question
                    requestionView?.setTextColor(getColor(R.color.common_text_color))
                    val question = bean.question
                    MLog.errorValue("${StringDecoder.decode(1337)}$position${StringDecoder.decode(1338)}$question")
                }

                override fun onCancel(dialog: BaseDialog?) {
                    toast(StringDecoder.decode(1339))
                }
            } as MenuDialog.OnListener<Any>
            builder.show()
        } else if (view == commitView) {
            // Checks run in order phone, password, answer; the first failure shakes that field,
            // shows the button error for 3000 ms and stops. A five-character phone such as "12345"
            // fails here; a null view gives the string "null" (length 4), which also fails.
            if (phoneView?.text.toString().length < 6) {
                phoneView?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                commitView?.showError(3000)
                toast(R.string.common_phone_input_error)
                return
            }
            // Uses the same minimum of 6 characters and the same phone error text as the phone
            // check.
            if (firstPassword?.text.toString().length < 6) {
                firstPassword?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                commitView?.showError(3000)
                toast(R.string.common_phone_input_error)
                return
            }
            if (TextUtils.isEmpty(answerView?.text.toString())) {
                answerView?.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim))
                commitView?.showError(3000)
                toast(R.string.common_answer_input_error)
                return
            }

            // 隐藏软键盘
            hideKeyboard(currentFocus)

            // Checked after the text checks and after the keyboard is hidden; since showError was
            // not called, reset returns the button to its normal state.
            if (questionBean == null) {
                toast(R.string.common_security_question_tip)
                commitView?.reset()
                return
            }
            // 进行注册或者找回密码的请求
            apiRegisterOrForget()
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // isEnabled == true is false when commitView is null, so the !! below only runs on a
            // non-null view; the Done action is consumed either way.
            if (commitView?.isEnabled == true) {
                onClick(commitView!!)
            }
            return true
        }
        return false
    }

    /**
     * 注册或忘记密码
     */
    private fun apiRegisterOrForget() {
        // Both APIs take the same parameters in the same order: phone, password, question id,
        // answer. questionBean!! depends on onClick having checked it before calling here.
        var api: IRequestApi
        if (isRegister) {
            api = RegisterApi().apply {
                setParams(phoneView?.text.toString(), firstPassword?.text.toString(), questionBean!!.id.toString(), answerView?.text.toString())
            }
        } else {
            api = ForgetApi().apply {
                setParams(phoneView?.text.toString(), firstPassword?.text.toString(), questionBean!!.id.toString(), answerView?.text.toString())
            }
        }

        EasyHttp.post(this).api(api).request(object : HttpCallbackProxy<HttpData<UserInfoBean>>(this) {

            // The button progress and the loading dialog start with the request, and onHttpEnd
            // hides the dialog.
            override fun onHttpStart(api: IRequestApi) {
                commitView?.showProgress()
                showDialog()
            }

            override fun onHttpEnd(api: IRequestApi) {
                super.onHttpEnd(api)
                hideDialog()
            }

            override fun onHttpSuccess(data: HttpData<UserInfoBean>) {
                super.onHttpSuccess(data)
                // Serializes the whole response with Gson and passes it to AdLogger before any
                // result handling.
                val jsonstr = GsonUtils.toJson(data)
                AdLogger.log(StringDecoder.decode(1336), jsonstr)

                // The outcome is shown 1000 ms after the response, and a success waits another
                // 1000 ms before finishing, so success closes the screen about 2 s after the
                // reply. The phone and password are read from the fields at that moment.
                postDelayed({
                    if (data.isRequestSucceed()) {
                        commitView?.showSucceed()
                        postDelayed({
                            setResult(RESULT_OK, Intent().putExtra(StringDecoder.decode(495), phoneView?.text.toString()).putExtra(StringDecoder.decode(1330), firstPassword?.text.toString()))
                            finish()
                        }, 1000)
                    } else {
                        // A reply that is not a success still arrives here; the server's message
                        // is shown and the button shows an error for 3000 ms.
                        commitView?.showError(3000)
                        toast(data.message)
                    }
                }, 1000)
            }

            override fun onHttpFail(e: Throwable) {
                super.onHttpFail(e)
                // Transport failures show the button error after the same 1000 ms delay used for
                // replies.
                postDelayed({ commitView?.showError(3000) }, 1000)
            }
        })
    }

    /**
     * 获取安全问题
     */
    private fun apiSecurityQuestion() {
        // Requests page 1 only, and each callback appends its items to questionList.
        FunUtil.fetchSecurityQuestions(this, 1) { datas, page ->
            run {
                questionList.addAll(datas)
            }
        }
    }
}
