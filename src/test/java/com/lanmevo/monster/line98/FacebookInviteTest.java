/*
 * Robolectric tests that drive the Facebook invite flow from the launcher. Request.GRAPH maps a
 * graph path to a canned reply, and a null reply makes the request fail. After each test the
 * session is closed and GRAPH is cleared, so no login or reply carries over to the next test.
 */
package com.lanmevo.monster.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.facebook.Request;
import com.facebook.Session;
import com.lanmevo.monster.line98.facebook.InviteFacebookActivity;
import com.lanmevo.monster.line98.facebook.LoginFacebook;
import com.lanmevo.monster.line98.facebook.user.InviteUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import phone.Phone;

/** Facebook invite (job 21). */
@RunWith(RobolectricTestRunner.class)
public class FacebookInviteTest {

	@After
	public void signOut() {
		// No session exists when a test never got as far as logging in.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		Request.GRAPH.clear();
	}

	@Test
	public void failedFriendsRequestIsReportedAndTheListStaysEmpty() {
		// A null reply makes the friends request fail, so the toast reports it and the list never
		// gets an adapter.
		Request.GRAPH.put("/me/invitable_friends", null);
		Phone phone = Phone.launch();
		phone.launcher.inviteFacebookFriend();
		phone.frame();
		assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) phone.front().findViewById(R.id.lstInviteUser)).getAdapter());
	}

	@Test
	public void loginThenListInvitableFriendsAndInviteThemAll() throws Exception {
		// There are three friends, but Bob has no picture, so only Ann and Cy are listed and Cy
		// sits at index 1.
		Request.GRAPH.put("/me/invitable_friends", new JSONObject("{data:["
				+ "{id:'t1',name:'Ann',picture:{data:{url:'https://example.com/ann'}}},"
				+ "{id:'t2',name:'Bob'},"
				+ "{id:'t3',name:'Cy',picture:{data:{url:'https://example.com/cy'}}}]}"));
		Phone phone = Phone.launch();
		phone.launcher.inviteFacebookFriend();
		phone.frame();
		// The second recorded start is LoginFacebook, so the list is reached only through login.
		assertEquals(LoginFacebook.class.getName(), phone.started.get(1).getComponent().getClassName());
		assertTrue(phone.front() instanceof InviteFacebookActivity);
		ListView friends = phone.front().findViewById(R.id.lstInviteUser);
		assertEquals(2, friends.getAdapter().getCount());
		assertEquals("Cy", ((InviteUser) friends.getAdapter().getItem(1)).getName());

		// The log is cleared so the count below sees only the invite's entry.
		ShadowLog.clear();
		phone.click("btnInvite");
		assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowLog.getLogsForTag("Facebook").size());
		// A single request goes to both listed ids, joined by a comma in list order.
		assertTrue(ShadowLog.getLogsForTag("Facebook").get(0).msg.contains(" to t1,t3: "));
		phone.click("btnCancel");
		// Cancel closes the invite screen and puts the launcher back in front.
		assertEquals(phone.launcher, phone.front());
	}
}
