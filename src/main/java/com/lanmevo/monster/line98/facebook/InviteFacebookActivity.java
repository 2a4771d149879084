/*
 * Lists friends that can be invited through Facebook and sends them app requests. onCreate binds
 * the layout, wires the Invite and Cancel buttons and calls invitable, which with an open active
 * session fetches /me/invitable_friends in the background and fills arrInviteUser and
 * appScopedUserId from each entry's id, name and picture url; with no active session it opens
 * LoginFacebook and finishes. Invite sends every collected id at once through
 * showDialogWithoutNotificationBar, which shows the apprequests dialog fullscreen and reports the
 * outcome with a toast. The lists are filled only in the request callback, so pressing Invite
 * before the response arrives sends an empty "to".
 */
package com.lanmevo.monster.line98.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.lanmevo.monster.line98.R;
import com.lanmevo.monster.line98.facebook.user.InviteUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFacebookActivity extends Activity {

	private ListView lstInviteUser;
	/**
	 * Backs the list adapter; each entry is appended together with its id in appScopedUserId, only
	 * after all its fields parse, so the two lists stay in the same order.
	 */
	private ArrayList<InviteUser> arrInviteUser = new ArrayList<InviteUser>();
	private InviteUserAdapter mInviteUserAdapter;

	private Button btnInvite, btnCancel;

	private ArrayList<String> appScopedUserId = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_friends_invite_activity);

		lstInviteUser = (ListView) findViewById(R.id.lstInviteUser);
		btnInvite = (Button) findViewById(R.id.btnInvite);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		btnInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle params = new Bundle();
		         params.putString("message", "I just smashed friends! Can you beat it?");
		         // Joins all fetched ids, not a selection: ids a and b become "a,b", and an empty
		         // list gives an empty string.
		         params.putString("to", TextUtils.join(",", appScopedUserId));

		         // Invoke the dialog
		         showDialogWithoutNotificationBar("apprequests", params); 
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel acts as the back button, which by default finishes the activity.
				onBackPressed();
			}
		});

		invitable();
	}

	private void invitable() {
		// A session that exists but is not opened falls through both checks, so nothing is
		// requested and the list stays empty.
		if (Session.getActiveSession() != null) {
			if (Session.getActiveSession().isOpened()) {
				new Request(Session.getActiveSession(),
						"/me/invitable_friends", null, HttpMethod.GET,
						new Request.Callback() {
							@Override
							public void onCompleted(Response response) {
								// A failed request carries no graph object.
								if (response.getGraphObject() == null) {
									Toast.makeText(getApplicationContext(),
											"Network Error", Toast.LENGTH_SHORT).show();
									return;
								}
								// The cast expects "data" to hold a JSONArray; an empty array adds
								// nothing and leaves the adapter unset.
								JSONArray dataArray = (JSONArray) response
										.getGraphObject().getProperty("data");
								List<JSONObject> invitableFriends = new ArrayList<JSONObject>();

								if (dataArray.length() > 0) {
									for (int i = 0; i < dataArray.length(); i++) {
										JSONObject pic = null;
										JSONObject data = null;
										try {

											// The picture value is parsed again from its string
											// form to reach data.url; any missing key throws
											// JSONException, and that friend is skipped after a
											// stack trace.
											pic = new JSONObject(dataArray
													.optJSONObject(i).getString(
															"picture"));
											data = new JSONObject(pic
													.getString("data"));

											InviteUser inviteUser = new InviteUser();
											inviteUser.setInviteToken(dataArray
													.optJSONObject(i)
													.getString("id"));
											inviteUser.setName(dataArray
													.optJSONObject(i).getString(
															"name"));
											inviteUser.setUrlAvatar(data
													.getString("url"));

											arrInviteUser.add(inviteUser);

											appScopedUserId.add(dataArray
													.optJSONObject(i).getString(
															"id"));
										} catch (JSONException e) {
											e.printStackTrace();
										}
										invitableFriends
												.add(dataArray.optJSONObject(i));

										// The adapter is rebuilt and re-attached on every pass, so
										// after the loop the list shows all users parsed so far.
										mInviteUserAdapter = new InviteUserAdapter(
												getApplicationContext(), 0,
												arrInviteUser);
										lstInviteUser
												.setAdapter(mInviteUserAdapter);
									}

								}
							}
						}).executeAsync();
			}
		} else {
			Intent loginFacebook = new Intent(getApplicationContext(),
					LoginFacebook.class);
			startActivity(loginFacebook);
			// finish removes this activity so it is not left on the back stack under the login
			// screen.
			finish();
		}

	}

	/**
	 * Opens a requests dialog with the message "JOIN ME"; when a request id comes back it gathers
	 * the chosen recipients and opens a second apprequests dialog addressed to them.
	 */
	private void sendRequestDialog() {
		Bundle params = new Bundle();
		params.putString("message", "JOIN ME");

		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(this,
				Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						if (error != null) {
							if (error instanceof FacebookOperationCanceledException) {
								Toast.makeText(getApplicationContext(),
										"Request cancelled", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(getApplicationContext(),
										"Network Error", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							// A completed dialog without a "request" value is treated as
							// cancelled.
							final String requestId = values.getString("request");
							if (requestId != null) {
								Log.d("invite", "requestId " + requestId);
								// This local list hides the field of the same name, so the ids
								// collected here do not change the field.
								ArrayList<String> appScopedUserId = new ArrayList<String>();
								// Extract the list of app scoped user IDs that
								// received this request.
								Set<String> keys = values.keySet();
								for (String key : keys) {
									// The list of selected user IDs will be
									// from key 'to[x]'.
									if (key.contains("to[")) {
										Log.d("invite", "key " + key
												+ " values "
												+ values.getString(key));
										appScopedUserId.add(values
												.getString(key));
									}
								}
								Bundle params = new Bundle();
								params.putString("message",
										"I just smashed friends! Can you beat it?");
								params.putString("to", TextUtils.join(",",
										appScopedUserId));

								// Invoke the dialog
								showDialogWithoutNotificationBar("apprequests",
										params);

								Toast.makeText(
										getApplicationContext(),
										"Request sent", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(
										getApplicationContext(),
										"Request cancelled",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).build();

		requestsDialog.show();
	}

	// Builds the WebDialog here so that its window can be forced fullscreen
	// without a status bar.
	private void showDialogWithoutNotificationBar(String action, Bundle params) {
		// Create the dialog (don't show it!)
		WebDialog dialog = (new WebDialog.Builder(this,
				Session.getActiveSession(), action, params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					// Reports the same outcomes as sendRequestDialog's listener but opens no
					// further dialog.
					@Override
					public void onComplete(Bundle values,
							FacebookException error) {
						if (error != null) {
							if (error instanceof FacebookOperationCanceledException) {
								Toast.makeText(getApplicationContext(),
										"Request cancelled", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(getApplicationContext(),
										"Network Error", Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							final String requestId = values.getString("request");
							if (requestId != null) {
								Toast.makeText(getApplicationContext(),
										"Request sent", Toast.LENGTH_SHORT)
										.show();
							} else {
								Toast.makeText(getApplicationContext(),
										"Request cancelled",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).build();

		Window dialog_window = dialog.getWindow();
		// Make sure we don't create a status bar (but we still want to go
		// fullscreen!)
		dialog_window
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Show the dialog
		dialog.show();
	}
}
