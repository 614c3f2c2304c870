package com.fyber.inneractive.sdk.flow.vast;

import com.SigL360;
import com.StringDecoder;
import com.fyber.inneractive.sdk.model.vast.VastAd;
import com.fyber.inneractive.sdk.model.vast.VastInlineAd;
import com.fyber.inneractive.sdk.model.vast.VastMediaContainer;
import com.fyber.inneractive.sdk.model.vast.VastMediaFile;
import com.fyber.inneractive.sdk.model.vast.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Chooses what an inline VAST ad plays: media files the player can't play, VPAID files while they
 * are filtered, and files outside the unit's bitrate range are set aside with the reason; of the
 * rest, vertical files come first where the unit prefers them, then the bitrate nearest the
 * target. The impressions of the wrappers followed on the way are kept with the inline ad's.
 */
public class VastFlowProcessor {
    public final boolean dvcEnabled;
    public int maxBitrate;
    public int minBitrate;
    public int targetBitrate;
    public boolean preferVertical;
    public boolean filterVpaid;
    /** The media files set aside, each with why. */
    public final LinkedHashMap mediaFiles = new LinkedHashMap();
    public final ArrayList companions = new ArrayList();
    /** The playable media files that were not chosen. */
    public final ArrayList unusedMediaFiles = new ArrayList();

    public VastFlowProcessor(boolean dvcEnabled) {
        this.dvcEnabled = dvcEnabled;
    }

    public VastMediaContainer process(VastAd ad, List wrappers, String version) {
        VastInlineAd inline = ad == null ? null : ad.inlineAd;
        if (inline == null) {
            throw new VastException(StringDecoder.decode(28595), "no inline ad");
        }
        List<VastMediaFile> playable = new ArrayList<>();
        for (VastMediaFile file : inline.mediaFiles) {
            f reason = rejection(file);
            if (reason != null) {
                mediaFiles.put(file, reason);
            } else {
                playable.add(file);
            }
        }
        if (playable.isEmpty()) {
            throw new VastException(SigL360.d(99892), "no compatible media file");
        }
        Collections.sort(playable, (a, b) -> {
            if (preferVertical && isVertical(a) != isVertical(b)) return isVertical(a) ? -1 : 1;
            return Integer.compare(Math.abs(a.bitrate - targetBitrate), Math.abs(b.bitrate - targetBitrate));
        });
        VastMediaContainer container = new VastMediaContainer();
        container.mediaFile = playable.get(0);
        unusedMediaFiles.addAll(playable.subList(1, playable.size()));
        container.mediaFiles.addAll(playable.subList(1, playable.size()));
        container.clickThrough = inline.clickThrough;
        container.version = version;
        container.mediaFileCount = inline.mediaFiles.size();
        container.wrapperCount = wrappers == null ? 0 : wrappers.size();
        // A companion without any resource can't be shown: it is set aside with why.
        for (h companion : inline.companions) {
            if (companion.d == null && companion.e == null && companion.f == null) {
                companion.i = new b(1, "companion without a resource");
                companions.add(companion);
            } else {
                container.companions.add(companion);
                container.companionAds.add(companionAd(companion));
            }
        }
        container.verifications.addAll(inline.verifications);
        if (wrappers != null) {
            for (Object wrapper : wrappers) {
                VastAd wrapperAd = (VastAd) wrapper;
                if (wrapperAd.wrapper != null) container.impressions.addAll(wrapperAd.wrapper.impressions);
            }
        }
        container.impressions.addAll(inline.impressions);
        return container;
    }

    private f rejection(VastMediaFile file) {
        if (file.url == null || file.url.isEmpty()) return new f(e.NO_URL, "no url");
        String type = file.type == null ? "" : file.type.toLowerCase(Locale.US);
        if (filterVpaid && "vpaid".equalsIgnoreCase(file.apiFramework)) return new f(e.VPAID, "vpaid");
        if (!type.equals("video/mp4") && !type.equals("video/webm") && !type.equals("video/3gpp")) return new f(e.UNSUPPORTED_MIME_TYPE, type);
        if (maxBitrate > 0 && file.bitrate > maxBitrate) return new f(e.BITRATE_ABOVE_MAX, String.valueOf(maxBitrate));
        if (minBitrate > 0 && file.bitrate > 0 && file.bitrate < minBitrate) return new f(e.BITRATE_BELOW_MIN, String.valueOf(minBitrate));
        return null;
    }

    // The end card kind of a shown companion: its HTML resource first, then its iframe, then its static image (a GIF is told apart).
    private static com.fyber.inneractive.sdk.model.vast.c companionAd(h companion) {
        if (companion.f != null) return new com.fyber.inneractive.sdk.model.vast.c(com.fyber.inneractive.sdk.model.vast.i.Html, null);
        if (companion.e != null) return new com.fyber.inneractive.sdk.model.vast.c(com.fyber.inneractive.sdk.model.vast.i.Iframe, null);
        boolean gif = companion.d.a != null && companion.d.a.toLowerCase(Locale.US).endsWith("gif");
        return new com.fyber.inneractive.sdk.model.vast.c(com.fyber.inneractive.sdk.model.vast.i.Static, gif ? com.fyber.inneractive.sdk.model.vast.k.Gif : null);
    }

    private static boolean isVertical(VastMediaFile file) {
        return file.height > file.width;
    }
}
