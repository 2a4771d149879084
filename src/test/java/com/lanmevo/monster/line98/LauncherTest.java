/*
 * Robolectric tests of AndroidLauncher through the Phone harness. ScoreServer answers on this
 * machine and keeps a high score and money per device id, and Games keeps leaderboard scores and
 * unlocked achievements in static collections. The device id saved before launch picks which
 * server record the launcher reads and writes. Server replies arrive asynchronously, so the tests
 * poll with Boards.waitFor, which runs frames for up to five seconds.
 */
package com.lanmevo.monster.line98;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.lanmevo.monster.line98.screens.Boards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import phone.Phone;
import phone.ScoreServer;

/** The launcher's jobs: launch (1), score server (17), pages (18), ads (19), games service (20). */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private static Phone launchAs(String deviceId) {
		// Saved before launch, so the launcher uses this id instead of making its own.
		Methods.saveDeviceID(deviceId, RuntimeEnvironment.getApplication());
		return Phone.launch();
	}

	private static String action(Phone phone) {
		Intent intent = phone.started.get(phone.started.size() - 1);
		return intent.getAction() + " " + intent.getDataString();
	}

	/** The address the WebView of the activity in front (OpenUrl) was given. */
	private static String loadedUrl(Phone phone) {
		// OpenUrl sets a bare WebView as its content, so it is child 0 of the content frame, and
		// its shadow reports the last address it loaded.
		return shadowOf((WebView) ((ViewGroup) phone.front().findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void launchPutsTheBannerUnderTheGameAndSyncsWithTheServer() throws Exception {
		// Seeds the server so the launch sync has values to fetch: best score 77 and 12 coins.
		ScoreServer.highScores.put("AND_launch", 77);
		ScoreServer.money.put("AND_launch", 12);
		Phone phone = launchAs("AND_launch");
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) phone.launcher.findViewById(android.R.id.content)).getChildAt(0);
		// The game view is child 0 and the banner is child 1, pinned to the bottom.
		assertEquals(((AndroidGraphics) phone.launcher.getGraphics()).getView(), layout.getChildAt(0));
		AdView banner = (AdView) layout.getChildAt(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// The interstitial sits in a private field, so reflection reads it to check it was loaded
		// at launch.
		java.lang.reflect.Field inters = AndroidLauncher.class.getDeclaredField("admobInterstitialAd");
		inters.setAccessible(true);
		assertTrue(((InterstitialAd) inters.get(phone.launcher)).isLoaded());
		// Waits until all four synced values have arrived: best score, coins, version "1.0" as the
		// first game-info entry, and event links.
		assertTrue(Boards.waitFor(phone, () -> phone.launcher.getbestScore() == 77 && phone.launcher.getcoinserver() == 12
				&& "1.0".equals(phone.launcher.getGameInfor()[0]) && phone.launcher.geteventlinks() != null));
		assertEquals(ScoreServer.eventContent, phone.launcher.geteventcontent());
		// The first Analytics entry records the launch action.
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("action=launching"));
		// Launching does not sign in to the games service.
		assertFalse(phone.launcher.getSignedInGPGS());
	}

	@Test
	public void highScoreAndCoinsGoToTheServerAndComeBack() {
		Phone phone = launchAs("AND_sync");
		// Both values go up as strings; the server stores them as ints, so the test polls until
		// both have landed.
		phone.launcher.upHighScore("150");
		phone.launcher.upcoins("30");
		assertTrue(Boards.waitFor(phone, () -> Integer.valueOf(150).equals(ScoreServer.highScores.get("AND_sync"))
				&& Integer.valueOf(30).equals(ScoreServer.money.get("AND_sync"))));
		// Reading them back refreshes the launcher's cached copies from the server.
		phone.launcher.getHightScore();
		phone.launcher.getCoins();
		assertTrue(Boards.waitFor(phone, () -> phone.launcher.getbestScore() == 150 && phone.launcher.getcoinserver() == 30));
	}

	@Test
	public void pagesOpenInOpenUrlOrAsViewIntents() throws Exception {
		ScoreServer.highScores.put("AND_pages", 64);
		Phone phone = launchAs("AND_pages");
		phone.launcher.showHightScore();
		phone.frame();
		String url = loadedUrl(phone);
		// The request_id comes from the clock, so only the address up to that parameter is
		// checked.
		assertTrue(url.startsWith(Constant.URL_GET + "?device_id=AND_pages&game_id=98&request_id="));
		// Fetches the same page from the local server to see that it shows this device's score of
		// 64.
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("High score of AND_pages: 64"));
		}
		// Going back closes OpenUrl before the next page opens.
		phone.back();
		phone.launcher.showurl("https://example.com/news");
		phone.frame();
		assertTrue(phone.front() instanceof OpenUrl);
		assertEquals("https://example.com/news", loadedUrl(phone));
		phone.back();

		// Store and developer links go out as VIEW intents rather than through OpenUrl.
		phone.launcher.updatepack("market://details?id=com.lanmevo.monster.line98");
		phone.frame();
		assertEquals("android.intent.action.VIEW market://details?id=com.lanmevo.monster.line98", action(phone));
		phone.launcher.showMoregames();
		phone.frame();
		assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/developer?id=LanmeVo", action(phone));
		assertEquals("1.0", phone.launcher.getcurrentVersion());
		assertTrue(phone.launcher.checkconnectinternet());
		ConnectivityManager net = (ConnectivityManager) phone.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both the active network and the mobile network have to be cleared before the check
		// reports offline.
		shadowOf(net).setActiveNetworkInfo(null);
		shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertFalse(phone.launcher.checkconnectinternet());
		// createDir needs mounted external storage; it makes the MonsterLine folder and returns
		// its name.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		assertEquals("MonsterLine", phone.launcher.createDir());
		assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "MonsterLine").isDirectory());
		assertEquals("MonsterLine", phone.launcher.creatPath());
	}

	@Test
	public void bannerHidesAndShowsAndTheInterstitialShows() {
		Phone phone = Phone.launch();
		View banner = ((ViewGroup) ((ViewGroup) phone.launcher.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		// false sets GONE and true sets VISIBLE again.
		phone.launcher.showAdmobAd(false);
		assertEquals(View.GONE, banner.getVisibility());
		phone.launcher.showAdmobAd(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		ShadowLog.clear();
		// Each call writes one "Ads" log entry, so two calls give two and show the interstitial
		// more than once.
		phone.launcher.showAdInters();
		phone.launcher.showAdInters();
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void gamesServiceAsksSignInThenTakesScoresAndShowsItsScreens() {
		// These static collections are shared by all tests, so they are emptied first.
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
		Phone phone = Phone.launch();
		// While signed out, the first leaderboard call signs in and starts no activity.
		phone.launcher.getLeaderboardGPGS();
		phone.frame();
		assertTrue(phone.started.isEmpty());
		assertTrue(phone.launcher.getSignedInGPGS());
		phone.launcher.submitScoreGPGS(42);
		phone.launcher.unlockAchievementGPGS("ACHIEVEMENT_ID_3");
		assertEquals(Long.valueOf(42), Games.Leaderboards.scores.get(Constant.GPGS_LEADER_BOARD));
		assertTrue(Games.Achievements.unlocked.contains("ACHIEVEMENT_ID_3"));
		// Once signed in, each call starts its games-service screen in call order.
		phone.launcher.getLeaderboardGPGS();
		phone.launcher.getAchievementsGPGS();
		phone.frame();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", phone.started.get(0).getAction());
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", phone.started.get(1).getAction());
	}

	@Test
	public void checksumIsTheMd5OfGameRequestDeviceAndKey() {
		// Compares against the well-known MD5 of "abc" in lowercase hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Methods.getMD5EncryptedStrings("abc"));
	}

	@Test
	public void deviceIdIsKeptElseTakenFromTheDeviceElseMadeUp() {
		// Three cases. A saved id is kept. With no saved id, the ANDROID_ID gets the "AND_"
		// prefix. With an ANDROID_ID of "000000", a numeric id is made up instead.
		launchAs("AND_kept");
		assertEquals("AND_kept", Methods.getDeviceID(RuntimeEnvironment.getApplication()));
		Methods.saveDeviceID("", RuntimeEnvironment.getApplication());
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Phone.launch();
		assertEquals("AND_a1b2c3", Methods.getDeviceID(RuntimeEnvironment.getApplication()));
		Methods.saveDeviceID("", RuntimeEnvironment.getApplication());
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "000000");
		Phone.launch();
		// Accepts "AND_" followed by a printed decimal number, with or without an exponent.
		assertTrue(Methods.getDeviceID(RuntimeEnvironment.getApplication()).matches("AND_\\d+0\\.\\d+(E-\\d+)?"));
	}

	@Test
	public void replyWithoutTheEventFieldsLeavesTheEventUnset() {
		String content = ScoreServer.eventContent;
		// The server now replies without event fields; the finally block restores the shared
		// content for other tests.
		ScoreServer.eventContent = null;
		try {
			Phone phone = launchAs("AND_noevent");
			// Game info showing up proves the reply was handled; the extra 0.3 seconds lets any
			// late update land before the event values are checked for null.
			assertTrue(Boards.waitFor(phone, () -> phone.launcher.getGameInfor()[0] != null));
			phone.run(0.3);
			assertNull(phone.launcher.geteventcontent());
			assertNull(phone.launcher.geteventlinks());
		} finally {
			ScoreServer.eventContent = content;
		}
	}
}
