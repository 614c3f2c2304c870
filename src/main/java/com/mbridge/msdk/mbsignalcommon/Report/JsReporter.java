/*
 * Singleton that answers calls from the JavaScript bridge. sendArrayMessage reads a JSON array of
 * objects and handles it by type. It either joins the entries into one string for MetricsManager,
 * or unpacks eleven fixed positions into a record saved through the campaign database helper.
 * Every call ends with a reply through sendStatus. sendStatus wraps a code and message in JSON,
 * Base64-encodes it, and hands it to WindVaneBridge with the caller's handle. Exceptions are
 * caught and logged, never thrown.
 */
package com.mbridge.msdk.mbsignalcommon.Report;

import android.content.Context;
import android.util.Base64;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇报 js 端加载状态
 *
 */
public class JsReporter {

	private static final String TAG = "a";
	/**
	 * Codes sent back to the page: 0 means success and 1 means failure.
	 */
	int successCode=0;
	int errorCode=1;

	/**
	 * Holder idiom: the JVM creates the instance lazily and thread-safely when this nested class
	 * is first loaded.
	 */
	private static final class SingletonHolder
	{
		private static JsReporter instance = new JsReporter();
		public static JsReporter getInstance()
		{
			return SingletonHolder.instance;
		}
	}

	public static JsReporter getInstance() {
		return SingletonHolder.getInstance();
	}

	/**
	 * 遵循通用状态码和消息的方式，给 js 端写状态消息
	 * @param status
	 * @param message
	 * @param isHeader
	 */
	public void sendStatus(int status, String message, Object isHeader) {
		// Both JSONException and any other Throwable are only logged, so the page gets no reply if
		// building the JSON or the bridge call fails.
		try {
			JSONObject obj = new JSONObject();
			obj.put(StringDecoder.decode(395), status);
			obj.put(StringDecoder.decode(710), message);

			// NO_WRAP keeps the Base64 text on one line; getBytes uses the platform default
			// charset.
			String base64Message = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
			WindVaneBridge.getInstance().callback(isHeader, base64Message);

		} catch (JSONException e) {
			LogUtil2.d(TAG,e.getMessage());
		} catch (Throwable e) {
			LogUtil2.d(TAG,e.getMessage());
		}
	}

