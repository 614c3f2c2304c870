package sg.bigo.ads.api;

/** MediaView, written from its callers in the part. */
public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public sg.bigo.ads.api.VideoController getController() { return null; }
    private VideoView videoView;

    /** The view that plays the ad's video, added on first use. */
    public VideoView getVideoView() {
        if (videoView == null) {
            videoView = new VideoView(getContext());
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return videoView;
    }

    /** Plays the ad's video; its playback controls show only when asked. */
    public static class VideoView extends android.widget.VideoView {
        public VideoView(android.content.Context context) {
            super(context);
        }

        public void setShowControls(boolean show) {
            setMediaController(show ? new android.widget.MediaController(getContext()) : null);
        }
    }
    public void setImageBlurBorder(boolean p0) {}
    public void setOtherClickAreaClick(boolean p0) {}
}
