/*
 * Holds settings for a request, filled from a loosely typed map: URL lists, parameters, headers,
 * retry count, concurrency, timeout, priority, tag, format, extras and a path. parse looks up each
 * key through CommonUtils.getConfigValue and converts the value by its runtime type. A field keeps
 * its default when its key is absent or its value is unusable. Setters store the caller's List and
 * Map references as given, so later changes to those collections show through the getters.
 */
package com.mbridge.msdk.config.component.nori.model;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoriSettings {
    private String tag = StringDecoder.decode(40202); // 业务标识
    private String format = StringDecoder.decode(273); // 格式
    /**
     * Used as is when the map has no usable priority value.
     */
    private int priority = 9377; // 任务优先级

    private List<String> backupUrls; // 备用URL列表
    private List<String> urls;       // 主站点URL列表
    private Map<String, Object> params;  // 请求参数
    private Map<String, String> headers; // 自定义请求头
    /**
     * These defaults survive when the key is missing or fails to parse; no range check is applied
     * to values that do parse, so 0 or negatives are kept.
     */
    private int retryCount = 3;    // 重试次数
    private int concurrency = 10;   // 并发数
    /**
     * parse passes the parsed number through unchanged, with no unit conversion.
     */
    private long timeout = 15;          // 超时时间
    private Map<String, Object> extras;  // 其他扩展字段

    /**
     * Has no default and stays null unless parse finds its key.
     */
    private String path;

    public NoriSettings(Map<String, Object> params) {
        // A null map leaves every field at its default.
        parse(params);
    }

    public void parse(Map<String, Object> request) {
        // parse can run again on an existing instance; keys present overwrite fields, and absent
        // keys keep earlier values.
        if (request == null) return;
        try {
            Object backupUrls = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15033)));
            // A List is stored through an unchecked cast, so its elements are not verified to be
            // Strings. A single String is wrapped, e.g. "a" becomes ["a"]. Any other type is
            // ignored.
            if (backupUrls instanceof List) {
                setBackupUrls((List<String>) backupUrls);
            } else if (backupUrls instanceof String) {
                List<String> list = new ArrayList<>();
                list.add(backupUrls.toString());
                setBackupUrls(list);
            }

            Object tag = request.get(CommonUtils.getConfigValue(StringDecoder.decode(14982)));
            if (tag != null) {
                // Any non-null value becomes its text, e.g. the Integer 5 becomes "5".
                setTag(String.valueOf(tag));
            }

            Object format = request.get(CommonUtils.getConfigValue(StringDecoder.decode(14971)));
            if (format != null) {
                setFormat(String.valueOf(format));
            }

            Object params = request.get(CommonUtils.getConfigValue(StringDecoder.decode(14950)));
            // Unchecked cast; neither keys nor values are type-checked.
            if (params instanceof Map) {
                setParams((Map<String, Object>) params);
            }

            Object priority = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15026)));
            if (priority != null) {
                try {
                    // Going through String.valueOf accepts both numbers and numeric text: 7 or "7"
                    // give 7. A Double 7.0 becomes "7.0", which throws and is logged, leaving the
                    // previous value.
                    setPriority(Integer.parseInt(String.valueOf(priority)));
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(96800), e.getMessage());
                }
            }

            Object headers = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15025)));
            if (headers instanceof Map) {
                setHeaders((Map<String, String>) headers);
            }

            Object retryCount = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15010)));
            if (retryCount != null) {
                try {
                    setRetryCount(Integer.parseInt(String.valueOf(retryCount)));
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(96800), e.getMessage());
                }
            }

            Object concurrency = request.get(CommonUtils.getConfigValue(StringDecoder.decode(68701)));
            if (concurrency != null) {
                try {
                    setConcurrency(Integer.parseInt(String.valueOf(concurrency)));
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(96800), e.getMessage());
                }
            }

            Object timeout = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15030)));
            if (timeout != null) {
                try {
                    // Parsed as a long, e.g. "30" gives 30.
                    setTimeout(Long.parseLong(String.valueOf(timeout)));
                } catch (Exception e) {
                    LogUtil2.error(StringDecoder.decode(96800), e.getMessage());
                }
            }

            Object extras = request.get(CommonUtils.getConfigValue(StringDecoder.decode(14951)));
            if (extras instanceof Map) {
                setExtras((Map<String, Object>) extras);
            }

            Object urls = request.get(CommonUtils.getConfigValue(StringDecoder.decode(15011)));
            // Same handling as the backup URL list: a List is stored as is and a lone String is
            // wrapped.
            if (urls instanceof List) {
                setUrls((List<String>) urls);
            } else if (urls instanceof String) {
                List<String> list = new ArrayList<>();
                list.add(urls.toString());
                setUrls(list);
            }


            Object path = request.get(CommonUtils.getConfigValue(StringDecoder.decode(40234)));
            if (path != null) {
                setPath(String.valueOf(path));
            }
        } catch (Exception e) {
            // An unexpected exception stops parsing partway, so fields read before the failing key
            // are already set and later ones keep their previous values.
            LogUtil2.error(StringDecoder.decode(96800), e.getMessage(), e);
        }
    }

    public Map<String, Object> getParams() {
        // Null unless a Map was supplied under its key or through the setter; the same holds for
        // the other collection getters.
        return params;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimeout(long timeoutSeconds) {
        this.timeout = timeoutSeconds;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getFormat() {
        return format;
    }

    public String getPath() {
        return path;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConcurrency() {
        return concurrency;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }
}
