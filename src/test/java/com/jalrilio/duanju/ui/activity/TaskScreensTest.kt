package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.FeedbackRecordApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.InviteRecordApi
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.ui.activity.Screens.await
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedbackRecordActivity
import com.jalrilio.duanju.ui.dialog.DailySignInDialog
import com.jalrilio.duanju.ui.fragment.TaskFragment
import com.jalrilio.duanju.ui.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Issue 10: the task list, daily sign-in, claiming, a rewarded ad, invite, feedback and push. */
@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {

    private fun taskScreen(): Pair<TaskActivity, TaskFragment> {
        val screen = Screens.open<TaskActivity>()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fl_task_container) as TaskFragment
        val tasks = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_task)!!
        await("the task list loaded") { (tasks.adapter?.itemCount ?: 0) > 0 }
        return screen to fragment
    }

    private fun task(id: Int, type: Int) =
        Gson().fromJson("{\"id\":$id,\"task_type\":$type,\"num\":1}", TaskApi.TaskItemBean::class.java)

    @Test
    fun openTheTaskList() {
        Screens.guest()
        val before = Screens.calls(TaskApi().api)
        taskScreen()
        assertTrue(Screens.calls(TaskApi().api) > before)
    }

    @Test
    fun signInForTheDayOnceOnly() {
        val me = Screens.guest()
        val coins = me.gold
        val (_, fragment) = taskScreen()
        await("the sign-in dialog opened") { ShadowDialog.getLatestDialog() is DailySignInDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sign_in)!!.performClick()
        await("signed in") { me.gold == coins + 10 }
        assertFalse(fragment.btnCheckin!!.isEnabled)

        fragment.apiTaskChange(task(2, TaskFragment.TASK_TYPE_CHECKIN))
        Screens.idle(1_500)
        assertEquals(coins + 10, me.gold)
    }

    @Test
    fun claimAFinishedShareTask() {
        val me = Screens.guest()
        val coins = me.gold
        val controller = Robolectric.buildActivity(TaskActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fl_task_container) as TaskFragment
        Screens.idle(2_000)
        fragment.goShare(task(21, TaskFragment.TASK_TYPE_SHARE))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(controller.get()).nextStartedActivity.action)
        // The user leaves for the share target and comes back.
        controller.pause().stop()
        fragment.onBackground(controller.get())
        controller.restart().resume()
        await("the share task paid") { me.gold == coins + 10 }
    }

    @Test
    fun watchARewardedAdForATask() {
        val me = Screens.guest()
        val (_, fragment) = taskScreen()
        ShadowDialog.getLatestDialog()?.dismiss()
        val tasks = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_task)!!
        val adTask = (tasks.adapter as TaskFragment.TaskAdapter).data.indexOfFirst { it.task_type == TaskFragment.TASK_TYPE_AD }
        val coins = me.gold
        // The task pays once its five ads were watched.
        repeat(5) {
            Screens.row(tasks, adTask).findViewById<View>(R.id.btn_task)!!.performClick()
            Screens.idle(2_500)
        }
        await("the ad task paid its reward") { me.gold == coins + 15 }
    }

    @Test
    fun inviteSharesItsLinkAndShowsItsRecords() {
        val me = Screens.guest()
        val invite = Screens.open<InviteActivity>()
        await("the invite loaded") { SPUtils.getInstance().getString(StringDecoder.decode(73357)).isNotEmpty() }
        invite.findViewById<View>(R.id.apb_invite)!!.performClick()
        Screens.tapDialogRow(0)
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(StringDecoder.decode(283))!!.endsWith("invited_by=${me.id}"))

        val before = Screens.calls(InviteRecordApi().api)
        invite.findViewById<View>(R.id.tv_invited_num)!!.performClick()
        Screens.open<ContainerActivity>(shadowOf(invite).nextStartedActivity)
        await("the invite records were asked for") { Screens.calls(InviteRecordApi().api) > before }
    }

    @Test
    fun sendFeedbackWithAPhotoAndSeeItInTheRecords() {
        val me = Screens.guest()
        val screen = Screens.open<FeedBackActivity>()
        val sent = Screens.calls(FeedbackSubmitApi().api)
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        Screens.idle(500)
        assertEquals("an empty text is not sent", sent, Screens.calls(FeedbackSubmitApi().api))

        val photo = File(screen.cacheDir, "photo.png")
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream())
        screen.camera(1)
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        await("the photo was uploaded") { screen.mViewModel.imageName.isNotEmpty() }

        screen.findViewById<EditText>(R.id.et_feedback_input)!!.setText("The subtitles are late")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        await("the feedback was sent") { screen.isFinishing }

        val asked = Screens.calls(FeedbackRecordApi().api)
        val records = Screens.open<FeedbackRecordActivity>()
        await("the records were asked for") { Screens.calls(FeedbackRecordApi().api) > asked }
        Screens.idle(500)
        assertTrue(records.findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount >= 2)
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensItsScreen() {
        Screens.guest()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val message = Bundle().apply {
            putString("from", "cloud")
            putString("gcm.n.body", "Your feedback has a reply")
            putString("data_type", StringDecoder.decode(5287))
            putString("push_id", "7")
        }
        service.onMessageReceived(RemoteMessage(message))
        val manager = app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single()
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertEquals(StringDecoder.decode(5287), opens.getStringExtra("data_type"))

        // The splash keeps the message; the next screen that resumes routes it.
        SPUtils.getInstance().put(StringDecoder.decode(79338), Gson().toJson(mapOf("data_type" to StringDecoder.decode(5287), "push_id" to "7")))
        val screen = Screens.open<AboutActivity>()
        assertEquals(FeedbackRecordActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
