/*
 * Shows a vertical list of cached videos, where each row has a cover, a title, tags, a blurb, like
 * and collect counts, a seek bar and a PlayerView. Rows are filled by VideoViewHolder.bind. bind
 * attaches the ExoPlayer from playerManager only to the row whose position equals
 * callbacks.getCurrentIndex(), and resets every other row to its thumbnail state. Button and text
 * taps go through StatsUtil and then to the optional OnVideoClickListener. Player touches, seeks
 * and retries go to ReelAdapterCallbacks. Each bind also preloads the covers of the next three
 * items, skipping ids already recorded in preloadedCoverUrls.
 */
package com.jalrilio.duanju.ui.home.cache.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.StringDecoder;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.other.FunUtil;
import com.jalrilio.duanju.other.MLog;
import com.jalrilio.duanju.other.StatsUtil;
import com.jalrilio.duanju.ui.home.widget.ExpandableTextView2;
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean;
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager;
import com.jalrilio.duanju.ui.home.cache.ui.view.VideoPlayerCacheView;
import com.jalrilio.duanju.ui.home.widget.RoundedImageView;

import java.util.HashMap;
import java.util.List;

import evbelor.vfito.yf2;

/**
 * 缓存播放页面的视频列表适配器，
 * 支持缓存播放、封面展示、点赞/收藏、长按/点击事件等功能。
 */
public class SinglePlayerCacheVideoAdapter extends RecyclerView.Adapter<SinglePlayerCacheVideoAdapter.VideoViewHolder> {
    /**
     * Held by reference. setVideos swaps it and appendVideos adds to it in place, so the list must
     * be modifiable and is shared with whoever passed it in.
     */
    public List<VodRecommendBean> videos;               // 视频数据列表
    public Context context;
    /**
     * Source of the per-position ExoPlayer read in bind through getPlayerAt. The adapter never
     * creates or releases players itself.
     */
    public VideoPlayerManager playerManager;
    public VideoPlayerCacheView cacheView;
    /**
     * Called without null checks throughout the holder, so the constructor must receive a non-null
     * instance.
     */
    public final ReelAdapterCallbacks callbacks;         // 外部回调
    /**
     * Optional. Every dispatch method checks it for null, so while it is unset, taps on like,
     * collect, more, description, title, play and tags are tracked but otherwise dropped.
     */
    public OnVideoClickListener clickListener;

    /**
     * 点击事件回调接口，由外部业务层实现
     */
    public interface OnVideoClickListener {
        /**
         * The icon and count views are passed along so the implementer can update the tapped row
         * directly, for example through updateLikeState or updateCollectState.
         */
        void onLikeClick(VodRecommendBean bean, int position, ImageView likeIcon, TextView likeCountView);
        void onCollectClick(VodRecommendBean bean, int position, ImageView collectIcon, TextView collectCountView);
        void onMoreClick(VodRecommendBean bean, int position);
        void onDescriptionClick(VodRecommendBean bean, int position);
        void onTagClick(String tagText);
        void onPlayClick(VodRecommendBean bean, int position);
        void onTitleClick(VodRecommendBean bean, int position);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Playback hooks supplied by the host. getCurrentIndex picks the one row that receives a
     * player, formatTime turns seek-bar progress into text, onSeekStarted and onSeekFinished
     * bracket a drag, and onPlayerReady returns the holder and player after the current row is
     * bound.
     */
    public interface ReelAdapterCallbacks {
        int getCurrentIndex();
        boolean shouldAutoPlay();
        void onCacheKeyRequested(String key);

        void onAutoPause();
        String formatTime(long millis);
        void onItemLongClick(int position);
        void onTouch(int positionPlayer, MotionEvent event);
        void onPlayerTapped(int positionPlayer);
        void onPlayerReady(VideoViewHolder holder, int position, Player player);
        void onRetry(int position);
        void onSeekStarted();
        void onSeekFinished(int position, long progress);
    }

    public SinglePlayerCacheVideoAdapter(List<VodRecommendBean> videos, Context context,
                                         VideoPlayerManager playerManager,
                                         ReelAdapterCallbacks callbacks) {
        this.videos = videos;
        this.context = context;
        this.playerManager = playerManager;
        this.callbacks = callbacks;
        cacheView = new VideoPlayerCacheView(context);
    }

    // 设置数据并刷新列表
    public void setVideos(List<VodRecommendBean> filteredVideos) {
        this.videos = filteredVideos;
        notifyDataSetChanged();
    }

    public List<VodRecommendBean> getVideos() {
        return videos;
    }

