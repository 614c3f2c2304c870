package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.hjq.widget.layout.SettingBar
import com.jalrilio.duanju.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.ui.fragment.CollectionItemFragment
import com.jalrilio.duanju.ui.fragment.MineFragment
import com.jalrilio.duanju.ui.home.PlayerTest
import com.jalrilio.duanju.http.api.LoginApi
import com.jalrilio.duanju.http.api.RegisterApi
import com.jalrilio.duanju.ui.activity.Screens.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Register, reset the password, the profile, the collection, settings (dark mode,
 * cache, update, log out) and account deletion.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private fun registered(name: String, password: String) {
        Screens.guest()
        Screens.post(RegisterApi().setParams(name, password, "1", "rex"))
    }

    private fun registerScreen(register: Boolean): RegisterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
            .putExtra(StringDecoder.decode(1332), register)
        val screen = Screens.open<RegisterActivity>(intent)
        await("the security questions loaded") { screen.questionList.isNotEmpty() }
        screen.findViewById<View>(R.id.btn_dialog_center_menu)!!.performClick()
        Screens.tapDialogRow(0)
        return screen
    }

    private fun RegisterActivity.fill(name: String, password: String, answer: String) {
        findViewById<EditText>(R.id.et_register_phone)!!.setText(name)
        findViewById<EditText>(R.id.et_register_password1)!!.setText(password)
        findViewById<EditText>(R.id.et_register_answer)!!.setText(answer)
        findViewById<View>(R.id.btn_register_commit)!!.performClick()
    }

    @Test
    fun registerWithASecurityQuestion() {
        Screens.guest()
        val screen = registerScreen(true)
        screen.fill("newreader", "secret2", "rex")
        await("registered and closed", 8_000) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("newreader", Screens.account().account)
        assertEquals("secret2", Screens.account().password)
    }

    @Test
    fun resetThePasswordByItsQuestion() {
        registered("forgetful", "oldpass1")
        val screen = registerScreen(false)
        screen.fill("forgetful", "newpass1", "rex")
        await("password reset and closed", 8_000) { screen.isFinishing }
        assertEquals("newpass1", Screens.account().password)
    }

    @Test
    fun profileShowsCoinsAndVip() {
        Screens.guest().vipUntil = System.currentTimeMillis() / 1000 + 86_400
        val intent = Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(StringDecoder.decode(1400), MineFragment::class.java.name)
        val mine = Screens.open<ContainerActivity>(intent)
        val validity = mine.findViewById<TextView>(R.id.tv_validity)!!
        await("the profile loaded") { validity.text.startsWith(mine.getString(R.string.vip_validate)) }
        assertEquals(Screens.account().gold, AppApplication.themeIndex)
    }

    @Test
    fun deleteAnItemFromTheCollection() {
        Screens.guest()
        Screens.post(CollectionAddApi().setParams(101))
        val screen = Screens.open<CollectionActivity>()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CollectionItemFragment>().first()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        await("the collection loaded") { list.adapter?.itemCount == 1 }
        screen.findViewById<View>(R.id.ll_control)!!.performClick()
        Screens.tapRow(list, 0)
        page.requireView().findViewById<View>(R.id.apb_selected_delete)!!.performClick()
        await("the item was removed") { Screens.calls(CollectionRemoveApi().api) == 1 }
        assertEquals(0, PlayerTest.detail(101).is_collect())
    }

    @Test
    fun checkForAnUpdateAndDownloadIt() {
        Screens.guest()
        Screens.open<SettingActivity>()
        await("the update is offered") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_update_update) != null }
        val update = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_update_update)!!
        update.performClick()
        await("downloaded and checked") { update.text == update.context.getString(R.string.update_status_successful) }
    }

    @Test
    fun switchToDarkMode() {
        Screens.guest()
        val settings = Screens.open<SettingActivity>()
        // Opening checks for an update, whose dialog comes first.
        await("the update check answered") { ShadowDialog.getLatestDialog() != null }
        try {
            settings.findViewById<View>(R.id.sb_setting_daynight)!!.performClick()
            Screens.tapDialogRow(1)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            assertTrue(Screens.texts(settings.findViewById<SettingBar>(R.id.sb_setting_daynight)!!).contains(settings.getString(R.string.setting_night)))
        } finally {
            // The mode is process-wide; later tests start in the default one.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun showAndClearTheCacheSize() {
        Screens.guest()
        val app = RuntimeEnvironment.getApplication()
        File(app.cacheDir, "pages.bin").writeBytes(ByteArray(300 * 1024))
        val settings = Screens.open<SettingActivity>()
        val cache = settings.findViewById<SettingBar>(R.id.sb_setting_cache)!!
        assertTrue(Screens.texts(cache).any { it.endsWith("K") && it != "0K" })

        cache.performClick()
        await("the cache was cleared") { Screens.texts(cache).contains("0K") }
        assertFalse(File(app.cacheDir, "pages.bin").exists())
    }

    @Test
    fun logOutBackToAGuest() {
        registered("leaving", "secret3")
        val before = SPUtils.getInstance().getString(Screens.TOKEN)
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)
            .putExtra(StringDecoder.decode(88738), 1)
        val settings = Screens.open<SettingActivity>(intent)
        settings.findViewById<View>(R.id.sb_setting_exit)!!.performClick()
        await("logged out") { settings.isFinishing }
        assertNotEquals(before, SPUtils.getInstance().getString(Screens.TOKEN))
        assertEquals(0, Screens.account().loginType)
    }

    @Test
    fun deleteTheAccount() {
        registered("goodbye", "secret4")
        val token = SPUtils.getInstance().getString(Screens.TOKEN)
        // What LoginActivity keeps after signing in.
        SPUtils.getInstance().put(StringDecoder.decode(9366), "goodbye")
        SPUtils.getInstance().put(StringDecoder.decode(1330), "secret4")
        val screen = Screens.open<DeleteActivity>()
        val delete = screen.findViewById<View>(R.id.btn_delete_commit)!!
        // The button stays off until the box is ticked.
        assertFalse(delete.isEnabled)
        screen.findViewById<View>(R.id.acb_selectable)!!.performClick()
        assertTrue(delete.isEnabled)
        // The button drops taps that come within the fast-click window of the last one.
        Screens.idle(1_200)
        delete.performClick()
        await("the account was deleted") { screen.isFinishing }
                assertNull(backend.Backend.get().account(token))
    }
}
