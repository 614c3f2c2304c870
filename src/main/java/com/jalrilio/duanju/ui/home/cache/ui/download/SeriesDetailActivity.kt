package com.jalrilio.duanju.ui.home.cache.ui.download

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ActivitySeriesDetailBinding
import com.jalrilio.duanju.databinding.ItemDownloadSeriesDetailBinding
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import kotlinx.coroutines.launch

/**
 * The downloaded episodes of one series. A tap plays the episode in the player with the series'
 * saved detail, so it plays from the cache without the network; selection deletes episodes.
 */
class SeriesDetailActivity : AppActivity() {

    companion object {
        private const val KEY_SERIES_ID = "series_id"
        private const val KEY_SERIES_TITLE = "series_title"

        @JvmStatic
        fun start(context: Context, seriesId: String, title: String) {
            val intent = Intent(context, SeriesDetailActivity::class.java)
            intent.putExtra(KEY_SERIES_ID, seriesId)
            intent.putExtra(KEY_SERIES_TITLE, title)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var seriesId: String = ""
    private lateinit var binding: ActivitySeriesDetailBinding
    val adapter = EpisodeAdapter(this)
    val selected = linkedSetOf<String>()
    @JvmField
    var selectMode = false
    /** The series' newest download (the latest createdAt). */
    var sortEpisodeBean: VideoCacheManager.DownloadInfo? = null
        private set

    override fun getLayoutId(): Int = R.layout.activity_series_detail

    override fun initView() {
        binding = ActivitySeriesDetailBinding.bind(getContentView().getChildAt(0))
        seriesId = intent.getStringExtra(KEY_SERIES_ID) ?: ""
        title = intent.getStringExtra(KEY_SERIES_TITLE) ?: ""
        setRightTitle(getString(R.string.download_edit))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.selectAllButton.setOnClickListener {
            selected.addAll(adapter.currentList.map { it.url })
            adapter.notifyDataSetChanged()
        }
        binding.selectCancelButton.setOnClickListener { setSelectMode(false) }
        binding.selectDeleteButton.setOnClickListener {
            val manager = VideoCacheManager.getInstance(this)
            selected.toList().forEach { manager.deleteDownload(it) }
            setSelectMode(false)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            VideoCacheManager.getInstance(this@SeriesDetailActivity).downloadInfos
                .collect(SeriesDetailDownloadsCollector(this@SeriesDetailActivity))
        }
    }

    override fun onRightClick(view: View) {
        setSelectMode(!selectMode)
    }

    private fun setSelectMode(on: Boolean) {
        selectMode = on
        if (!on) selected.clear()
        binding.selectableLayout.visibility = if (on) View.VISIBLE else View.GONE
        setRightTitle(getString(if (on) R.string.download_done else R.string.download_edit))
        adapter.notifyDataSetChanged()
    }

    fun setSortEpisodeBean(info: VideoCacheManager.DownloadInfo) {
        sortEpisodeBean = info
    }

    /** Opens the player on this episode with the detail saved at download time. */
    fun play(info: VideoCacheManager.DownloadInfo) {
        val bean = try {
            GsonUtils.fromJson(info.dataInfo, VodItemBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (bean != null) {
            val index = bean.vod_collection.indexOfFirst { it.id == info.episodeId }.coerceAtLeast(0)
            HomeVodCacheDetailActivity.start(this, bean.id, bean, index)
        } else {
            HomeVodCacheDetailActivity.start(this, info.seriesId.toIntOrNull() ?: 0, true, info.episodeId, 0L, false, false)
        }
    }

    fun toggle(url: String) {
        if (!selected.remove(url)) selected.add(url)
        adapter.notifyDataSetChanged()
    }

    class EpisodeAdapter(private val activity: SeriesDetailActivity) :
        ListAdapter<VideoCacheManager.DownloadInfo, EpisodeAdapter.Holder>(object : DiffUtil.ItemCallback<VideoCacheManager.DownloadInfo>() {
            override fun areItemsTheSame(a: VideoCacheManager.DownloadInfo, b: VideoCacheManager.DownloadInfo) = a.url == b.url
            override fun areContentsTheSame(a: VideoCacheManager.DownloadInfo, b: VideoCacheManager.DownloadInfo) = a == b
        }) {
        class Holder(val binding: ItemDownloadSeriesDetailBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemDownloadSeriesDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val info = getItem(position)
            val b = holder.binding
            val ctx = b.root.context
            b.tvTitle.text = ctx.getString(R.string.download_episode_title, info.title, info.episodeOrder)
            b.tvProgress.text = DownloadActivity.formatSize(info.sizeBytes)
            b.tvStatus.text = ctx.getString(statusText(info.status))
            b.checkbox.visibility = if (activity.selectMode) View.VISIBLE else View.GONE
            b.checkbox.isChecked = info.url in activity.selected
            b.checkbox.setOnClickListener { activity.toggle(info.url) }
            b.root.setOnClickListener { if (activity.selectMode) activity.toggle(info.url) else activity.play(info) }
            if (info.seriesCover.isNotEmpty()) Glide.with(b.ivThumbnail).load(info.seriesCover).into(b.ivThumbnail)
        }
    }
}
