/*
 * Receives the resource messages sent for a preload request and decides on the looper thread
 * whether the request ends with offers or a failure. Each message's bundle carries appId,
 * placementId, requestId and, for some codes, a url and error text; appId and requestId select the
 * PreloadRecord in WebViewLoader.pendingRequests, the RequestDispatcher in callbacks and the
 * resource list in campaignLists. Success codes only ask CampaignStore.canShow whether the request
 * can be shown now. Failure codes map to an 88000x error code and, depending on splitLoad, mode
 * and the first campaign's ranks, either wait, drop matching pending campaigns or report the
 * failure.
 */
package com.belrenor.webview3;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.model2.Campaign2;
import com.belrenor.model2.Campaign3;
import com.belrenor.filecache.CampaignStore;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import evbelor.vfito.TextJoiner;

/**
 * Collects resource results per request and reports onReady or onFailed. Once a result is
 * reported, the key is removed from callbacks, pendingRequests and campaignLists, so later messages
 * for that key find nothing and are ignored.
 */
public final class MessageHandler extends Handler {
    /**
     * RequestDispatcher per appId+requestId key; a message whose key has no entry here is ignored.
     */
    public final ConcurrentHashMap callbacks = new ConcurrentHashMap();
    /**
     * CopyOnWriteArrayList of resources per key, passed to canShow; when the key is absent,
     * canShow receives null.
     */
    public final ConcurrentHashMap campaignLists = new ConcurrentHashMap();

