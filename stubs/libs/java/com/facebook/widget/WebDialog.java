package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK 3 WebDialog. Shown, it sends the request at once: it logs it and
 * completes with a request id and the "to" ids it was given. With nobody to send to it completes
 * without a request id, as a cancelled dialog does.
 */
public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static int requestCount;

	private final String action;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(Context context, String action, Bundle parameters, OnCompleteListener listener) {
		super(context);
		this.action = action;
		this.parameters = parameters;
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		Bundle values = new Bundle();
		String to = parameters.getString("to", "");
		if (to.length() > 0) {
			values.putString("request", String.valueOf(++requestCount));
			String[] ids = TextUtils.split(to, ",");
			for (int i = 0; i < ids.length; i++) {
				values.putString("to[" + i + "]", ids[i]);
			}
			Log.i("Facebook", action + " " + requestCount + " to " + to + ": " + parameters.getString("message"));
		}
		dismiss();
		if (listener != null) {
			listener.onComplete(values, null);
		}
	}

	public static class Builder {
		private final Context context;
		private final String action;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public Builder(Context context, Session session, String action, Bundle parameters) {
			this.context = context;
			this.action = action;
			this.parameters = parameters;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, action, parameters, listener);
		}
	}

	public static class RequestsDialogBuilder extends Builder {
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			super(context, session, "apprequests", parameters);
		}
	}
}
