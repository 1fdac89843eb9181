/*
 * Posts its params form-encoded to its url. The system property yy.server, when set (for example
 * http://127.0.0.1:8080), replaces the url's scheme and host.
 */
package com.yy.lib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class YYReqTask extends ReqTask {
	public static final String SERVER_PROPERTY = "yy.server";
	
	private Map<String, String> mParams;
	private String mUrl;
	
	public YYReqTask(Delegate delegate, Map<String, String> params, String url) {
		super(delegate);
		mParams = params;
		String sServer = System.getProperty(SERVER_PROPERTY);
		mUrl = sServer == null ? url : url.replaceFirst("^[a-z]+://[^/]+", sServer);
	}
	
	@Override
	protected String request() throws Exception {
		// Builds key=value pairs joined by '&' in the map's iteration order, each side URL-encoded
		// as UTF-8, so a nick "n i&k" is sent as "nick=n+i%26k".
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : mParams.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
				.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		YYLog.i("post " + mUrl + " : " + body);
		HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200 becomes an exception, so ReqTask.execute reports failure to
		// the delegate with text such as "java.lang.Exception: http 500".
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("http " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies 4096-byte chunks until read returns -1 at the end of the stream, then decodes the
		// whole body as UTF-8.
		for (int n; (n = in.read(buf)) > 0;) {
			result.write(buf, 0, n);
		}
		in.close();
		return result.toString("UTF-8");
	}
}
