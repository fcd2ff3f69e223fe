/*
 * Sends an HTTP request built from a URL, optional headers and an optional form body, and passes
 * the reply to a listener. The constructors and the add methods fill the fields, so they must all
 * run before start. start spawns a thread that calls request and hands its result to the listener
 * on that thread: the UTF-8 body, or null on any exception. A request is POST only when postBody
 * is non-null.
 */
package com.xl.game.tool;

import com.xl.runC.ofToApk1.RunExec;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET or POST request run on its own thread; the listener gets the reply text, or null on
 * failure, on that thread.
 */
public class XConnect {

	public interface PostGetInfoListener {
		void onPostGetText(String text);
	}

	String url;
	String postBody;
	PostGetInfoListener listener;
	Map<String, String> headers = new LinkedHashMap<String, String>();

	public XConnect(String url, PostGetInfoListener listener) {
		this.url = url;
		this.listener = listener;
	}

	public XConnect(String url, String postBody, PostGetInfoListener listener) {
		this.url = url;
		this.postBody = postBody;
		this.listener = listener;
	}

	public void addHeader(String k, String v) {
		headers.put(k, v);
	}

	// 参数追加到 url 的查询串
	public void addGetParmeter(String k, String v) {
		url += (url.indexOf('?') < 0 ? "?" : "&") + encode(k) + "=" + encode(v);
	}

	// 表单参数, 使请求成为 POST
	public void addPostParmeter(String k, String v) {
		String p = encode(k) + "=" + encode(v);
		// A null or empty body takes the pair alone, so the first pair has no leading &.
		postBody = postBody == null || postBody.length() == 0 ? p : postBody + "&" + p;
	}

	public void start() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The listener runs on this worker thread, so it must hand off to the UI thread
				// itself before touching views.
				listener.onPostGetText(request());
			}
		}).start();
	}

	String request() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			for (Map.Entry<String, String> e : headers.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
			// An empty, non-null body still makes a POST, sent with zero bytes.
			if (postBody != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			// getInputStream throws for error statuses such as 404, which leads to the catch and a
			// null result.
			InputStream in = conn.getInputStream();
			String text = RunExec.inputStream2String(in, "UTF-8");
			in.close();
			return text;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}
}
