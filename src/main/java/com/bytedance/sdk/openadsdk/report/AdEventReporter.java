/*
 * Collects the lifecycle events of one ad into a single JSON record and hands that record to
 * EventReporter.sendEvent when flushed. Each report method posts a task through HandlerHolder's
 * handler. The task builds a small object stamped with System.currentTimeMillis() and either
 * stores it in eventJson under a fixed key or a caller-supplied tag, or appends it to one of two
 * capped arrays. Sending is gated: flush does nothing unless forceSend is set, or unless markReady
 * has been called and mergeExtras has run, which sets active and then calls flush itself. Nothing
 * is reset after sending.
 */
package com.bytedance.sdk.openadsdk.report;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewManager;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.HandlerHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.listener.AdActionListener;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter implements AdActionListener {
    /**
     * The accumulated record. Each fixed key holds only the latest object written to it, except
     * the key used by reportDuration. It is null after the no-arg constructor, and then every
     * report that writes here is a no-op through putField's null check.
     */
    private JSONObject eventJson;
    private String eventName;
    private AdModel adModel;
    /**
     * Receives the entries from reportAreaClicks and reportSkip. flush copies it into eventJson
     * only when it is non-empty.
     */
    private JSONArray primaryArray;
    /**
     * Receives the entries from reportPlayProgress and reportTiming, under the same cap and flush
     * rule as primaryArray.
     */
    private JSONArray secondaryArray;
    /**
     * ready is set only by markReady and active only by mergeExtras, and neither is ever set back
     * to false. forceSend bypasses both and is the only flag setForceSend can clear.
     */
    private Boolean ready = Boolean.FALSE;
    private Boolean active = Boolean.FALSE;
    private Boolean forceSend = Boolean.FALSE;

    /**
     * Sets only eventName; eventJson, both arrays and adModel stay null. mergeExtras then returns
     * at its null check without setting active, so flush can send only when forceSend is true.
     */
    public AdEventReporter() {
        eventName = SigL360.d(8765);
    }

    public AdEventReporter(int adType, String eventType, AdModel m) {
        eventName = eventType;
        adModel = m;
        eventJson = new JSONObject();
        primaryArray = new JSONArray();
        secondaryArray = new JSONArray();
        // adType is written once at construction, so it is present in every flushed record.
        this.putField(eventJson, SigL360.d(67803), adType);
    }

    private void putField(JSONObject jobj, String key, Object value) {
        this.putFieldIf(jobj, key, value, true);
    }

    // When condition is false, a key that is already present is left untouched.
    private void putFieldIf(JSONObject jobj, String key, Object value, boolean condition) {
        // A null object or a null or empty key makes this a no-op, so tag methods given an empty
        // tag record nothing. Exceptions from put, such as JSONException for a non-finite double,
        // are swallowed and the field is simply missing.
        if (jobj != null && !TextUtils.isEmpty(key)) {
            try {
                if (!condition && jobj.has(key)) {
                } else {
                    jobj.put(key, value);
                }
            } catch (Exception ignore) {
            }
        }
    }

    // Each array keeps at most 10 entries.
    private void addToArray(JSONArray arr, Object value) {
        // The cap counts all entries in the array, whatever their source. Example: twelve
        // reportAreaClicks calls before a flush leave ten entries, and the last two are dropped
        // without notice.
        if (arr != null && arr.length() < 10) {
            try {
                arr.put(value);
            } catch (Exception ignore) {
            }
        }
    }

    private boolean isSendable() {
        // Example: after markReady alone this is false; after both markReady and mergeExtras it is
        // true; with forceSend true it is true regardless.
        return this.forceSend || (this.active && this.ready);
    }

    @Override
    public void reportAdInfo() {
        // adModel and the WebViewManager counts are read when the posted task runs, not when this
        // method is called.
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                if (AdEventReporter.this.adModel != null) {
                    // The label mask is stored first. Both count keys below then receive the same
                    // kind of figure: the cached count when render info says useCachedWebView, the
                    // active count otherwise. With no render info but render data, they get the
                    // cached count; with neither, or with a null adModel, both keys are omitted.
                    int adLabelMask = AdEventReporter.this.adModel.getAdLabelMask();
                    AdEventReporter.this.putField(data, SigL360.d(67781), adLabelMask);

                    if (AdEventReporter.this.adModel.getRenderInfo() != null) {
                        if (AdEventReporter.this.adModel.getRenderInfo().useCachedWebView()) {
                            AdEventReporter.this.putField(data, SigL360.d(67783), WebViewManager.getInstance().getCachedCount());
                            AdEventReporter.this.putField(data, SigL360.d(67782), WebViewManager.getInstance().getCachedCount());
                        } else {
                            AdEventReporter.this.putField(data, SigL360.d(67783), WebViewManager.getInstance().getActiveCount());
                            AdEventReporter.this.putField(data, SigL360.d(67782), WebViewManager.getInstance().getActiveCount());
                        }
                    } else if (AdEventReporter.this.adModel.getRenderData() != null) {
                        AdEventReporter.this.putField(data, SigL360.d(67783), WebViewManager.getInstance().getCachedCount());
                        AdEventReporter.this.putField(data, SigL360.d(67782), WebViewManager.getInstance().getCachedCount());
                    }
                }

                // One fixed key, so a second reportAdInfo replaces the first.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(46765), data);
            }
        });
    }

    @Override
    public void reportFlag(final String key, final boolean value) {
        // Only the post itself is guarded; anything thrown while posting is caught and discarded.
        // This try wrapper appears only here and in reportLoadError, reportClickWithTag,
        // reportCloseWithTag and reportFinish.
        try {
            HandlerHolder.getHandler().post(new Runnable() {
                public void run() {
                    long timestamp = System.currentTimeMillis();

                    JSONObject data = new JSONObject();
                    AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                    // The flag is stored as 1 or 0, and the wrapper goes under the caller's key,
                    // overwriting any earlier value there.
                    AdEventReporter.this.putField(data, SigL360.d(67780), value ? 1 : 0);

                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, key, data);
                }
            });
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void reportMessage(final String msg) {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                // A null or empty message is dropped inside the task, so nothing reaches the
                // record.
                if (TextUtils.isEmpty(msg)) return;

                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                AdEventReporter.this.putField(data, SigL360.d(67800), msg);
                // Same shape as reportEvent, with the same inner key for the text, but stored
                // under a different outer key.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67802), data);
            }
        });
    }

    @Override
    public void reportEvent(final String eventMsg) {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                // Same empty check as reportMessage; a null or empty eventMsg writes nothing.
                if (TextUtils.isEmpty(eventMsg)) return;

                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                AdEventReporter.this.putField(data, SigL360.d(67800), eventMsg);
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67801), data);
            }
        });
    }

    @Override
    public void reportExtras(final JSONObject extras) {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                // The caller's own object is stamped and stored, so the caller's instance gains
                // the timestamp key. Later changes the caller makes to it also show in the record.
                // A null argument yields an object holding only the timestamp.
                JSONObject ext = extras;
                if (ext == null) {
                    ext = new JSONObject();
                }

                long timestamp = System.currentTimeMillis();

                AdEventReporter.this.putField(ext, SigL360.d(15515), timestamp);

                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67792), ext);
            }
        });
    }

    @Override
    public void setForceSend(boolean force) {
        // Assigned directly on the calling thread rather than in a posted task, unlike the report
        // methods.
        this.forceSend = force;
    }

    @Override
    public void markReady() {
        // On its own this does not allow sending; active must also be set by mergeExtras, unless
        // forceSend is true.
        this.ready = Boolean.TRUE;
    }

    @Override
    public void flush() {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                String eventFieldKey = SigL360.d(67770);

                // The gate is checked when the task runs, not when flush is called.
                if (!AdEventReporter.this.isSendable()) {
                    return;
                }

                // The arrays are put only when non-empty, so an empty array never appears in the
                // record. Because they are never cleared, a later flush puts them again together
                // with any newer entries.
                if (AdEventReporter.this.primaryArray != null && AdEventReporter.this.primaryArray.length() != 0) {
                    try {
                        AdEventReporter.this.eventJson.put(SigL360.d(67771), AdEventReporter.this.primaryArray);
                    } catch (Exception ignore) {
                    }
                }

                if (AdEventReporter.this.secondaryArray != null && AdEventReporter.this.secondaryArray.length() != 0) {
                    try {
                        AdEventReporter.this.eventJson.put(SigL360.d(67772), AdEventReporter.this.secondaryArray);
                    } catch (Exception ignore) {
                    }
                }

                // The whole record is nested under eventFieldKey, and the same key is passed to
                // sendEvent as its third argument.
                JSONObject results = new JSONObject();
                try {
                    results.put(eventFieldKey, AdEventReporter.this.eventJson);
                } catch (JSONException e) {
                    LogUtils2.logError(SigL360.d(67773), SigL360.d(67774), e);
                }

                if (AdConfigManager.getInstance().isDebugEnabled() && AdEventReporter.this.eventJson != null) {
                    AdEventReporter.this.eventJson.toString();
                }

                // sendEvent receives the model, the event name chosen at construction, the nesting
                // key and the wrapper. eventJson is not cleared, so each later flush sends the
                // full accumulated record again.
                EventReporter.sendEvent(AdEventReporter.this.adModel, AdEventReporter.this.eventName, eventFieldKey, results);
            }
        });
    }

    @Override
    public void reportLoad() {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // reportLoad and reportPlayback write this same key, and whichever task runs later
                // wins.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67776), data);
            }
        });
    }

    @Override
    public void reportLoadWithTag(final String tag) {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // reportLoadWithTag, reportClickWithTag, reportCloseWithTag, reportDurationWithTag
                // and reportPauseWithTag each store a timestamp-only object under the caller's
                // tag. A repeated tag overwrites the earlier one, and a tag equal to a fixed key
                // replaces that entry.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
            }
        });
    }

    @Override
    public void reportLoadError(final int errorCode, final String tag) {
        try {
            HandlerHolder.getHandler().post(new Runnable() {
                public void run() {
                    long timestamp = System.currentTimeMillis();

                    JSONObject data = new JSONObject();
                    AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                    // The error code goes under the same inner key that reportErrorCode and
                    // reportIndexWithText use for their numbers.
                    AdEventReporter.this.putField(data, SigL360.d(395), errorCode);

                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
                }
            });
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void reportImpression() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // One fixed key, so only the latest impression timestamp survives.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67777), data);
            }
        });
    }

    @Override
    public void reportPlayState(final int playState) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // The play state is always stored. The mode key gets one of two strings depending
                // on isAutoPlay and is omitted when adModel is null.
                AdEventReporter.this.putField(data, SigL360.d(67785), playState);

                if (AdEventReporter.this.adModel != null) {
                    if (AdEventReporter.this.adModel.isAutoPlay()) {
                        AdEventReporter.this.putField(data, SigL360.d(8774), SigL360.d(8775));
                    } else {
                        AdEventReporter.this.putField(data, SigL360.d(8774), SigL360.d(8776));
                    }
                }

                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67786), data);
            }
        });
    }

    @Override
    public void reportPlayback() {
        HandlerHolder.getHandler().post(new Runnable() {
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // This writes the key reportLoad uses, and below it the key reportView uses. Each
                // gets its own timestamp, read moments apart, and replaces any earlier entry under
                // that key.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67776), data);

                long timestamp2 = System.currentTimeMillis();

                JSONObject data2 = new JSONObject();
                AdEventReporter.this.putField(data2, SigL360.d(15515), timestamp2);
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67775), data2);
            }
        });
    }

    @Override
    public void reportAreaClicks() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject clickData = new JSONObject();
                AdEventReporter.this.putField(clickData, SigL360.d(15515), timestamp);
                // The type value under key 185 tells these entries apart from reportSkip's entries
                // in the same array; the count is limited by addToArray's cap.
                AdEventReporter.this.putField(clickData, SigL360.d(185), SigL360.d(67794));

                AdEventReporter.this.addToArray(AdEventReporter.this.primaryArray, clickData);
            }
        });
    }

    @Override
    public void reportClick() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // One fixed key, so repeated clicks keep only the latest timestamp.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67790), data);
            }
        });
    }

    @Override
    public void reportClickWithTag(final String tag) {
        try {
            HandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long timestamp = System.currentTimeMillis();

                    JSONObject data = new JSONObject();
                    AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
                }
            });
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void reportClose() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // One fixed key; the last close wins.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67793), data);
            }
        });
    }

    @Override
    public void reportCloseWithTag(final String tag) {
        try {
            HandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long timestamp = System.currentTimeMillis();

                    JSONObject data = new JSONObject();
                    AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
                }
            });
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void reportView() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // Shares its key with the second write in reportPlayback.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67775), data);
            }
        });
    }

    @Override
    public void reportSkip() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject skipData = new JSONObject();
                AdEventReporter.this.putField(skipData, SigL360.d(15515), timestamp);
                // Same layout as the reportAreaClicks entries, with a different type value,
                // sharing the same ten slots.
                AdEventReporter.this.putField(skipData, SigL360.d(185), SigL360.d(67795));

                AdEventReporter.this.addToArray(AdEventReporter.this.primaryArray, skipData);
            }
        });
    }

    @Override
    public void reportDuration() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // Only the first occurrence is recorded
                AdEventReporter.this.putFieldIf(AdEventReporter.this.eventJson, SigL360.d(67789), data, false);
            }
        });
    }

    @Override
    public void reportDurationWithTag(final String tag) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // Unlike reportDuration, which keeps the first value under its key, this
                // overwrites on a repeated tag.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
            }
        });
    }

    @Override
    public void reportPause() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // One fixed key; the latest pause replaces the earlier ones.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67791), data);
            }
        });
    }

    @Override
    public void reportPauseWithTag(final String tag) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
            }
        });
    }

    @Override
    public void reportPlayProgress(final String playType, final long startTime, final long endTime, final int progressPercent) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Rejects an empty playType or an end before the start; equal times pass with a
                // length of 0. Example: start 1000, end 1600, progress 40 gives an entry with both
                // times, 40, this method's type value, playType under key 97, and 600 under key
                // 644.
                if (TextUtils.isEmpty(playType) || endTime < startTime) {
                    return;
                }

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(26402), startTime);
                AdEventReporter.this.putField(data, SigL360.d(67796), endTime);
                AdEventReporter.this.putField(data, SigL360.d(67797), progressPercent);
                AdEventReporter.this.putField(data, SigL360.d(185), SigL360.d(67799));
                AdEventReporter.this.putField(data, SigL360.d(97), playType);
                AdEventReporter.this.putField(data, SigL360.d(644), endTime - startTime);

                // secondaryArray is shared with reportTiming, so the two methods compete for the
                // same ten slots.
                AdEventReporter.this.addToArray(AdEventReporter.this.secondaryArray, data);
            }
        });
    }

    @Override
    public void reportFinish() {
        try {
            HandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long timestamp = System.currentTimeMillis();

                    JSONObject data = new JSONObject();
                    AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                    // One fixed key, so the last finish timestamp wins.
                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67779), data);
                }
            });
        } catch (Throwable t) {
            t.getMessage();
        }
    }

    @Override
    public void reportReplay() {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);

                // One fixed key; each replay replaces the previous one.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67778), data);
            }
        });
    }

    @Override
    public void mergeExtras(final JSONObject extras) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // With a null record (no-arg constructor) or null extras, this returns before
                // active is set, so no flush follows.
                if (AdEventReporter.this.eventJson == null || extras == null) {
                    return;
                }

                Iterator<String> iter = extras.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Every top-level key of extras is copied, overwriting existing entries,
                    // including fixed keys written by the report methods. Empty keys are skipped
                    // by putFieldIf.
                    AdEventReporter.this.putField(AdEventReporter.this.eventJson, key, extras.opt(key));
                }

                // Setting active and then calling flush queues a separate flush task rather than
                // sending inline. That task still sends only if markReady was called or forceSend
                // is set.
                AdEventReporter.this.active = Boolean.TRUE;
                AdEventReporter.this.flush();
            }
        });
    }

    @Override
    public void reportIndex(final int value) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // The index goes under its own inner key, and the wrapper under a fixed outer key,
                // so the latest call wins.
                AdEventReporter.this.putField(data, SigL360.d(67787), value);

                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67788), data);
            }
        });
    }

    @Override
    public void reportIndexWithText(final int value, final String msg) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                // The number goes under the same inner key as the error code in reportErrorCode.
                AdEventReporter.this.putField(data, SigL360.d(395), value);

                // The text key is added only for a non-null msg; an empty string is still stored.
                if (msg != null) {
                    AdEventReporter.this.putField(data, SigL360.d(1256), msg);
                }

                AdEventReporter.this.putField(AdEventReporter.this.eventJson, SigL360.d(67784), data);
            }
        });
    }

    @Override
    public void reportErrorCode(final int errorCode, final String tag) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(15515), timestamp);
                AdEventReporter.this.putField(data, SigL360.d(395), errorCode);

                // The body matches reportLoadError except that the post is not wrapped in a try.
                AdEventReporter.this.putField(AdEventReporter.this.eventJson, tag, data);
            }
        });
    }

    @Override
    public void reportTiming(final String url, final long start, final long end, final int duration) {
        HandlerHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same validation as reportPlayProgress: an empty url or an end before the start
                // drops the entry.
                if (TextUtils.isEmpty(url) || end < start) {
                    return;
                }

                JSONObject data = new JSONObject();
                AdEventReporter.this.putField(data, SigL360.d(26402), start);
                AdEventReporter.this.putField(data, SigL360.d(67796), end);
                AdEventReporter.this.putField(data, SigL360.d(67797), duration);
                AdEventReporter.this.putField(data, SigL360.d(185), SigL360.d(67798));
                // The url takes the slot that holds playType in progress entries; the type value
                // above tells the two kinds apart within secondaryArray.
                AdEventReporter.this.putField(data, SigL360.d(97), url);
                AdEventReporter.this.putField(data, SigL360.d(644), end - start);

                AdEventReporter.this.addToArray(AdEventReporter.this.secondaryArray, data);
            }
        });
    }
}
