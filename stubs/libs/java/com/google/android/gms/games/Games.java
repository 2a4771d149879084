/*
 * Scores and unlocks are only logged and kept in these in-memory collections, never sent to Play
 * Games as the real API does.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play games services: scores and achievements sent are logged and kept in
 * memory, and the leaderboard and achievement screens are Intents.
 */
public final class Games {

	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final AchievementsApi Achievements = new AchievementsApi();

	public static final class LeaderboardsApi {
		/** the best score submitted to each leaderboard */
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public synchronized void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Log.i("Games", "score " + score + " submitted to " + leaderboardId);
			Long best = scores.get(leaderboardId);
			if (best == null || score > best) {
				scores.put(leaderboardId, score);
			}
		}

		public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
		}
	}

	public static final class AchievementsApi {
		public final Set<String> unlocked = new HashSet<String>();

		public synchronized void unlock(GoogleApiClient apiClient, String achievementId) {
			Log.i("Games", "achievement " + achievementId + " unlocked");
			unlocked.add(achievementId);
		}

		public Intent getAchievementsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
