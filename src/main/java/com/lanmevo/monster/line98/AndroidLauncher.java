/*
 * Hosts the libGDX game in an Android activity and answers the platform calls the game makes
 * through ConnectInterface: ads, sharing, store links, server sync, analytics and Play Games.
 * onCreate stacks the game view under a bottom-centred banner and ensures a device ID. It then
 * fires four asynchronous POSTs for high score, coins, game info and event, and sets up analytics
 * and the Play Games helper. Each response is written from the network callback into a field that
 * a matching getter later returns, so getters give 0 or null until their reply has arrived.
 * Methods that touch views or start activities mostly post their work with runOnUiThread, so they
 * can be called from a non-UI thread.
 */
package com.lanmevo.monster.line98;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.lanmevo.monster.line98.facebook.InviteFacebookActivity;
import com.lanmevo.monster.line98.interfaces.ConnectInterface;

import java.io.File;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements ConnectInterface, GameHelper.GameHelperListener {

	/**
	 * Created and given its first load in onCreate; showAdInters reuses this one instance for
	 * every later show or reload.
	 */
	private InterstitialAd admobInterstitialAd;
	/**
	 * Added once to the layout in onCreate; afterwards only its visibility changes, through
	 * showAdmobAd.
	 */
	private AdView adview;
	/**
	 * Static and null until showGA runs in onCreate, after which any class can reach the analytics
	 * instance and its tracker.
	 */
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	private File cacheDir;
	/**
	 * Parsed from the "high_score" field by getHightScore's callback; stays 0 until that reply
	 * arrives.
	 */
	private float bestNo;
	/**
	 * Raw body of whichever server reply came last, or "failed"; all five POST callbacks overwrite
	 * this one field.
	 */
	private String status;
	private String currentVersion;
	/**
	 * Filled by initInfor in this order: server_version, update_ask, must_update, update_pack,
	 * push_message; every slot is null until an "OK" reply.
	 */
	private String[] resultgetinfor = new String[5];
	private String eventcontent;
	private String eventlink;
	/**
	 * Parsed from the "money" field by getCoins's callback; 0 until then.
	 */
	private int coinserver;
	/**
	 * Built once in onCreate; onStart, onStop and onActivityResult forward to it, so they rely on
	 * onCreate having run first.
	 */
	private GameHelper gameHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window requests must come before setContentView, which runs further down, or
		// requestWindowFeature throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		admobInterstitialAd = new InterstitialAd(this);
		admobInterstitialAd.setAdUnitId(Constant.ADMOB_INTERS);

		// Banner and interstitial each get their own request object.
		AdRequest adRequestBanner = new AdRequest.Builder().build();
		AdRequest adRequestInters = new AdRequest.Builder().build();

		admobInterstitialAd.loadAd(adRequestInters);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(Constant.ADMOB_BANNER);
		adview.loadAd(adRequestBanner);

		RelativeLayout layout = new RelativeLayout(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// initializeForView returns the game's view instead of installing it as the content view,
		// so it can share one layout with the banner.
		View gameView = initializeForView(new MainStarter(this), cfg);

		RelativeLayout.LayoutParams adParamsMenu = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, // Width of
																															// LayoutParams
				RelativeLayout.LayoutParams.WRAP_CONTENT); // Height of
															// LayoutParams

		adParamsMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // Rule that
																	// aligns
																	// the view
																	// at Bottom

		adParamsMenu.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Children draw in the order they are added, so the banner added second sits on top of the
		// game view.
		layout.addView(gameView);
		layout.addView(adview, adParamsMenu); // Add the AdMob at the bottom of
												// the screen

		showAdmobAd(true);

		// Must run before the four requests below, because each one sends the device ID and folds
		// it into its checksum.
		generateDeviceID();

		// Each of these returns at once; its reply arrives later on a network callback and fills
		// the fields read by the getters.
		getHightScore();

		getCoins();

		initInfor();

		initEvent();

		setContentView(layout);

		String hash = getPackageInfo(); // lấy hash cua ung dung

		if (hash.equals(Constant.KEY_SECU)) {
		}
		
		// Creates the static analytics objects and sends the launch event.
		showGA();
		
		// setup(this) registers this activity as the listener that receives onSignInSucceeded and
		// onSignInFailed.
		if (gameHelper == null) {
			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			gameHelper.enableDebugLog(true);
		}

		gameHelper.setup(this);
	}

	@Override
	public void inviteFacebookFriend() {
		// Opens the invite screen as its own activity; no result is read back.
		Intent intent = new Intent(this, InviteFacebookActivity.class);
		startActivity(intent);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Cached hash; stays empty when the lookup throws or the package has no signatures.
	 */
	private String mHash = "";

	/**
	 * Takes the first signing certificate of the named package, digests it with SHA and
	 * Base64-encodes the digest; any exception, such as the package not being installed, leaves
	 * mHash as it was.
	 */
	private String getPackageInfo() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo("vn.weplay.rushrunning", PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;

			if (signatures.length == 0)
				return mHash;

			Signature signature = signatures[0];

			MessageDigest md = MessageDigest.getInstance("SHA");
			md.update(signature.toByteArray());

			// Base64.DEFAULT appends a line break, so trim() is needed before the result is
			// compared to a stored key.
			String signatureBase64 = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			mHash = signatureBase64.trim();
		} catch (Exception ignored) {
		}

		return mHash;
	}

	@Override
	public void rateApp() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The market scheme opens this app's own store page, built from getPackageName().
				Intent rateuintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				startActivity(rateuintent);

			}
		});

	}

	@Override
	public void share(int score) {
	}

	@Override
	public void showMoregames() {
		// Opens the publisher's store listing in whatever app handles the link.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=LanmeVo"));
		startActivity(intent);
	}

	@Override
	public void showDialogRate() {

	}

	@Override
	public void fanpageDirect() {

	}

	@Override
	public void direct2OtherGame() {

	}

	@Override
	public void showAdmobAd(final boolean isShow) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// GONE rather than INVISIBLE removes the banner from layout, so it takes no space
				// when hidden.
				if (isShow) {
					adview.setVisibility(View.VISIBLE);
				} else {
					adview.setVisibility(View.GONE);
				}

			}
		});

	}

	@Override
	public void showAdInters() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the cached interstitial when it is loaded; otherwise a fresh request is
				// started on the same instance.
				if (admobInterstitialAd.isLoaded()) {
					admobInterstitialAd.show();
				} else {

					AdRequest adRequest = new AdRequest.Builder().build();
					admobInterstitialAd.loadAd(adRequest);
					admobInterstitialAd.show();
				}
			}

		});
	}

	@Override
	public void shareImg() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				boolean isCapturedOK = true;
				if (isCapturedOK) {
					// string to image path
					File fileImageCapurted = new File(Gdx.files.getExternalStoragePath() + getString(R.string.app_name) + "/",
							getString(R.string.app_name) + ".png");

					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("image/jpeg");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileImageCapurted));
					startActivity(Intent.createChooser(sharingIntent, "Share to "));
				} else {
					// share by text..
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name);
					sharingIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name + ": " + "https://play.google.com/store/apps/details?id=" + getPackageName());
					startActivity(Intent.createChooser(sharingIntent, "Share to "));
				}
			}
		});

	}

	@Override
	public String createDir() {

		// With external storage mounted the folder is named after the app; otherwise the app's
		// private cache directory is used.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			this.cacheDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		} else {
			this.cacheDir = getApplicationContext().getCacheDir();
		}
		if (!this.cacheDir.exists()) {
			// mkdirs also creates any missing parent folders; its boolean result is not checked.
			this.cacheDir.mkdirs();
		}
		// Returns the app name, not the full path held in cacheDir.
		return getString(R.string.app_name);
	}

	@Override
	public String creatPath() {
		return getString(R.string.app_name);

	}

	@Override
	public void followus() {

	}

	@Override
	public void showHightScore() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Builds the same signed parameters the POSTs use, but as a GET query, e.g.
				// URL_GET?device_id=D&game_id=G&request_id=R&checksum=MD5(G+R+D+SECRET_KEY).
				String lvDevice_id = Methods.getDeviceID(getApplicationContext());
				String lvRequestID = Methods.getRequestID(getApplicationContext()); // request_id
				String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext())
						+ Constant.SECRET_KEY;
				String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

				String urlString = Constant.URL_GET + "?device_id=" + lvDevice_id + "&game_id=" + Constant.GAME_ID + "&request_id=" + lvRequestID
						+ "&checksum=" + lvChecksum;
				// The URL is handed over through Constant, so it must be stored before OpenUrl
				// starts and reads it.
				Constant.seturlString(urlString);
				Intent intent = new Intent(AndroidLauncher.this, OpenUrl.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Keeps a stored device ID if one exists; otherwise it tries the advertising ID, then falls
	 * back to request ID plus a random double, and saves the result with an AND_ prefix.
	 */
	private void generateDeviceID() {
		String sDeviceID = Methods.getDeviceID(getApplicationContext());
		if (sDeviceID == null || sDeviceID.trim().length() <= 0) {
			String pDeviceID = Methods.getDeviceID(getApplicationContext());

			if (pDeviceID == null || pDeviceID.trim().length() <= 0) {
				pDeviceID = Methods.getAdvertisementID(getApplicationContext());

				// An advertising ID that is blank, begins with 000 or reads unknown is rejected;
				// e.g. request ID 1234 and random 0.5 give AND_12340.5.
				if (pDeviceID == null || pDeviceID.trim().length() <= 0 || pDeviceID.startsWith("000") || pDeviceID.equalsIgnoreCase("unknown")) {
					double init1 = Math.random();
					String sTime = Methods.getRequestID(getApplicationContext());
					pDeviceID = sTime + String.valueOf(init1);
				}

				sDeviceID = "AND_" + pDeviceID;
				Methods.saveDeviceID(sDeviceID, getApplicationContext());
			}
		}
	}

	@Override
	public float getbestScore() {
		// Returns the last value parsed from the server, or 0 before any reply.
		return bestNo;
	}

	@Override
	public void getHightScore() {
		// The checksum is an MD5 over game ID, request ID, device ID and secret key concatenated
		// in that order, the same recipe every request here uses.
		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "runner_get_high_score"); // ten
															// action
		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		// The map is sent as a form-encoded body.
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {

				status = httpResponse.getResultAsString();
				JSONObject lvObjResponse = null;
				try {
					lvObjResponse = new JSONObject(status);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				try {
					// The score arrives as a string; e.g. "1520" becomes 1520.0f.
					String lvResult = lvObjResponse.getString("high_score");
					if (lvResult != null) {
						bestNo = Float.valueOf(lvResult);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});
	}

	@Override
	public void upHighScore(String hightscore) {

		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "runner_save_high_score"); // ten action
		parameters.put("high_score", hightscore);
		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				status = httpResponse.getResultAsString();
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});

	}

	@Override
	public void showbannerplay() {
	}

	@Override
	public void hidebannerplay() {
	}

	@Override
	public void showbannermenu() {

	}

	@Override
	public void hidebannermenu() {
	}

	@Override
	public boolean checkconnectinternet() {

		// Checks Wi-Fi, then mobile, then the active network, and returns true as soon as any one
		// is connected.
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		// getNetworkInfo returns null for a network type the device lacks, hence each null check.
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void showAdColony() {
	}

	@Override
	public String[] getGameInfor() {
		// Returns the field itself, so the caller sees slots that a later reply fills in.
		return resultgetinfor;
	}

	// get game information
	@SuppressLint("DefaultLocale")
	public void initInfor() {
		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);
		parameters.put("action", "runner_get_game_info");

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {

				status = httpResponse.getResultAsString();
				JSONObject lvObjResponse = null;
				try {
					lvObjResponse = new JSONObject(status);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					String lvResult = lvObjResponse.getString("result");
					if (lvResult != null) {
						if (lvResult.toUpperCase().equals("OK")) {
							// getString throws on a missing key, which stops the fill midway and
							// leaves the earlier slots set and the later ones as they were.
							resultgetinfor[0] = lvObjResponse.getString("server_version");
							resultgetinfor[1] = lvObjResponse.getString("update_ask");
							resultgetinfor[2] = lvObjResponse.getString("must_update");
							resultgetinfor[3] = lvObjResponse.getString("update_pack");
							resultgetinfor[4] = lvObjResponse.getString("push_message");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});
	}

	@Override
	public void showurl(final String _urlString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the same hand-off through Constant as showHightScore before OpenUrl starts.
				Constant.seturlString(_urlString);
				Intent intent = new Intent(AndroidLauncher.this, OpenUrl.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void updatepack(final String _string) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Opens any URI string Android can resolve through ACTION_VIEW.
				Intent updatepack = new Intent(Intent.ACTION_VIEW, Uri.parse(_string));
				startActivity(updatepack);

			}
		});
	}

	@Override
	public String getcurrentVersion() {

		// A single space is returned if this app's own package lookup fails.
		currentVersion = " ";
		try {
			PackageInfo packageInfo;
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			currentVersion = packageInfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersion;
	}

	@SuppressLint("DefaultLocale")
	public void initEvent() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "runner_get_event_info");

		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {

				status = httpResponse.getResultAsString();
				JSONObject lvObjResponse = null;
				try {
					lvObjResponse = new JSONObject(status);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				try {
					String lvResult = lvObjResponse.getString("result");
					if (lvResult != null) {
						if (lvResult.toUpperCase().equals("OK")) {
							eventcontent = lvObjResponse.getString("event_content");
							eventlink = lvObjResponse.getString("event_link");
							Gdx.app.log("XXXXX", eventcontent);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});
	}

	@Override
	public String geteventcontent() {
		// Null until initEvent's reply has been parsed.
		return eventcontent;
	}

	@Override
	public String geteventlinks() {
		return eventlink;
	}

	@Override
	public void getCoins() {
		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "runner_get_money"); // ten
														// action
		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {

				status = httpResponse.getResultAsString();
				JSONObject lvObjResponse = null;
				try {
					lvObjResponse = new JSONObject(status);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				try {
					// The coin count arrives as a string; e.g. "250" becomes 250.
					String lvResult = lvObjResponse.getString("money");
					if (lvResult != null) {
						coinserver = Integer.valueOf(lvResult);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});
	}

	@Override
	public void upcoins(String coins) {
		// Same signed POST as upHighScore with the action and value key swapped; only status
		// records the reply.
		String lvRequestID = Methods.getRequestID(getApplicationContext());
		String lvCheckString = Constant.GAME_ID + lvRequestID + Methods.getDeviceID(getApplicationContext()) + Constant.SECRET_KEY;
		String lvChecksum = Methods.getMD5EncryptedStrings(lvCheckString);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("action", "runner_save_money"); // ten action
		parameters.put("money", coins);
		parameters.put("device_id", Methods.getDeviceID(getApplicationContext()));
		parameters.put("game_id", Constant.GAME_ID);
		parameters.put("request_id", lvRequestID);
		parameters.put("checksum", lvChecksum);

		Net.HttpRequest httpPost = new Net.HttpRequest("POST");
		httpPost.setUrl(Constant.URL_POST);
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				status = httpResponse.getResultAsString();
			}

			@Override
			public void failed(Throwable t) {
				status = "failed";
			}

			@Override
			public void cancelled() {

			}
		});

	}

	@Override
	public int getcoinserver() {
		return coinserver;
	}
	public void showGA(){
		 analytics = GoogleAnalytics.getInstance(this);
		 // The dispatch period is in seconds, so hits are batched and sent every 30 minutes.
		 analytics.setLocalDispatchPeriod(1800);
		 
		 tracker = analytics.newTracker(Constant.GOOGLE_ANLYSTIC_ID);        
		 tracker.enableExceptionReporting(true);
		 tracker.enableAdvertisingIdCollection(true);
		 // Auto activity tracking records screen views for activities without explicit calls.
		 tracker.enableAutoActivityTracking(true);
		// Set screen name
		 tracker.setScreenName(getString(R.string.app_name)); 

		 // Send a launch event
		 tracker.send(new HitBuilders.EventBuilder() 
		    .setAction("launching")
		    .setLabel("submit")
		    .build()
		  );
	}

	@Override
	public void onStart() {
		super.onStart();
		// The helper needs onStart to connect and onStop to disconnect in step with the activity.
		gameHelper.onStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// Forwarding lets the helper finish a sign-in resolution or notice a sign-out made from
		// the leaderboard or achievements screen.
		gameHelper.onActivityResult(request, response, data);
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public boolean getSignedInGPGS() {
		// Reports the helper's current state; it is false while a connection is still in progress.
		return gameHelper.isSignedIn();
	}

	@Override
	public void loginGPGS() {
		// The catch only covers posting the runnable; exceptions thrown inside run are not caught
		// here.
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
		}
	}

	@Override
	public void submitScoreGPGS(final int score) {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Submits through the helper's client to the one leaderboard ID in Constant.
					Games.Leaderboards.submitScore(gameHelper.getApiClient(), Constant.GPGS_LEADER_BOARD, score);
				}
			});
		} catch (final Exception ex) {
		}
	}

	@Override
	public void unlockAchievementGPGS(final String achievementId) {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The achievement ID is passed through unchanged from the caller.
					Games.Achievements.unlock(gameHelper.getApiClient(), achievementId);
				}
			});
		} catch (final Exception ex) {
		}
	}

	@Override
	public void getLeaderboardGPGS() {
		// Request codes 100 and 101 come back through onActivityResult to the helper; when signed
		// out and not connecting, sign-in starts instead, and while connecting nothing happens.
		if (gameHelper.isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), Constant.GPGS_LEADER_BOARD), 100);
		} else if (!gameHelper.isConnecting()) {
			loginGPGS();
		}
	}

	@Override
	public void getAchievementsGPGS() {
		if (gameHelper.isSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 101);
		} else if (!gameHelper.isConnecting()) {
			loginGPGS();
		}
	}



}
