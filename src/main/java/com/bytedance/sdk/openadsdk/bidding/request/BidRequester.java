/*
 * Uploads queued event entries, with the type byte of the first entry in the batch choosing the
 * path. Type 0 entries are grouped by one payload field, and each group is sent on a worker thread
 * through requestBids, which builds its body with DeviceInfoCollector. Type 1 entries are merged
 * into one signed stats body by requestBidsWithParams. Both paths take the network API from
 * AppContext into bidService on first use, collect UploadResult objects in one list and hand it to
 * the UploadCallback, while MonitorManager records are added before sending and again according to
 * the response code and retry flag.
 */
package com.bytedance.sdk.openadsdk.bidding.request;

import android.text.TextUtils;

import com.SigL360;
import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.log.core.upload.EventUploader;
import com.bytedance.sdk.component.log.core.upload.UploadCallback;
import com.bytedance.sdk.component.log.core.upload.result.ResponseInfo;
import com.bytedance.sdk.component.log.core.upload.result.UploadResult;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdInfo2;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.StatsSettings;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.report.AdEventPayload;
import com.bytedance.sdk.openadsdk.report.ReportResponse;
import com.bytedance.sdk.openadsdk.report2.SampleConfig;
import com.bytedance.sdk.openadsdk.gl.request.AdRequestConfig.RequestInfo;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import runtime.support.ObjectFactory;

public class BidRequester implements EventUploader {

    /**
     * Shared collector that builds the event list, device info and request body used by
     * requestBids.
     */
    private final DeviceInfoCollector paramsBuilder = DeviceInfoCollector.getInstance();
    /**
     * Filled from AppContext on first use by either request method; while no API is available both
     * methods return null and repeat the lookup on the next call.
     */
    public AdInfo2<AdEventPayload> bidService;

    private boolean isBidEmpty(List<AdEventPayload> events){
        // Looks only at the first payload. In upload each list is one groupByKey group whose
        // entries share this field's value, so the first entry stands for the whole list.
        if (events == null || events.size() == 0)return true;
        JSONObject firstEvent = events.get(0).getPayload();
        if (firstEvent == null) return true;
        return TextUtils.isEmpty(firstEvent.optString(SigL360.d(27429)));
    }

    public ReportResponse requestBids(List<AdEventPayload> adEventList) {
        if (bidService == null) {
            bidService = AppContext.getNetApi();
        }
        if (bidService == null) {
            return null;
        }
        // The list returned by buildEventList feeds the body, while the tags and session id are
        // taken from the list as passed in.
        List<AdEventPayload> sortedEvents = paramsBuilder.buildEventList(adEventList);
        long now = System.currentTimeMillis();
        JSONObject deviceInfo = paramsBuilder.getDeviceInfo();
        JSONObject body = paramsBuilder.buildReportBody(sortedEvents, now, deviceInfo);
        return bidService.uploadEvents(body, paramsBuilder.getTagList(adEventList), paramsBuilder.getSessionId(adEventList));
    }


    public ReportResponse requestBidsWithParams(List<RequestInfo> request) {
        if (bidService == null) {
            bidService = AppContext.getNetApi();
        }
        if (bidService == null) {
            return null;
        }
        // A missing API, an empty list or disabled stats all yield null, which upload treats as no
        // response.
        if (request == null || request.size() == 0) {
            return null;
        }
        if (!StatsSettings.isEnabled()) {
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            JSONArray rjs = new JSONArray();
            // Each request contributes only its extras object to the array; its id is not put into
            // the body.
            for (RequestInfo r : request) {
                rjs.put(r.extras);
            }
            body.put(SigL360.d(27376), rjs);

            long ts = System.currentTimeMillis();
            // Seconds and milliseconds come from one clock reading, e.g. ts = 5500 gives ver = 5,
            // so both fields describe the same instant.
            final long ver = ts / 1000;
            body.put(SigL360.d(15515), ver);
            body.put(SigL360.d(27430), ts);

            String k = AdConfigManager.getInstance().getSignKey();
            // A missing sign key is hashed as an empty prefix instead of failing.
            if (k == null) k = "";
            String suffix = IdGenerator.generateId();
            StringBuilder kb = new StringBuilder(k);
            kb.append(ver).append(SigL360.d(618));
            StringBuilder sb = new StringBuilder(suffix).append(SigL360.d(1185)).append(ts);
            // The first hash covers sign key, seconds and a fixed suffix; the second covers a
            // freshly generated id, a separator and the milliseconds, so it changes with each
            // generated id.
            body.put(SigL360.d(27431), HashUtils.hash(kb.toString()));
            body.put(SigL360.d(27432), HashUtils.hash(sb.toString()));
        } catch (Throwable e) {
            // Any failure while building the body returns null, so no partial body is sent.
            return null;
        }
        return bidService.uploadStats(body);
    }

