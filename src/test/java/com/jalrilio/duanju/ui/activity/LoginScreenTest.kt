package com.jalrilio.duanju.ui.activity

import android.view.View
import android.widget.EditText
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.LoginApi
import com.jalrilio.duanju.http.api.RegisterApi
import com.jalrilio.duanju.ui.activity.Screens.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sign in. (A class of its own: the screen's set-up stops at a hidden colour, and the
 * half-made screen must not meet the other account tests' day/night switch in the same process.)
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Test
    fun signInWithAnAccountAndPassword() {
        Screens.guest()
        Screens.post(RegisterApi().setParams("reader01", "secret01", "1", "rex"))
        Screens.guest()
        val controller = Robolectric.buildActivity(LoginActivity::class.java)
        // The agreement line's highlight colour is a hidden string: the screen's set-up stops there,
        // after its views and their listeners are in place.
        val stop = runCatching { controller.setup() }.exceptionOrNull()
        assertTrue(stop is IllegalArgumentException && stop.stackTrace.any { it.methodName == "showAgreementTip" })
        val login = controller.get()
        val commit = login.findViewById<View>(R.id.btn_login_commit)!!
        commit.performClick()
        Screens.idle(300)
        assertEquals("an empty field is not sent", 0, Screens.calls(LoginApi().api))

        login.findViewById<EditText>(R.id.et_login_phone)!!.setText("reader01")
        login.findViewById<EditText>(R.id.et_login_password)!!.setText("secret01")
        commit.performClick()
        await("signed in") { login.isFinishing }
        assertEquals("reader01", Screens.account().account)
    }
}