	/**
	 * A null or empty array gets an error status before the type is examined. Types are matched
	 * ignoring case, and an unknown type does nothing but still receives a success status.
	 */
	public void sendArrayMessage(Object isHeader,String type, JSONArray array, int maxLength) {
		String word6=StringDecoder.decode(57725);
		try {
			if(array == null) {
				sendStatus(errorCode, word6,isHeader);
				return;
			}
			int length = array.length();
			if(length == 0) {
				sendStatus(errorCode, word6,isHeader);
				return;
			}
			String word7=StringDecoder.decode(57726);
			String word8=StringDecoder.decode(1148);
			if(word7.equalsIgnoreCase(type)) {
				StringBuffer sb=new StringBuffer();
				// Every object except the last gets a trailing separator, and the last is appended
				// after the loop without one. Entries that are not JSON objects are skipped. For
				// three objects the result is name, sep, value, end, name, sep, value, end, name,
				// sep, value.
				for (int j = 0,max = length -1; j<max;j++) {
					JSONObject jsonObject = array.optJSONObject(j);
					String word9=StringDecoder.decode(1212);
					String word10=StringDecoder.decode(1124);
					if (jsonObject != null) {
						sb.append(jsonObject.optString(word9));
						sb.append(word10);
						sb.append(jsonObject.opt(word8));

						sb.append(StringDecoder.decode(4383));
					}
				}

				JSONObject jsonObject = array.optJSONObject(length - 1);
				if (jsonObject != null) {
					sb.append(jsonObject.optString(StringDecoder.decode(1212)));
					sb.append(StringDecoder.decode(1124));
					sb.append(jsonObject.opt(StringDecoder.decode(1148))); // 字符串可能没有引号
				}
				logMessage(sb.toString());
			} else if(StringDecoder.decode(57727).equalsIgnoreCase(type)) {
				// Defaults are empty strings or -1. Indexes 0 to 10 follow saveRecord's parameter
				// order, so a short array leaves later fields at their defaults. A missing or
				// non-numeric value makes getString or getInt throw, which goes to the outer catch
				// and sends an error status without saving.
				String requesturl="";
				int requesttime=-1;
				int responsetime=-1;
				int status=-1;
				String poid="";
				String offerid = "";
				int unittype =-1;
				String adtype="";
				int templateid =-1;
				int errortype =-1;
				String errormsg =  "";

				if(length > 0) {
					JSONObject jsonObject = array.optJSONObject(0);
					if (jsonObject != null) {
						requesturl = jsonObject.getString(word8);
					}
				}

				if(length > 1) {
					JSONObject jsonObject = array.optJSONObject(1);
					if (jsonObject != null) {
						requesttime = jsonObject.getInt(word8);
					}
				}

				if(length > 2) {
					JSONObject jsonObject = array.optJSONObject(2);
					if (jsonObject != null) {
						responsetime = jsonObject.getInt(word8);
					}
				}

				if(length > 3) {
					JSONObject jsonObject = array.optJSONObject(3);
					if (jsonObject != null) {
						status = jsonObject.getInt(word8);
					}
				}

				if(length > 4) {
					JSONObject jsonObject = array.optJSONObject(4);
					if (jsonObject != null) {
						unittype = jsonObject.getInt(word8);
					}
				}

				if(length > 5) {
					JSONObject jsonObject = array.optJSONObject(5);
					if (jsonObject != null) {
						adtype = jsonObject.getString(word8);
					}
				}

				if(length > 6) {
					JSONObject jsonObject = array.optJSONObject(6);
					if (jsonObject != null) {
						poid = jsonObject.getString(word8);
					}
				}

				if(length > 7) {
					JSONObject jsonObject = array.optJSONObject(7);
					if (jsonObject != null) {
						templateid = jsonObject.getInt(word8);
					}
				}

				if(length > 8) {
					JSONObject jsonObject = array.optJSONObject(8);
					if (jsonObject != null) {
						offerid = jsonObject.getString(word8);
					}
				}

				if(length > 9) {
					JSONObject jsonObject = array.optJSONObject(9);
					if (jsonObject != null) {
						errortype = jsonObject.getInt(word8);
					}
				}

				if(length > 10) {
					JSONObject jsonObject = array.optJSONObject(10);
					if (jsonObject != null) {
						errormsg = jsonObject.getString(word8);
					}
				}

				saveRecord(requesturl,requesttime,responsetime,status,unittype,adtype,poid,templateid,offerid,errortype,errormsg);
			}
			// Reached for both recognised types and unknown ones.
			sendStatus(successCode,StringDecoder.decode(57728),isHeader);
		} catch (Throwable e) {
			LogUtil2.d(TAG,e.getMessage());
			// The error reply is a decoded prefix followed by the exception's message.
			sendStatus(errorCode,StringDecoder.decode(16882)+e.getMessage(), isHeader);
		}
	}

	/**
	 * Forwards the string unchanged to MetricsManager.reportRawJson.
	 */
	public void logMessage(String url){
		MetricsManager.getInstance().reportRawJson(url);
	}

	/**
	 * Saves nothing while the SDK controller has no context. Any failure is logged and swallowed,
	 * so sendArrayMessage still reports success after a failed save.
	 */
	public void saveRecord(String ricode,int requesttime, int responsetime, int status, int unittype, String adtype,String poid,int templateid,String offerid
			,int errortype,String errormsg) {
		try {
			Context context = SdkController.getInstance().getContext();
			if (context!=null){
				com.mbridge.msdk.foundation.entity.n entity = new com.mbridge.msdk.foundation.entity.n(ricode, requesttime, responsetime, status, unittype, adtype, poid, templateid, offerid, errortype, errormsg);
				com.mbridge.msdk.foundation.db.n.a(CampaignDbHelper.getInstance(context)).a(entity);
			}
		}catch (Throwable e) {
			LogUtil2.d(TAG,e.getMessage());
		}
	}



}
