/*
 * Keeps per-key ad placement state in memory for the one instance created by getInstance: each key
 * maps to its latest placement info, a count and a one-time flag. swapState stores a new info for
 * a key and returns the previous one. When there was none, it returns a fresh info whose flag
 * comes from readFlag. readFlag reports a marker held in PreferenceStore once and then removes it.
 * updateState changes the flag on the stored info in place, so the next swapState for that key
 * returns it.
 */
package com.brilano.sdk.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdPlacementInfo;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdStateCache {
    // 单例实例
    private static volatile AdStateCache instance;
    
    // 上下文
    Context context;
    
    // 类常量
    private static final String TAG = "vu";
    
    private final Map<String, Integer> counts;          // 按键计数
    private final Map<String, AdPlacementInfo> states;   // 按键保存的状态
    private final Map<String, Boolean> flags;           // 特殊标志位
    
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private AdStateCache(Context context) {
        // The application context is kept instead of the given one, so the singleton does not hold
        // on to a shorter-lived context; a null context throws here.
        this.context = context.getApplicationContext();
        
        // 初始化各映射表
        counts = new ConcurrentHashMap<>(8);
        states = new ConcurrentHashMap<>(8);
        flags = new ConcurrentHashMap<>(8);
    }
    
    /**
     * 获取实例
     *
     * @param context 上下文
     * @return 状态缓存实例
     */
    public static AdStateCache getInstance(Context context) {
        // Double-checked locking on the volatile field. The context passed on the first call is
        // the only one ever used, and later arguments are ignored.
        if (instance == null) {
            synchronized (AdStateCache.class) {
                if (instance == null) {
                    instance = new AdStateCache(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 获取标志位状态
     * 首次读取时从持久化存储中取出并清除，之后缓存为false
     * 
     * @param key 标志位键
     * @return 标志位值
     */
    private boolean readFlag(String key) {
      // Once a key has been read it is cached as FALSE, so every later call returns false without
      // touching storage.
      Boolean cached = flags.get(key);
        if (cached != null) {
            return cached;
        }
        
        // 从持久化存储中恢复
        boolean result = PreferenceStore.contains(context, StringDecoder.decode(16756), key);
        // The stored marker is consumed on the first read, so it is reported true at most once.
        if (result) {
            PreferenceStore.remove(context, StringDecoder.decode(16756), key);
        }
        
        boolean flag = result;
        // FALSE is cached whatever was read. For example, if the key was stored, the first call
        // returns true and removes it, and the second call returns false.
        flags.put(key, Boolean.FALSE);
        return flag;
    }
    
    /**
     * 获取计数
     * 
     * @param key 标识
     * @return 计数，未记录时为1
     */
    private int getCount(String key) {
        // An absent key reads as 1, the same value a single incrementCount would store.
        Integer counter = counts.get(key);
        if (counter == null) {
            return 1;
        }
        return counter;
    }
    
    /**
     * 切换状态
     * 记录新状态并返回旧状态
     * 
     * @param key 标识
     * @param newPosition 新值
     * @return 旧状态，不存在时按标志位新建
     */
    public final AdPlacementInfo swapState(String key, String newPosition) {
        // 检查标志位状态
        boolean flagValue = readFlag(key);
        
        // 获取并删除旧记录
        AdPlacementInfo oldState = states.remove(key);
        // readFlag has already run, so the stored marker is consumed even when an old state exists
        // and its flag is not used.
        AdPlacementInfo result; 
        
        // 如果没有旧记录，使用默认值
        if (oldState == null) {
            // With no previous entry, the caller gets an empty id carrying the stored marker's
            // value.
            result = new AdPlacementInfo("", flagValue);
        } else {
            result = oldState;
        }
        
        // 记录新状态
        AdPlacementInfo newState = new AdPlacementInfo(newPosition, false);
        // The replacement always starts with flag false; only updateState can set it afterwards.
        states.put(key, newState);
        
        return result;
    }
    
    /**
     * 增加计数
     * 
     * @param key 标识
     */
    public final void incrementCount(String key) {
        Integer counter = counts.get(key);
        if (counter == null) {
            // The first increment stores 1; three calls on a new key leave 3.
            counts.put(key, 1);
        } else {
            counts.put(key, counter + 1);
        }
    }

    /**
     * 更新状态
     * 
     * @param key 标识
     * @param position 需匹配的值
     * @param flagValue 标志位值
     */
    public final void updateState(String key, String position, boolean flagValue) {
        // A null or empty key is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        
        // 更新状态信息
        AdPlacementInfo state = states.get(key);
        if (state != null) {
            // The flag changes only when the stored id equals position (TextUtils.equals treats
            // two nulls as equal). The entry is mutated in place, so the next swapState returns
            // the updated value.
            if (TextUtils.equals(position, state.getId())) {
                state.setFlag(flagValue);
            }
        }
    }
}
