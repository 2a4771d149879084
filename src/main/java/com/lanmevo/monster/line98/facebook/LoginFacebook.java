/*
 * Opens the active session with the login UI allowed, and onActivityResult passes the login UI's
 * answer to that session, which then calls back with the new state.
 */
package com.lanmevo.monster.line98.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Opens a Facebook session, then goes back to the invite list; a failed login just closes.
 */
public class LoginFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session.openActiveSession(this, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				// The callback can run once per state change; a state that is neither open nor
				// failed, such as one still opening, does nothing and keeps this activity waiting.
				if (session.isOpened()) {
					startActivity(new Intent(getApplicationContext(), InviteFacebookActivity.class));
					finish();
				} else if (exception != null) {
					finish();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this, the session never learns the login result and the callback never sees it
		// opened.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
}
