package com.lanmevo.monster.line98;

/**
 * Ids and addresses the launcher uses. The ad, analytics and games ids are placeholders; the score
 * server is the stand-in on this machine (see README).
 */
public class Constant {

	public static final String ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000001";
	public static final String ADMOB_INTERS = "ca-app-pub-0000000000000000/0000000002";
	public static final String GOOGLE_ANLYSTIC_ID = "UA-00000000-1";
	public static final String GPGS_LEADER_BOARD = "LEADERBOARD_ID";

	public static final String GAME_ID = "98";
	public static final String SECRET_KEY = "monster-line-secret";
	// A placeholder that no signing certificate hashes to.
	public static final String KEY_SECU = "NO-SIGNATURE";

	public static final String URL_POST = "http://localhost:18098/api";
	public static final String URL_GET = "http://localhost:18098/highscore";

	// The page OpenUrl shows next.
	private static String urlString = "";

	public static void seturlString(String url) {
		urlString = url;
	}

	public static String geturlString() {
		return urlString;
	}
}
