/*
 * Keeps a single shared search-history list in memory, mirrored as a JSON string array in SPUtils.
 * getSearchData loads the stored list and merges a second stored list into it once, capping the
 * result at 10. It then writes the merged list back and refreshes the in-memory copy.
 * addSearchHistory edits only the in-memory list and then overwrites storage with it, so
 * getSearchData must run first or earlier stored entries are replaced.
 */
package com.jalrilio.duanju.other

import android.text.TextUtils
import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken

class SearchHelper {

    companion object {
        const val MOVIE_SEARCH_TEXT = "movie_search_text"

        /**
         * The one shared instance, created through the Holder object.
         */
        @JvmStatic
        val instance: SearchHelper = Holder.searchHelper

        @JvmStatic
        val SEARCH_HISTORY_KEY: String = StringDecoder.d(99753)
    }

    private object Holder {
        val searchHelper = SearchHelper()
    }

    var searchHistory: MutableList<String> = mutableListOf()


    /**
     * 清除搜索历史记录
     */
    fun clearSearchHistory() {
        // Both stored lists are set to an empty string, which getSearchData treats as no data; the
        // false flag writes with apply rather than commit.
        searchHistory.clear()
        SPUtils.getInstance().put(SEARCH_HISTORY_KEY, "", false)
        SPUtils.getInstance().put(StringDecoder.d(99754), "", false)
    }

    /**
     * 获取搜索历史记录
     */
    fun getSearchData(): List<String> {
        val spUtils = SPUtils.getInstance()
        val json = spUtils.getString(SEARCH_HISTORY_KEY)
        val list = mutableListOf<String>()
        MLog.errorValue(StringDecoder.d(99755) + json)
        // A missing or empty value skips parsing, leaving the list empty.
        if (!TextUtils.isEmpty(json)) {
            val type = object : TypeToken<MutableList<String>>() {}.type
            val storedList = GsonUtils.fromJson<MutableList<String>>(json, type)
            list.addAll(storedList)
        }

        // 处理moveList并添加到list中
        val movieListKey = StringDecoder.d(99754)
        val moveList = SPUtils.getInstance().getString(movieListKey)
        if (!TextUtils.isEmpty(moveList)) {
            val moveListType = object : TypeToken<MutableList<String>>() {}.type
            val moveStoredList = GsonUtils.fromJson<MutableList<String>>(moveList, moveListType)
            // 将moveList中的每个元素添加到list
            for (item in moveStoredList) {
                // Entries from the second list are appended after the existing ones, and
                // duplicates are skipped. Example: 8 stored plus 5 new gives 13, trimmed from the
                // end to 10.
                if (!list.contains(item)) {
                    list.add(item)
                }
            }
            // 限制历史记录数量
            while (list.size > 10) {
                list.removeAt(list.size - 1)
            }
            // 更新SharedPreferences
            val updatedJson = GsonUtils.toJson(list)
            SPUtils.getInstance().put(SEARCH_HISTORY_KEY, updatedJson, false)
            // Emptying the second list makes this merge run once.
            SPUtils.getInstance().put(movieListKey, "", false)
        }

        // The same mutable list object is returned, so callers see later adds.
        searchHistory.clear()
        searchHistory.addAll(list)
        return searchHistory
    }


    /**
     * 添加搜索历史记录
     */
    fun addSearchHistory(keyword: String): Boolean {
        // A keyword already at the front changes nothing, is not reported, and returns false.
        if (searchHistory.size > 0) {
            if (searchHistory[0] == (keyword)) { // 匹配首项
                return false
            }
        }

        if (searchHistory.size > 0) {
            // An earlier occurrence is removed so the keyword appears once, at the front.
            for (i in searchHistory.indices) {
                if (searchHistory[i] == keyword) {
                    searchHistory.removeAt(i)
                    break
                }
            }
        }
        // 添加上报
        StatsUtil.logSingleStringEvent(keyword)
        searchHistory.add(0, keyword)
        // 限制历史记录数量（例如最多保存10条）
        if (searchHistory.size > 10) {
            searchHistory.removeAt(searchHistory.size - 1)
        }
        // 将结果存储到SP中
        val json = GsonUtils.toJson(searchHistory)
        MLog.errorValue(StringDecoder.d(99757) + json)
        SPUtils.getInstance().put(SEARCH_HISTORY_KEY, json, false)
        return true
    }

}
