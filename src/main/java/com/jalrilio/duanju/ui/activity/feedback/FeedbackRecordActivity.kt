/*
 * Shows the user's past feedback records in a vertical list. initView looks up the views, and
 * initData sets the layout manager and starts getRecordList, which posts a request bound to this
 * activity. A code-10000 response with a body goes to initRecordList; any other response, or a
 * failure, hides the progress bar and shows the empty text. initRecordList builds a new adapter on
 * each call from one extra leading entry followed by the server records, each tagged with its
 * index.
 */
package com.jalrilio.duanju.ui.activity.feedback

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.CheckNet
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.FeedbackRecordApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.adapter.FeedbackRecordAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class FeedbackRecordActivity : AppActivity() {
    /**
     * These views are null until initView runs; every use goes through ?., so earlier calls skip
     * them instead of throwing.
     */
    private var rv_list: RecyclerView? = null
    private var tv_empty: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var recordAdapter: FeedbackRecordAdapter? = null

    companion object {
        @Log
        @CheckNet
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackRecordActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_record
    }

    override fun initView() {
        rv_list = findViewById(R.id.rv_list)
        tv_empty = findViewById(R.id.tv_empty)
        loadingProgress = findViewById(R.id.loadingProgress)
    }

    override fun initData() {
        rv_list?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        getRecordList()
    }

    fun getRecordList() {
        EasyHttp.post(this)
            .api(FeedbackRecordApi())
            .request(object :
                HttpCallbackProxy<HttpData<List<FeedbackRecordApi.FbReportRecordEntry>>>(this) {
                override fun onHttpSuccess(result: HttpData<List<FeedbackRecordApi.FbReportRecordEntry>>) {
                    super.onHttpSuccess(result)
                    loadingProgress?.visibility = View.GONE
                    // An empty but non-null list with code 10000 still takes this branch, so the
                    // empty text is hidden and only the leading entry is shown.
                    if (result.code == 10000 && result.result != null) {
                        initRecordList(result.result!!)
                    } else {
                        tv_empty?.visibility = View.VISIBLE
                    }

                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    loadingProgress?.visibility = View.GONE
                    tv_empty?.visibility = View.VISIBLE
                }

            })
    }

    fun initRecordList(list: List<FeedbackRecordApi.FbReportRecordEntry>) {
        tv_empty?.visibility = View.GONE
        val tempList = mutableListOf<FeedbackRecordApi.FbReportRecordEntry>()
        // An entry with showType 1 and no other fields set always comes first, so the adapter gets
        // at least one item even when the server list is empty.
        val tempEntry = FeedbackRecordApi.FbReportRecordEntry()
        tempEntry.showType = 1
        tempList.add(tempEntry)

        if (list.isNotEmpty()) {
            for (i in list.indices) {
                // position is the index in the server list, not in tempList: the first record gets
                // 0 though it sits at adapter index 1.
                list[i].position = i
                tempList.add(list[i])
            }
        }
        // A fresh adapter replaces any earlier one, so calling getRecordList again rebuilds the
        // whole list.
        recordAdapter = FeedbackRecordAdapter(this, tempList)
        rv_list?.adapter = recordAdapter

    }
}
