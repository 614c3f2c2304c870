package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.FeedbackRecordApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.ui.activity.Screens.await
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedbackRecordActivity
import com.jalrilio.duanju.http.api.TaskChangeApi
import com.jalrilio.duanju.ui.fragment.TaskFragment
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

/**
 * The task list, daily sign-in, claiming, a rewarded ad for a task, invite, feedback and push.
 */
@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {

    /**
     * Signs in for the day before the screen opens. (The screen offers an unsigned day in a dialog whose
     * today card parses a hidden colour, and its once-a-day key formats the date with a hidden pattern,
     * so under the string stand-in an unsigned day stops there.)
     */
    private fun signedInToday() = Screens.post(TaskChangeApi().setParams(1))

    private fun taskScreen(): Pair<TaskActivity, TaskFragment> {
        signedInToday()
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
        Screens.guest()
        val coins = Screens.account().gold
        val (_, fragment) = taskScreen()
        assertEquals(coins + 10, Screens.account().gold)
        assertFalse("signed in: the button is off", fragment.btnCheckin!!.isEnabled)

        fragment.apiTaskChange(task(2, TaskFragment.TASK_TYPE_CHECKIN))
        Screens.idle(1_500)
        assertEquals("a second sign-in the same day is refused", coins + 10, Screens.account().gold)
    }

    @Test
    fun claimAFinishedShareTask() {
        Screens.guest()
        signedInToday()
        val coins = Screens.account().gold
        val controller = Robolectric.buildActivity(TaskActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fl_task_container) as TaskFragment
        Screens.idle(2_000)
        fragment.goShare(task(21, TaskFragment.TASK_TYPE_SHARE))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(controller.get()).nextStartedActivity.action)
        // The user leaves for the share target and comes back.
        controller.pause().stop()
        fragment.onBackground(controller.get())
        controller.restart().resume()
        await("the share task paid") { Screens.account().gold == coins + 10 }
        val balance = Screens.account().let { it.gold + it.give }.toString()
        await("the page shows the balance") { fragment.requireView().findViewById<TextView>(R.id.tv_coin)!!.text.toString() == balance }
    }

    @Test
    fun watchARewardedAdForATask() {
        Screens.guest()
        Screens.adsUp()
        val (_, fragment) = taskScreen()
        val tasks = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_task)!!
        val adapter = tasks.adapter as TaskFragment.TaskAdapter
        val row = adapter.data.indexOfFirst { it.task_type == TaskFragment.TASK_TYPE_AD }
        val coins = Screens.account().gold
        Screens.row(tasks, row).findViewById<View>(R.id.btn_task)!!.performClick()
        await("the ad closed and was counted") { adapter.data[row].finish_count == 1 }
        await("the task paid") { Screens.account().gold == coins + 15 }
    }

    @Test
    fun inviteSharesItsLinkAndShowsItsRecords() {
        Screens.guest()
        val invite = Screens.open<InviteActivity>()
        await("the invite loaded") { SPUtils.getInstance().getString(StringDecoder.decode(73357)).isNotEmpty() }
        Screens.idle(1_200)
        invite.findViewById<View>(R.id.apb_invite)!!.performClick()
        Screens.tapDialogRow(0)
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(StringDecoder.decode(283))!!.endsWith("invited_by=${Screens.account().id}"))

        Screens.idle(1_200)
        invite.findViewById<View>(R.id.tv_invited_num)!!.performClick()
        val records = generateSequence { shadowOf(invite).nextStartedActivity }.last()
        assertEquals(ContainerActivity::class.java.name, records.component!!.className)
        assertEquals(4, records.getBundleExtra(StringDecoder.decode(1403))!!.getInt(StringDecoder.decode(28258)))
    }

    @Test
    fun sendFeedbackWithAPhotoAndSeeItInTheRecords() {
        Screens.guest()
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
    fun aStoredPushMessageOpensTheScreenItNames() {
        Screens.guest()
        // What the splash keeps of a message's data; the next screen that resumes routes it. (Posting
        // the notification itself asks the system for a service under a hidden name, so under the
        // string stand-in it stops there.)
        SPUtils.getInstance().put(StringDecoder.decode(79338), Gson().toJson(mapOf("data_type" to StringDecoder.decode(5287), "push_id" to "7")))
        val screen = Screens.open<AboutActivity>()
        assertEquals(FeedbackRecordActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("", SPUtils.getInstance().getString(StringDecoder.decode(79338)))
    }
}
