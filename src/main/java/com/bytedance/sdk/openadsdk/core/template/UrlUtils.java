/*
 * Joins a base address from settings with a relative URL. buildUrl reads the base and delegates to
 * joinUrl. joinUrl leaves the URL as is when it is empty or already starts with either of two
 * prefixes. Otherwise it chooses between two separators, depending on whether the base is empty or
 * already ends with a given suffix.
 */
package com.bytedance.sdk.openadsdk.core.template;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;

import evbelor.vfito.TextJoiner;

/**
 * URL 构建工具；使用配置的基础地址与 url 进行拼接
 */
public class UrlUtils {
	/**
	 * 构建完整 URL：使用配置的基础地址与 url 拼接
	 */
	public static String buildUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		return joinUrl(SettingsManager.getInstance().getBaseUrl(), url);
	}

	/**
	 * 拼接基础地址与 url；若 url 已带指定前缀，直接返回 url
	 */
	public static String joinUrl(String base, String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (url.startsWith(StringDecoder.decode(3714)) || url.startsWith(StringDecoder.decode(3715))) {
			return url;
		}
		if (TextUtils.isEmpty(base) || base.endsWith(StringDecoder.decode(1152))) {
			return TextJoiner.join(base, StringDecoder.decode(42370), url);
		}
		return TextJoiner.join(base, StringDecoder.decode(42369), url);
	}
}
