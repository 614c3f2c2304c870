package com.jalrilio.duanju.ui.home.cache.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.ActivityDownloadBinding
import com.jalrilio.duanju.databinding.FragmentDownloadListBinding
import com.jalrilio.duanju.databinding.ItemDownloadBinding
import com.jalrilio.duanju.databinding.ItemSeriesCompactBinding
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The offline library: a "downloading" tab with the running and waiting tasks (tap the action to
 * pause or resume) and a "completed" tab with one row per series (tap opens [SeriesDetailActivity]).
 * The title bar's right button turns on selection, whose delete removes the chosen downloads.
 */
class DownloadActivity : AppActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, DownloadActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun formatSize(bytes: Long): String =
            String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0))
    }

    data class SeriesInfo(
        val seriesId: String,
        val seriesTitle: String,
        val seriesCover: String,
        val episodeCount: Int,
        val totalSize: Long
    )

    private lateinit var binding: ActivityDownloadBinding
    lateinit var cacheManager: VideoCacheManager
    private val downloadingFragment = DownloadingFragment()
    private val completedFragment = CompletedFragment()
    var selectMode = false
        private set

    override fun getLayoutId(): Int = R.layout.activity_download

    override fun initView() {
        binding = ActivityDownloadBinding.bind(getContentView().getChildAt(0))
        cacheManager = VideoCacheManager.getInstance(this)
        val pages = listOf<Fragment>(downloadingFragment, completedFragment)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.download_tab_downloading else R.string.download_tab_completed)
        }.attach()
        title = getString(R.string.download_title)
        setRightTitle(getString(R.string.download_edit))
        binding.selectAllButton.setOnClickListener { currentPage()?.selectAll() }
        binding.selectCancelButton.setOnClickListener { setSelectMode(false) }
        binding.selectDeleteButton.setOnClickListener {
            currentPage()?.deleteSelected()
            setSelectMode(false)
        }
    }

    override fun initData() {}

    override fun onRightClick(view: View) {
        setSelectMode(!selectMode)
    }

    private fun currentPage(): SelectablePage? =
        supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as? SelectablePage

    fun setSelectMode(on: Boolean) {
        selectMode = on
        binding.selectableLayout.visibility = if (on) View.VISIBLE else View.GONE
        setRightTitle(getString(if (on) R.string.download_done else R.string.download_edit))
        (supportFragmentManager.fragments + downloadingFragment + completedFragment).distinct()
            .filterIsInstance<SelectablePage>().forEach { it.onSelectModeChanged(on) }
    }

    interface SelectablePage {
        fun selectAll()
        fun deleteSelected()
        fun onSelectModeChanged(on: Boolean)
    }

    /** Base of both tabs: the list, the empty view and the selection. */
    abstract class ListPage : Fragment(), SelectablePage {
        var emptyView: LinearLayout? = null
        var listView: RecyclerView? = null
        val selected = linkedSetOf<String>()
        var selectMode = false

        protected val manager: VideoCacheManager get() = VideoCacheManager.getInstance(requireContext())

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentDownloadListBinding.inflate(inflater, container, false)
            emptyView = binding.emptyView
            listView = binding.recyclerView
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = listAdapter()
            return binding.root
        }

        abstract fun listAdapter(): RecyclerView.Adapter<*>

        override fun onSelectModeChanged(on: Boolean) {
            selectMode = on
            if (!on) selected.clear()
            listView?.adapter?.notifyDataSetChanged()
        }

        fun toggle(key: String) {
            if (!selected.remove(key)) selected.add(key)
            listView?.adapter?.notifyDataSetChanged()
        }
    }

    class DownloadingFragment : ListPage() {
        var downloadList: List<VideoCacheManager.DownloadInfo> = emptyList()
        val downloadAdapter = DownloadAdapter(this)

        override fun listAdapter(): RecyclerView.Adapter<*> = downloadAdapter

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            viewLifecycleOwner.lifecycleScope.launch {
                manager.downloadInfos.collect(DownloadingDownloadsCollector(this@DownloadingFragment))
            }
        }

        override fun selectAll() {
            selected.addAll(downloadList.map { it.url })
            listView?.adapter?.notifyDataSetChanged()
        }

        override fun deleteSelected() {
            selected.toList().forEach { manager.deleteDownload(it) }
            selected.clear()
        }

        /** Pauses a running or waiting task, resumes any other. */
        fun onAction(info: VideoCacheManager.DownloadInfo) {
            if (info.status == VideoCacheManager.DownloadStatus.DOWNLOADING) {
                manager.pauseDownload(info.url)
            } else {
                manager.resumeDownload(info.url)
            }
        }
    }

    class CompletedFragment : ListPage() {
        var seriesList: List<SeriesInfo> = emptyList()
        val seriesAdapter = SeriesAdapter(this)

        override fun listAdapter(): RecyclerView.Adapter<*> = seriesAdapter

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            viewLifecycleOwner.lifecycleScope.launch {
                manager.downloadInfos.collect(CompletedDownloadsCollector(this@CompletedFragment))
            }
        }

        override fun selectAll() {
            selected.addAll(seriesList.map { it.seriesId })
            listView?.adapter?.notifyDataSetChanged()
        }

        /** Deletes every completed episode of the chosen series. */
        override fun deleteSelected() {
            val ids = selected.toSet()
            manager.downloadInfos.value.values
                .filter { it.seriesId in ids && it.status == VideoCacheManager.DownloadStatus.COMPLETED }
                .forEach { manager.deleteDownload(it.url) }
            selected.clear()
        }

        fun open(series: SeriesInfo) {
            SeriesDetailActivity.start(requireContext(), series.seriesId, series.seriesTitle)
        }
    }

    class DownloadAdapter(private val page: DownloadingFragment) :
        ListAdapter<VideoCacheManager.DownloadInfo, DownloadAdapter.Holder>(object : DiffUtil.ItemCallback<VideoCacheManager.DownloadInfo>() {
            override fun areItemsTheSame(a: VideoCacheManager.DownloadInfo, b: VideoCacheManager.DownloadInfo) = a.url == b.url
            override fun areContentsTheSame(a: VideoCacheManager.DownloadInfo, b: VideoCacheManager.DownloadInfo) = a == b
        }) {
        class Holder(val binding: ItemDownloadBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val info = getItem(position)
            val b = holder.binding
            val ctx = b.root.context
            b.tvTitle.text = ctx.getString(R.string.download_episode_title, info.title, info.episodeOrder)
            b.progressBar.progress = (info.progress * 100).toInt()
            b.tvProgress.text = "${(info.progress * 100).toInt()}%"
            b.tvSpeed.text = info.speed
            b.tvStatus.text = ctx.getString(statusText(info.status))
            b.btnAction.text = ctx.getString(
                if (info.status == VideoCacheManager.DownloadStatus.DOWNLOADING) R.string.download_pause else R.string.download_resume
            )
            b.btnAction.setOnClickListener { page.onAction(info) }
            b.checkbox.visibility = if (page.selectMode) View.VISIBLE else View.GONE
            b.checkbox.isChecked = info.url in page.selected
            b.checkbox.setOnClickListener { page.toggle(info.url) }
            if (info.seriesCover.isNotEmpty()) Glide.with(b.ivThumbnail).load(info.seriesCover).into(b.ivThumbnail)
            else Glide.with(b.ivThumbnail).clear(b.ivThumbnail)
        }
    }

    class SeriesAdapter(private val page: CompletedFragment) :
        ListAdapter<SeriesInfo, SeriesAdapter.Holder>(object : DiffUtil.ItemCallback<SeriesInfo>() {
            override fun areItemsTheSame(a: SeriesInfo, b: SeriesInfo) = a.seriesId == b.seriesId
            override fun areContentsTheSame(a: SeriesInfo, b: SeriesInfo) = a == b
        }) {
        class Holder(val binding: ItemSeriesCompactBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemSeriesCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val series = getItem(position)
            val b = holder.binding
            b.tvTitle.text = series.seriesTitle
            b.tvEpisodeCount.text = b.root.context.getString(R.string.download_episode_count, series.episodeCount)
            b.tvTotalSize.text = formatSize(series.totalSize)
            b.checkbox.visibility = if (page.selectMode) View.VISIBLE else View.GONE
            b.checkbox.isChecked = series.seriesId in page.selected
            b.checkbox.setOnClickListener { page.toggle(series.seriesId) }
            b.root.setOnClickListener { if (page.selectMode) page.toggle(series.seriesId) else page.open(series) }
            if (series.seriesCover.isNotEmpty()) Glide.with(b.ivThumbnail).load(series.seriesCover).into(b.ivThumbnail)
            else Glide.with(b.ivThumbnail).clear(b.ivThumbnail)
        }
    }
}

fun statusText(status: VideoCacheManager.DownloadStatus): Int = when (status) {
    VideoCacheManager.DownloadStatus.IDLE -> R.string.download_status_waiting
    VideoCacheManager.DownloadStatus.DOWNLOADING -> R.string.download_status_downloading
    VideoCacheManager.DownloadStatus.PAUSED -> R.string.download_status_paused
    VideoCacheManager.DownloadStatus.COMPLETED -> R.string.download_status_completed
    VideoCacheManager.DownloadStatus.FAILED -> R.string.download_status_failed
}
