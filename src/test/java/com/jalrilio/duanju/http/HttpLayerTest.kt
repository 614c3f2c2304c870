package com.jalrilio.duanju.http

import android.os.Looper
import backend.Backend
import com.StringDecoder
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.http.api.PayStatusApi
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.model.HttpData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's api classes, sent through EasyHttp and RequestServer to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {

    private val tokenKey = StringDecoder.d(1571)

    @Before
    fun startBackend() {
        Backend.start()
    }

    /** Posts the api as the app does and waits on the main looper for the parsed answer. */
    private inline fun <reified T> post(api: IRequestApi): T {
        var answer: Any? = null
        var failure: Throwable? = null
        var ended = false
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(object : HttpCallbackProxy<T>(null) {
            override fun onHttpSuccess(result: T) {
                answer = result
            }

            override fun onHttpFail(throwable: Throwable) {
                failure = throwable
            }

            override fun onHttpEnd(api: IRequestApi) {
                ended = true
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (!ended && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer to ${api.api}", ended)
        failure?.let { throw AssertionError(it) }
        return answer as T
    }

    private fun signIn(): UserInfoBean {
        EasyConfig.getInstance().addHeader(tokenKey, null)
        val init = post<HttpData<InitApi.Bean>>(InitApi())
        assertTrue(init.isRequestSucceed)
        val user = init.result!!.user_info!!
        EasyConfig.getInstance().addHeader(tokenKey, user.token)
        return user
    }

    @Test
    fun initCreatesAGuestWhoseTokenOpensTheAccount() {
        val guest = signIn()
        assertFalse(guest.token.isNullOrEmpty())

        val me = post<HttpData<UserInfoBean>>(UserApi())
        assertTrue(me.isRequestSucceed)
        assertEquals(guest.user_id, me.result!!.user_id)
    }

    @Test
    fun anUnknownTokenIsATokenFailure() {
        EasyConfig.getInstance().addHeader(tokenKey, "no-such-token")
        val me = post<HttpData<UserInfoBean>>(UserApi())
        assertTrue(me.isTokenFailure)
        assertFalse(me.isRequestSucceed)
    }

    @Test
    fun anOrderStaysUnpaidUntilItIsPaid() {
        signIn()
        val order = post<HttpData<BuyApi.Bean>>(BuyApi().setParams(3)).result!!.merchant_order_id

        val unpaid = post<HttpData<PayStatusApi.Bean>>(PayStatusApi().setParams(order))
        assertFalse(unpaid.isRequestSucceed)
        assertEquals(30001, unpaid.code)

        Backend.get().setOrderPaid(order)
        assertTrue(post<HttpData<PayStatusApi.Bean>>(PayStatusApi().setParams(order)).isRequestSucceed)
        assertEquals(1, post<HttpData<UserInfoBean>>(UserApi()).result!!.is_vip)
    }
}