    @Override
    public void
    upload(final List<EventEntry> events, final UploadCallback callback) {
        // Empty batches, a disabled SDK or a null first entry return without calling the callback.
        if (events == null || events.isEmpty()) {
            return;
        }

        if (SdkStatusManager.getInstance().isDisabled()) return;

        final EventEntry firstEvent = events.get(0);
        if (firstEvent == null) return;

        // The first entry's type decides the path for the whole batch. A type other than 0 or 1
        // passes both branches with no upload and no callback.
        final byte type = firstEvent.getType();
        // Filled on the worker thread, so the callback receives it after the sends finish, not
        // when upload returns.
        final List<UploadResult> result = new ArrayList<>();

        if (type == 0) {
            MonitorManager.addRecordDeferred(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                    return ObjectFactory.create(SigL360.d(27427));
                }
            });

            ThreadUtils.execute(new NamedRunnable(SigL360.d(27433), 7) {

                @Override
                public void run() {
                    final String tag = SigL360.d(27428);

                    Iterator<Map.Entry<String, List<EventEntry>>> entryIterator = null;
                    try {
                        // If grouping throws, the iterator stays null and the callback still
                        // receives the empty result.
                        entryIterator = groupByKey(events).entrySet().iterator();
                    } catch (Throwable e) {
                        LogUtils2.error(tag, e.getMessage());
                    }

                    if (entryIterator == null) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                        return;
                    }

                    while (entryIterator.hasNext()) {
                        List<EventEntry> groupEvents = null;
                        try {
                            // Each group is handled in its own try block, so an exception in one
                            // group is logged and the remaining groups are still sent.
                            groupEvents = entryIterator.next().getValue();
                            ArrayList<AdEventPayload> bidRequests = new ArrayList<AdEventPayload>();
                            for (EventEntry entry : groupEvents) {
                                JSONObject payload = entry.getContent();
                                AdEventPayload adEventPayload = new AdEventPayload(entry.getId(), payload);
                                bidRequests.add(adEventPayload);
                            }

                            ReportResponse response = requestBids(bidRequests);

                            if (callback != null && response != null) {
                                // The server's retry flag is kept, and a 4xx code on a group with
                                // a non-empty key also sets it; e.g. 404 forces a retry, while for
                                // 500 the server flag decides.
                                boolean isRetry = response.retry;

                                if (isRetryableResponse(bidRequests, response)) {
                                    isRetry = true;
                                }

                                ResponseInfo responseInfo
                                        = new ResponseInfo(response.success, response.code, response.message, isRetry, "");

                                // Each result pairs the response with the group's original
                                // entries, so outcomes can be matched to the stored events.
                                result.add(new UploadResult(responseInfo, groupEvents));

                                // Code 200 adds a plain record; any other code adds one
                                // immediately, split by the retry flag.
                                if (response.code == 200)
                                    MonitorManager.addRecord(new MonitorRecordSource() {
                                        @Override
                                        public MonitorRecord createRecord() {
                                            return ObjectFactory.create(SigL360.d(27427));
                                        }
                                    });
                                else {
                                    if (isRetry) {
                                        MonitorManager.addRecordNow(new MonitorRecordSource() {
                                            @Override
                                            public MonitorRecord createRecord() {
                                                return ObjectFactory.create(SigL360.d(27427));
                                            }
                                        });

                                    } else {
                                        MonitorManager.addRecordNow(new MonitorRecordSource() {
                                            @Override
                                            public MonitorRecord createRecord() {
                                                return ObjectFactory.create(SigL360.d(27427));
                                            }
                                        });
                                    }
                                }
                            }

                            // A null response adds only an immediate monitor record; the group
                            // gets no UploadResult.
                            if (callback != null && response == null) {
                                MonitorManager.addRecordNow(new MonitorRecordSource() {
                                    @Override
                                    public MonitorRecord createRecord() {
                                        return ObjectFactory.create(SigL360.d(27427));
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            LogUtils2.error(tag, e.getMessage());
                        }
                    }

                    // Called once after all groups, with one result for each group that got a
                    // response.
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
        } else if (type == 1) {
            // 优先判断是否禁止
            if (SampleConfig.isDisabled()) {
                // When sampling disables this type, every entry is reported with success, code 200
                // and no retry, and no network request is made.
                if (callback != null) {
                    result.add(new UploadResult(
                            new ResponseInfo(true, 200, "", false, ""), events));
                    callback.onResult(result);
                }
                return;
            }

            final ArrayList<RequestInfo> requestInfoList = new ArrayList<>();
            for (EventEntry event : events) {
                JSONObject http = event.getContent();
                // Each entry keeps its id and raw content; requestBidsWithParams sends only the
                // content.
                RequestInfo requestInfo = new RequestInfo(event.getId(), http);
                requestInfoList.add(requestInfo);
            }

            if (requestInfoList.size() > 0) {
                MonitorManager.addRecordDeferred(new MonitorRecordSource() {
                    @Override
                    public MonitorRecord createRecord() {
                        return ObjectFactory.create(SigL360.d(27372));
                    }
                });

                ThreadUtils.execute(new NamedRunnable(SigL360.d(27434), 6) {
                    @Override
                    public void run() {
                        // All entries go in one request, so one response covers the whole batch. A
                        // null response (no API, stats off, empty list or a build error) leaves
                        // the callback uncalled and only adds a monitor record.
                        ReportResponse response = requestBidsWithParams(requestInfoList);
                        if (callback != null && response != null) {
                            ResponseInfo responseInfo
                                    = new ResponseInfo(response.success, response.code, response.message, response.retry, "");
                            result.add(new UploadResult(responseInfo, events));
                            callback.onResult(result);

                            if (response.code == 200)
                                MonitorManager.addRecord(new MonitorRecordSource() {
                                    @Override
                                    public MonitorRecord createRecord() {
                                        return ObjectFactory.create(SigL360.d(27372));
                                    }
                                });
                            else {
                                if (response.retry) {
                                    MonitorManager.addRecordNow(new MonitorRecordSource() {
                                        @Override
                                        public MonitorRecord createRecord() {
                                            return ObjectFactory.create(SigL360.d(27372));
                                        }
                                    });

                                } else {
                                    MonitorManager.addRecordNow(new MonitorRecordSource() {
                                        @Override
                                        public MonitorRecord createRecord() {
                                            return ObjectFactory.create(SigL360.d(27372));
                                        }
                                    });
                                }
                            }
                        }

                        if (callback != null && response == null) {
                            MonitorManager.addRecordNow(new MonitorRecordSource() {
                                @Override
                                public MonitorRecord createRecord() {
                                    return ObjectFactory.create(SigL360.d(27372));
                                }
                            });
                        }
                    }
                });
            }
        }
    }


    /**
     * Entries with null content are left out, and a missing field reads as an empty string, so
     * those entries share one group under the empty key. Group order follows the HashMap, while
     * input order is kept inside a group; e.g. keys a, b, a give a → [1st, 3rd] and b → [2nd].
     */
    private HashMap<String, List<EventEntry>> groupByKey(List<EventEntry> events) {
         HashMap<String, List<EventEntry>> result
                 = new HashMap<String,  List<EventEntry>>();
         ArrayList<EventEntry> beans = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) {
            EventEntry event = events.get(i);
            JSONObject payload = event.getContent();
            if (payload != null) {
                String key = payload.optString(SigL360.d(27429));
                List<EventEntry> tmpList = result.get(key);
                if (tmpList == null) {
                    tmpList = new ArrayList<>();
                    result.put(key, tmpList);
                }
                tmpList.add(event);
            }
        }
        return result;
    }

    private boolean isRetryableResponse(List<AdEventPayload> adEventPayloadList, ReportResponse response) {
        // empty
        if (isBidEmpty(adEventPayloadList)) {
            return false;
        }
        // Only codes 400 to 499 inclusive count, so 400 and 499 qualify while 399 and 500 do not;
        // a list whose first payload lacks the key never qualifies.
        return response.code >= 400 && response.code < 500;
    }

}
