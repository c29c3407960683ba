/*
 * Posts URL-encoded form parameters over HttpURLConnection and stores the reply's status code and
 * text for later reading. Callers add pairs with AddParam, call Execute, then read getResponseCode
 * and getResponse. Before any Execute these getters give 0 and null.
 */
package com.valtavik.freetwins;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

// Sends form parameters to a url and keeps the reply's code and body
public class RestClient {

	public enum RequestMethod {
		POST
	}

	private String url;
	/**
	 * Pairs stay in the order added, and duplicates are kept. Nothing clears the list, so a second
	 * Execute sends them all again.
	 */
	private ArrayList<String[]> params = new ArrayList<String[]>();
	private int responseCode;
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void AddParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	// Throws when the server can't be reached; a 4xx or 5xx reply keeps its code and body
	public void Execute(RequestMethod method) throws Exception {
		// Each pair becomes name=value with both sides URL-encoded, joined by '&'. For example,
		// ("token","t 1") and ("userid","u7") give token=t+1&userid=u7.
		StringBuilder body = new StringBuilder();
		for (String[] param : params) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
		}

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method.name());
			// getOutputStream throws unless output is enabled first.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			responseCode = connection.getResponseCode();
			// Codes from 400 up carry their body on the error stream. getErrorStream can give
			// null, which leaves the response as an empty string.
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					reply.write(buffer, 0, n);
				in.close();
			}
			response = reply.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponse() {
		return response;
	}

}