    // 追加数据
    public void appendVideos(List<VodRecommendBean> data){
        int start = videos.size();
        videos.addAll(data);
        notifyItemRangeInserted(start,data.size());
    }

    // 初始化 ViewHolder
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_cache_single_player, parent, false);
        return new VideoViewHolder(view);
    }

    // 绑定数据并预加载后续封面
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // bind fills the holder first. preloadAhead then warms Glide's cache for positions +1 to
        // +3, so covers are often ready before those rows scroll in.
        holder.bind(videos.get(position), position);
        preloadAhead(position);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    // 显示封面图
    public void showThumbnail(int playingPosition, VideoViewHolder playingHolder) {
        // A null holder, such as a row not currently on screen, is ignored.
        if (playingHolder != null) {
            playingHolder.thumbnailView.setVisibility(View.VISIBLE);
        }
    }

    public void prefetchItem(int position, VideoViewHolder holder) {
        if (position >= 0 && position < videos.size()) {
            VodRecommendBean bean = videos.get(position);
        }
    }

    // 更新点赞状态
    public void updateLikeState(int count,VideoViewHolder holder,VodRecommendBean bean){
        if(holder!=null){
            if(count==1){
                holder.likeIcon.setImageResource(R.drawable.ic_home_like_selector);
                holder.likeCountView.setText(FunUtil.INSTANCE.formatCount(bean.getLike_count()));
            }else {
                holder.likeIcon.setImageResource(R.drawable.ic_home_like);
                holder.likeCountView.setText(FunUtil.INSTANCE.formatCount(bean.getLike_count()));
            }
        }
    }

    /**
     * Same rule as updateLikeState, using the collect icons and bean.getCollect_count().
     */
    public void updateCollectState(int count,VideoViewHolder holder,VodRecommendBean bean){
        if(holder!=null){
            if(count==1){
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
                holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(bean.getCollect_count()));
            }else {
                holder.collectIcon.setImageResource(R.drawable.ic_home_collect);
                holder.collectCountView.setText(FunUtil.INSTANCE.formatCount(bean.getCollect_count()));
            }
        }
    }

    /**
     * 预加载封面图
     */
    public void preloadCoverImage(int position, VodRecommendBean nextBean) {
        // Logs the position and then asks Glide to fetch the cover URL without a target. A later
        // bind that loads the same URL into thumbnailView can then be served from Glide's cache.
        MLog.errorValue(StringDecoder.d(73470)+position);
        Glide.with(context)
                .load(nextBean.getShow_collection_pic_url())
                .preload();
    }

    /**
     * 预加载后续3个视频的封面图
     */
    // 缓存已预加载的封面URL
    public HashMap<String,String> preloadedCoverUrls = new HashMap<>();
    /**
     * Scratch field that is overwritten on each loop pass. Afterwards it holds the last in-range
     * item that was examined.
     */
    public VodRecommendBean preloadBean;
    /**
     * Example: with currentPos 5 and 7 items, candidates 6, 7 and 8 are checked, 7 and 8 fail the
     * size check, and only position 6 is considered. If two positions share an id, only the first
     * is preloaded.
     */
    public void preloadAhead(int currentPos) {
        // 预加载后续3个视频（提前1-3个位置）
        for (int i = 1; i <= 3; i++) {
            int nextPos = currentPos + i;
            if (nextPos < videos.size()) {
                preloadBean = videos.get(nextPos);

                // String concatenation turns the id into the map key whatever its numeric type.
                String key = preloadBean.getId()+"";
                String url = preloadBean.getShow_collection_pic_url();

                // 避免重复预加载
                if (!preloadedCoverUrls.containsKey(key)) {
                    preloadedCoverUrls.put(key, url);
                    preloadCoverImage(nextPos, preloadBean);
                }
            }
        }
    }

    /**
     * 内部 ViewHolder — 管理视频播放、UI元素、事件监听
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public PlayerView playerView;
        public ExpandableTextView2 descriptionView;
        public ImageView thumbnailView;
        public RoundedImageView coverImage;
        public ImageView likeIcon, collectIcon,moreIcon;
        public TextView titleView, likeCountView, collectCountView,tagView1,tagView2;
        public Button playButton;
        public LinearLayout rightPanel,bottomInfo; // 右侧控制按钮区
        /**
         * Position recorded at the last bind. It changes only when bind runs again.
         */
        public int position;
        public VodRecommendBean bean;              // 当前项数据
        /**
         * Player taken from playerManager for this position at the last bind. It may be null.
         */
        public ExoPlayer player;
        public boolean isPlayerReady = false;
        public ImageView playPauseIcon;            // 播放/暂停状态图标
        public ImageView loadingIcon;              // 加载进度图标
        public SeekBar seekBar;                    // 播放进度条
        public LinearLayout timeLayout;            // 时间显示布局
        public TextView currentTimeView, totalTimeView; // 当前/总时长文本
        public LinearLayout errorLayout;           // 错误提示布局
        public Button retryButton;                 // 重试按钮


        /**
         * Looks up every child view once per holder. The layout must contain all of these ids, or
         * later calls on the missing views will throw.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            playerView = itemView.findViewById(R.id.playerViewCache);
            descriptionView = itemView.findViewById(R.id.expandTextView);
            thumbnailView = itemView.findViewById(R.id.ivThumbnail);
            coverImage = itemView.findViewById(R.id.rivImage);
            likeIcon = itemView.findViewById(R.id.ivLikes);
            collectIcon = itemView.findViewById(R.id.ivCollect);
            moreIcon = itemView.findViewById(R.id.ivMore);
            titleView = itemView.findViewById(R.id.tvTitle);
            collectCountView = itemView.findViewById(R.id.tvCollect);
            likeCountView = itemView.findViewById(R.id.tvLikes);
            playButton = itemView.findViewById(R.id.btPlay);
            tagView1 = itemView.findViewById(R.id.tv_label);
            tagView2 = itemView.findViewById(R.id.tv_label1);
            rightPanel = itemView.findViewById(R.id.rightPanel);
            bottomInfo = itemView.findViewById(R.id.llBottomInfo);
            playPauseIcon = itemView.findViewById(R.id.ivPlayPause);
            loadingIcon = itemView.findViewById(R.id.ivPlayLoading);
            seekBar = itemView.findViewById(R.id.seekBar);
            timeLayout = itemView.findViewById(R.id.llTime);
            currentTimeView = itemView.findViewById(R.id.tvCurrentTime);
            totalTimeView = itemView.findViewById(R.id.tvTotalTime);
            errorLayout = itemView.findViewById(R.id.errorLayout);
            retryButton = itemView.findViewById(R.id.btnRetry);

            // These listeners read the bean and position fields at tap time, so registering them
            // once per holder is enough. Listeners that capture bind-time values are set in bind
            // instead.
            bindClickListeners();

            // Storing the holder as the item view's tag lets code holding only the View get back
            // to this holder.
            itemView.setTag(this);
        }

        /**
         * 绑定点击事件监听器
         */
        private void bindClickListeners() {
            // 点赞点击
            likeIcon.setOnClickListener(v -> onLikeClicked(v));

            // 收藏点击
            collectIcon.setOnClickListener(v -> onCollectClicked(v));

            // "更多"按钮点击
            moreIcon.setOnClickListener(v -> onMoreClicked(v));

            // 简介点击
            descriptionView.setOnClickListener(v -> onDescriptionClicked(v));
            // 标题点击
            titleView.setOnClickListener(v -> onTitleClicked(v));
            playButton.setOnClickListener(v -> onPlayClicked(v));
        }
        // 播放点击
        private void onPlayClicked(View v) {
            StatsUtil.trackViewClick(v);
            dispatchPlayClick();
        }
        private void dispatchPlayClick() {
         if (clickListener != null) {
                clickListener.onPlayClick(bean,position);
            }
        }
        // 标题点击
        private void onTitleClicked(View v) {
            // A title tap is reported through the description dispatch, so the listener receives
            // onDescriptionClick for it.
            StatsUtil.trackViewClick(v);
            dispatchDescriptionClick();
        }
      public final void onDescriptionClicked(View v) {
            StatsUtil.trackViewClick(v);
            dispatchDescriptionClick();
        }
        public final void dispatchDescriptionClick() {
            if (clickListener != null) {
                clickListener.onDescriptionClick(bean, position);
            }
        }

        /**
         * Uses the position captured when bind set the listener, not the holder's position field.
         */
        private void onPlayerTapped(int position,View v) {
            StatsUtil.trackViewClick(v);
            callbacks.onPlayerTapped(position);
        }
        // 标签点击事件
        public final void onFirstTagClicked(String[] lds, View v) {
            // lds is the split theme array captured at bind. This handler is attached only when
            // the array has at least two entries, so index 0 exists here.
            StatsUtil.trackViewClick(v);
            dispatchTagClick(lds[0]);
        }
        public final void onSecondTagClicked(String[] lds, View v) {
            // Attached only in the two-or-more branch, so index 1 is always present.
            StatsUtil.trackViewClick(v);
            dispatchTagClick(lds[1]);
        }
        public final void onSingleTagClicked(String[] lds, View v) {
            // Attached only when the split yields exactly one entry.
            StatsUtil.trackViewClick(v);
            dispatchTagClick(lds[0]);
        }
        public final void dispatchTagClick(String lds){
            if (clickListener != null) {
                clickListener.onTagClick(lds);
            }
        }

        // "更多"点击
        public final void onMoreClicked(View v) {
            StatsUtil.trackViewClick(v);
            dispatchMoreClick();
        }
        private void dispatchMoreClick(){
            if (clickListener != null) {
                clickListener.onMoreClick(bean, position);
            }
        }

        // 收藏点击
        public final void onCollectClicked(View v) {
            StatsUtil.trackViewClick(v);
            dispatchCollectClick();
        }
        private void dispatchCollectClick() {
            if (clickListener != null) {
                clickListener.onCollectClick(bean,position,collectIcon,collectCountView);
            }
        }

        // 点赞点击
        public final void onLikeClicked(View v) {
            StatsUtil.trackViewClick(v);
            dispatchLikeClick();
        }
        private void dispatchLikeClick() {
            if (clickListener != null) {
                clickListener.onLikeClick(bean,position,likeIcon,likeCountView);
            }
        }

        // 错误页重试
        public final void onRetryClicked(int positionAdapter,View v) {
            // The error layout is hidden before onRetry runs. The host then decides whether to
            // show it again.
            StatsUtil.trackViewClick(v);
            errorLayout.setVisibility(View.GONE);
            callbacks.onRetry(positionAdapter);
        }

        // 封面显示/隐藏控制
        public final void showThumbnailView() {
            thumbnailView.setVisibility(View.VISIBLE);
        }

        public final void hideThumbnail() {
            thumbnailView.setVisibility(View.GONE);
        }

        public final boolean onPlayerTouch(int positionAdapter, View v,MotionEvent event) {
            // Returns false so the touch is not consumed, which lets the PlayerView still run its
            // own click and long-click detection after the host sees the event.
            callbacks.onTouch(positionAdapter,event);
            return false;
        }

        public final boolean onPlayerLongPress(int positionAdapter, View v) {
            // Returns true to consume the long press, so Android does not also deliver a click
            // when the finger lifts.
            callbacks.onItemLongClick(positionAdapter);
            return true;
        }

        /**
         * 绑定视频数据并初始化播放器状态
         */
        public void bind(VodRecommendBean bean, int position) {
            // bean and position are stored first because the click dispatchers and the listeners
            // below read them.
            this.bean = bean;
            this.position = position;

            titleView.setText(bean.getVod_name());
            // Loads the cover with a default drawable on error.
            Glide.with(context)
                    .load(bean.getVod_pic())
                    .error(R.drawable.ic_common_default_varical)
                    .into(coverImage);
            // The thumbnail uses a transparent placeholder and error image, so a recycled row
            // shows nothing rather than the previous item's picture while loading or after a
            // failure.
            Glide.with(context)
                    .load(bean.getShow_collection_pic_url())
                    .placeholder(android.R.color.transparent)
                    .error(android.R.color.transparent)
                    .into(thumbnailView);

            Glide.with(context)
                    .load(R.drawable.ic_home_play_loading)
                    .into(loadingIcon);


            // An is_like value of exactly 1 means liked, and any other value shows the plain icon.
            // This matches updateLikeState.
            if (bean.is_like() == 1) {
                likeIcon.setImageResource(R.drawable.ic_home_like_selector);
            }else {
                likeIcon.setImageResource(R.drawable.ic_home_like);
            }

            if (bean.is_collect() == 1) {
                collectIcon.setImageResource(R.drawable.ic_home_collect_selector);
            }else {
                collectIcon.setImageResource(R.drawable.ic_home_collect);
            }

            likeCountView.setText(FunUtil.INSTANCE.formatCount(bean.getLike_count()));
            collectCountView.setText(FunUtil.INSTANCE.formatCount(bean.getCollect_count()));
            // 处理标签显示
            if (!StringUtils.isEmpty(bean.getTheme())) {
                // The theme is split into at most two visible tags. With three or more segments,
                // only the first two are shown.
                String[] lds = bean.getTheme().split(StringDecoder.d(587));
                if (lds.length >= 2) {
                    // 显示两个标签
                    tagView1.setVisibility(View.VISIBLE);
                    tagView2.setVisibility(View.VISIBLE);
                    tagView1.setText(lds[0]);
                    tagView2.setText(lds[1]);

                    tagView1.setOnClickListener(v -> onFirstTagClicked(lds,v));

                    tagView2.setOnClickListener(v -> onSecondTagClicked(lds,v));

                } else if (lds.length == 1) {
                    // 只显示一个标签
                    tagView1.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the second tag's space, so the layout does
                    // not shift.
                    tagView2.setVisibility(View.INVISIBLE);
                    tagView1.setText(lds[0]);

                    tagView1.setOnClickListener(v -> onSingleTagClicked(lds,v));

                }
            } else {
                tagView1.setVisibility(View.INVISIBLE); // 没有标签，隐藏标签
                tagView2.setVisibility(View.INVISIBLE);
            }

            // getVod_blurb() must not return null, because isEmpty is called on it directly.
            if (!bean.getVod_blurb().isEmpty()) {
                descriptionView.setText(bean.getVod_blurb());
            } else {
                descriptionView.setText("");
            }

            // These listeners capture this bind's position and are set again on every bind, so a
            // recycled holder reports its new row.
            playerView.setOnClickListener(v -> {
                onPlayerTapped(position,v);
            });
            playerView.setOnLongClickListener(v -> onPlayerLongPress(position,v));
            playerView.setOnTouchListener((v,event) -> onPlayerTouch(position,v,event));

            retryButton.setOnClickListener(v -> onRetryClicked(position, v));

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar b, int p, boolean u) {
                    // Only user drags (u is true) update the text. Programmatic changes such as
                    // setProgress(0) below leave the time text alone. Progress is passed to
                    // formatTime as milliseconds.
                    if (u) currentTimeView.setText(callbacks.formatTime(p));
                }
                @Override public void onStartTrackingTouch(SeekBar b) {
                    // The host is told a drag has started before the time row is shown and the
                    // description area is hidden. The bar then grows to three times its height
                    // over 200 ms.
                    callbacks.onSeekStarted();
                    timeLayout.setVisibility(View.VISIBLE);
                    bottomInfo.setVisibility(View.GONE);  // ← 隐藏描述区
                    // 拖动时增大进度条高度(将seekBar的缩放比例scaleY放大3倍)
                    b.animate().scaleY(3f).setDuration(200).start();
                }
                @Override public void onStopTrackingTouch(SeekBar b) {
                    // The final progress is widened to long and reported with the bind-time
                    // position. A null bar reports 0.
                    long finalP = (b != null) ? b.getProgress() : 0;
                    callbacks.onSeekFinished(position, finalP);
                    timeLayout.setVisibility(View.GONE);
                    bottomInfo.setVisibility(View.VISIBLE);  // ← 恢复描述区
                    // 松开时恢复进度条高度
                    b.animate().scaleY(1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            b.animate().cancel();
                        }
                    }).start();
                }
            });

            // Only the row matching the host's current index gets a player. For example, with a
            // current index of 4, binding position 4 attaches the player, while binding position 5
            // takes the reset branch.
            int posAdapter = callbacks.getCurrentIndex();
            player = playerManager.getPlayerAt(position);

            if (posAdapter == position) {
                String msg = yf2.newBuilder(StringDecoder.d(84790), posAdapter, StringDecoder.d(1555))
                        .append(callbacks.shouldAutoPlay()).toString();
                Log.i(StringDecoder.d(1369), msg);
                // The player is reattached only when the view holds a different one. Clearing the
                // view first detaches any previous player before the new one is set.
                if (playerView.getPlayer() != player) { playerView.setPlayer(null); playerView.setPlayer(player); }
                if (player != null) {
                    // The second isPlaying check reads the player after onAutoPause returns, so
                    // whatever the host did there decides whether the thumbnail is hidden or
                    // shown.
                    if (player.isPlaying() && callbacks.shouldAutoPlay()) callbacks.onAutoPause();
                    if (player.isPlaying()) hideThumbnail(); else showThumbnailView();
                    // The loading icon is visible only while the player is in STATE_BUFFERING.
                    loadingIcon.setVisibility(player.getPlaybackState() == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    // Reached only with a non-null player. The host receives this holder, so it
                    // can drive the seek bar, play/pause icon and time views.
                    callbacks.onPlayerReady(VideoViewHolder.this, position, player);
                }
            } else {
                // Clears state a recycled holder may still carry from its previous row. The view
                // loses its player, the thumbnail is shown, the overlays are hidden, the progress
                // is reset, and both time texts get the same placeholder string.
                playerView.setPlayer(null);
                showThumbnailView();
                playPauseIcon.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                seekBar.setProgress(0);
                currentTimeView.setText(StringDecoder.d(84769));
                totalTimeView.setText(StringDecoder.d(84769));
            }
        }
    }
}
