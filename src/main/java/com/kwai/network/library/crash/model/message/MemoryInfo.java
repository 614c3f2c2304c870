package com.kwai.network.library.crash.model.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The process's memory, threads and open files at the time of a crash. The String constructor
 * reads back what toJson wrote; text that is not such JSON leaves the defaults.
 */
public class MemoryInfo {
    public int totalMemoryMb;
    public int availableMemoryMb;
    public int usedMemoryMb;
    public int maxMemoryMb;
    public int vmSizeMb;
    public int vmSwapMb;
    public int pssMb;
    public int threadCount;
    public int fdCount;
    public List<String> fdLinks = new ArrayList<>();
    public List<ThreadInfo> threadInfos = new ArrayList<>();

    public MemoryInfo() {
    }

    public MemoryInfo(String json) {
        try {
            JSONObject o = new JSONObject(json);
            totalMemoryMb = o.optInt("totalMemoryMb");
            availableMemoryMb = o.optInt("availableMemoryMb");
            usedMemoryMb = o.optInt("usedMemoryMb");
            maxMemoryMb = o.optInt("maxMemoryMb");
            vmSizeMb = o.optInt("vmSizeMb");
            vmSwapMb = o.optInt("vmSwapMb");
            pssMb = o.optInt("pssMb");
            threadCount = o.optInt("threadCount");
            fdCount = o.optInt("fdCount");
            JSONArray links = o.optJSONArray("fdLinks");
            for (int i = 0; links != null && i < links.length(); i++) {
                fdLinks.add(links.optString(i));
            }
            JSONArray threads = o.optJSONArray("threadInfos");
            for (int i = 0; threads != null && i < threads.length(); i++) {
                JSONObject t = threads.optJSONObject(i);
                ThreadInfo info = new ThreadInfo();
                info.name = t.optString("name");
                info.tid = t.optInt("tid");
                info.sysTid = t.optInt("sysTid");
                info.text = t.optString("text");
                info.stackTrace = t.optString("stackTrace");
                threadInfos.add(info);
            }
        } catch (Exception ignored) {
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("totalMemoryMb", totalMemoryMb);
            json.put("availableMemoryMb", availableMemoryMb);
            json.put("usedMemoryMb", usedMemoryMb);
            json.put("maxMemoryMb", maxMemoryMb);
            json.put("vmSizeMb", vmSizeMb);
            json.put("vmSwapMb", vmSwapMb);
            json.put("pssMb", pssMb);
            json.put("threadCount", threadCount);
            json.put("fdCount", fdCount);
            json.put("fdLinks", new JSONArray(fdLinks));
            JSONArray threads = new JSONArray();
            for (ThreadInfo info : threadInfos) {
                threads.put(info.toJson());
            }
            json.put("threadInfos", threads);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
