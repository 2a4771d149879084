package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK 3 Request. GRAPH holds what the Graph API answers for each path
 * (the caller puts it there); a path it lacks answers an empty data list, and a path it holds
 * with null fails, so the response carries no graph object. The callback runs later on the main
 * thread, as the SDK's does.
 */
public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public static final Map<String, JSONObject> GRAPH = new HashMap<String, JSONObject>();

	private final String graphPath;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public void executeAsync() {
		final JSONObject answer = GRAPH.containsKey(graphPath) ? GRAPH.get(graphPath) : emptyData();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(new Response(answer == null ? null : new GraphObject(answer)));
			}
		});
	}

	private static JSONObject emptyData() {
		try {
			return new JSONObject("{\"data\":[]}");
		} catch (org.json.JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