    public MessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        // Message.getData never returns null; a message with no data yields an empty Bundle and
        // null ids.
        BaseBundle data = message.getData();
        String rootDir = StoragePaths.rootDir;
        String placementId = data.getString(StringDecoder.decode(6428));
        String appId = data.getString(StringDecoder.decode(2985));
        String requestId = data.getString(StringDecoder.decode(5429));
        // The key is appId, separator, requestId. It indexes WebViewLoader.pendingRequests,
        // callbacks and campaignLists, and all three are cleared together.
        String key = TextJoiner.join(appId, StringDecoder.decode(638), requestId);
        // Both record and listener must be present for any branch to act; if either is null the
        // message is dropped.
        PreloadRecord record = WebViewLoader.pendingRequests.get(key);
        // Values stored in callbacks must be RequestDispatcher instances, or this cast throws
        // ClassCastException.
        RequestDispatcher listener = (RequestDispatcher) this.callbacks.get(key);
        CopyOnWriteArrayList resources = (CopyOnWriteArrayList) this.campaignLists.get(key);
        switch (message.what) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 202:
            case 204:
                // handled below: report readiness once all resources are in place
                break;
            case 200:
            case 201:
            case 203:
            case 205:
                if (record != null && listener != null) {
                    String errorText = data.getString(StringDecoder.decode(710));
                    // A missing error text becomes an empty string so the description never ends
                    // in the text "null".
                    String errorMessage = errorText == null ? "" : errorText;
                    int code;
                    // Example: a 201 message yields code 880007 and a 203 message yields 880006.
                    switch (message.what) {
                        case 200:
                            code = 880004;
                            break;
                        case 201:
                            code = 880007;
                            break;
                        case 203:
                            code = 880006;
                            break;
                        case 205:
                            code = 880005;
                            break;
                        default:
                            code = 880024;
                            break;
                    }
                    // The description is a decoded prefix, WebViewLoader's text for the message
                    // code, a decoded separator and the error text.
                    String description = new StringBuilder(StringDecoder.decode(31327))
                            .append(WebViewLoader.errorMessage(message.what))
                            .append(StringDecoder.decode(823)).append(errorMessage).toString();
                    WebViewLoader.errorMessage(message.what);
                    CopyOnWriteArrayList campaigns = record.campaigns;
                    Campaign3 first;
                    // first is the head of record.campaigns; its ranks list decides which failure
                    // kinds are tolerated.
                    if (campaigns != null && campaigns.size() > 0) {
                        first = (Campaign3) record.campaigns.get(0);
                    } else {
                        first = null;
                    }
                    Exception failure;
                    reportFailure:
                    {
                        try {
                            // Non-split path, taken when the record is not split-loaded or has no
                            // pending list; it always ends the request unless the failure is
                            // tolerated.
                            if (!record.splitLoad || record.pendingCampaigns == null) {
                                // Even on a failure message, if canShow already accepts the
                                // resources, the offers are dispatched instead of a failure.
                                if (CampaignStore.getInstance().canShow(record.adType, record.resources, record.unitId,
                                        record.splitLoad, record.mode, resources, false)) {
                                    listener.dispatchOffers(placementId, appId, requestId, record.campaigns);
                                } else {
                                    // some failure kinds are tolerated by the campaign and are not reported
                                    if (first != null) {
                                        ArrayList ranks = first.ranks;
                                        if (ranks != null && ranks.size() > 0) {
                                            // Rank mapping used in every branch here: 200 checks
                                            // rank 0, 203 rank 1, 201 rank 2, 205 rank 3; a match
                                            // returns and leaves the request's entries in place.
                                            int currentWhat = message.what;
                                            if (currentWhat == 200) {
                                                if (first.ranks.contains(0)) {
                                                    return;
                                                }
                                            } else if (currentWhat == 201) {
                                                if (first.ranks.contains(2)) {
                                                    return;
                                                }
                                            } else if (currentWhat == 203) {
                                                if (first.ranks.contains(1)) {
                                                    return;
                                                }
                                            } else if (currentWhat == 205) {
                                                if (first.ranks.contains(3)) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    listener.reportFailure(record.campaigns,
                                            WebViewLoader.buildError(code, description, null, null));
                                }
                                this.callbacks.remove(key);
                                WebViewLoader.pendingRequests.remove(key);
                                this.campaignLists.remove(key);
                                return;
                            }
                            // Split path with a mode other than 1: a failure removes only the
                            // pending campaigns tied to the failed url, and the request fails only
                            // if canShow still rejects it and none remain.
                            if (record.mode != 1) {
                                // The field matched depends on the code. 200 matches
                                // shortDescription. 201 matches linkedCampaign.source or the title.
                                // 203 matches linkedCampaign.title. 205 clears the whole list.
                                String resourceUrl = data.getString(StringDecoder.decode(97));
                                int currentWhat = message.what;
                                if (currentWhat == 200) {
                                    if (first != null) {
                                        ArrayList ranks = first.ranks;
                                        if (ranks != null && (ranks.size() > 0 && first.ranks.contains(0))) {
                                            return;
                                        }
                                    }
                                    // Removing at index shifts later items down, so index-- makes
                                    // the loop look at the same position again. Example: with
                                    // pending [a, b] and a matching, a is removed at 0, index
                                    // becomes -1 then 0, and b is checked.
                                    for (int index = 0; index < record.pendingCampaigns.size(); index++) {
                                        if (((Campaign3) record.pendingCampaigns.get(index)).shortDescription
                                                .equals(resourceUrl)) {
                                            record.pendingCampaigns.remove(index);
                                            index--;
                                        }
                                    }
                                    // The same record object is removed and put back; the pending
                                    // list was already changed in place, so this only refreshes
                                    // the map entry.
                                    WebViewLoader.pendingRequests.remove(key);
                                    WebViewLoader.pendingRequests.put(key, record);
                                } else if (currentWhat == 201) {
                                    if (first != null) {
                                        ArrayList ranks = first.ranks;
                                        if (ranks != null && (ranks.size() > 0 && first.ranks.contains(2))) {
                                            return;
                                        }
                                    }
                                    for (int index = 0; index < record.pendingCampaigns.size(); index++) {
                                        Campaign3 campaign = (Campaign3) record.pendingCampaigns.get(index);
                                        Campaign2 detail = campaign.linkedCampaign;
                                        // A null source or title on a linked campaign throws here;
                                        // the catch below turns that into a failure report with
                                        // the exception attached.
                                        if (detail != null && detail.source.equals(resourceUrl)) {
                                            record.pendingCampaigns.remove(index);
                                            index--;
                                            // continue skips the title test for the item that has
                                            // shifted into this index; that item is tested in full
                                            // on the next pass.
                                            continue;
                                        }
                                        if (!TextUtils.isEmpty(campaign.getTitle())
                                                && campaign.getTitle().equals(resourceUrl)) {
                                            record.pendingCampaigns.remove(index);
                                            index--;
                                        }
                                    }
                                    WebViewLoader.pendingRequests.remove(key);
                                    WebViewLoader.pendingRequests.put(key, record);
                                } else if (currentWhat == 203) {
                                    if (first != null) {
                                        ArrayList ranks = first.ranks;
                                        if (ranks != null && (ranks.size() > 0 && first.ranks.contains(1))) {
                                            return;
                                        }
                                    }
                                    for (int index = 0; index < record.pendingCampaigns.size(); index++) {
                                        Campaign2 detail = ((Campaign3) record.pendingCampaigns.get(index)).linkedCampaign;
                                        if (detail != null && detail.title.equals(resourceUrl)) {
                                            record.pendingCampaigns.remove(index);
                                            index--;
                                        }
                                    }
                                    WebViewLoader.pendingRequests.remove(key);
                                    WebViewLoader.pendingRequests.put(key, record);
                                } else if (currentWhat == 205) {
                                    if (first != null) {
                                        ArrayList ranks = first.ranks;
                                        if (ranks != null && (ranks.size() > 0 && first.ranks.contains(3))) {
                                            return;
                                        }
                                    }
                                    // 205 drops every pending campaign, so unless canShow accepts,
                                    // the empty-list check below reports the failure.
                                    record.pendingCampaigns.clear();
                                    WebViewLoader.pendingRequests.remove(key);
                                    WebViewLoader.pendingRequests.put(key, record);
                                }
                                if (CampaignStore.getInstance().canShow(record.adType, record.resources, record.unitId,
                                        record.splitLoad, record.mode, resources, false)) {
                                    // Dispatch receives record.campaigns, the full list, not just
                                    // the campaigns still pending.
                                    listener.dispatchOffers(placementId, appId, requestId, record.campaigns);
                                    this.callbacks.remove(key);
                                    WebViewLoader.pendingRequests.remove(key);
                                    this.campaignLists.remove(key);
                                    return;
                                }
                                // fail only once no pending campaign is left
                                if (record.pendingCampaigns.size() == 0) {
                                    listener.reportFailure(record.campaigns,
                                            WebViewLoader.buildError(code, description, null, null));
                                    this.callbacks.remove(key);
                                    WebViewLoader.pendingRequests.remove(key);
                                    this.campaignLists.remove(key);
                                }
                                // Pending campaigns remain and canShow rejects, so the request
                                // stays open for later messages.
                                return;
                            }
                            // Split path with mode 1: after the tolerance checks, control leaves
                            // the try and the failure is reported below.
                            if (first != null) {
                                ArrayList ranks = first.ranks;
                                if (ranks != null && ranks.size() > 0) {
                                    int currentWhat = message.what;
                                    if (currentWhat == 200) {
                                        if (first.ranks.contains(0)) {
                                            return;
                                        }
                                    } else if (currentWhat == 201) {
                                        if (first.ranks.contains(2)) {
                                            return;
                                        }
                                    } else if (currentWhat == 203) {
                                        if (first.ranks.contains(1)) {
                                            return;
                                        }
                                    } else if (currentWhat == 205) {
                                        if (first.ranks.contains(3)) {
                                            return;
                                        }
                                        // 205 is also tolerated when the head campaign's
                                        // previewLink equals its title and rank 2 is listed.
                                        CopyOnWriteArrayList all = record.campaigns;
                                        if (all != null && all.size() > 0) {
                                            Campaign3 head = (Campaign3) record.campaigns.get(0);
                                            if (head.previewLink.equals(head.getTitle()) && first.ranks.contains(2)) {
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the decision above skips the normal report and goes
                            // to the final report, with the exception as its cause.
                            failure = e;
                            break reportFailure;
                        }
                        try {
                            // If reportFailure itself throws, the catch records it and the final
                            // report below calls reportFailure again with that exception as cause.
                            listener.reportFailure(record.campaigns, WebViewLoader.buildError(code, description, null, null));
                            this.callbacks.remove(key);
                            WebViewLoader.pendingRequests.remove(key);
                            this.campaignLists.remove(key);
                            return;
                        } catch (Exception e) {
                            failure = e;
                        }
                    }
                    // Reached only after an exception; the error carries it as cause, and the key
                    // is then cleared from all three maps.
                    listener.reportFailure(record.campaigns, WebViewLoader.buildError(code, description, failure, null));
                    this.callbacks.remove(key);
                    WebViewLoader.pendingRequests.remove(key);
                    this.campaignLists.remove(key);
                }
                return;
            // Codes outside both lists are ignored.
            default:
                return;
        }
        // Success codes land here: offers are dispatched and the key cleared only when canShow
        // accepts; otherwise the request waits for further messages.
        if (record != null && listener != null) {
            try {
                if (!CampaignStore.getInstance().canShow(record.adType, record.resources, record.unitId,
                        record.splitLoad, record.mode, resources, false)) {
                    return;
                }
            } catch (Exception e) {
                // If canShow throws, the message is dropped without a report and the request's
                // entries stay in place.
                String errorRootDir = StoragePaths.rootDir;
                return;
            }
            listener.dispatchOffers(placementId, appId, requestId, record.campaigns);
            this.callbacks.remove(key);
            WebViewLoader.pendingRequests.remove(key);
            this.campaignLists.remove(key);
        }
    }
}
