/*
 * Keeps the best score and a first-play flag in a preferences store, writing defaults of 0 and
 * true when the keys are absent. setHighscore stores and flushes a score only when it beats the
 * stored one.
 */
package com.lanmevo.monster.line98.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class HighScoreController {
	
	Preferences prefs;
	
	public HighScoreController(){
		prefs = Gdx.app.getPreferences("MonsterLine");
		if (!prefs.contains("highscore")){
			 prefs.putInteger("highscore", 0);
		}
		if (!prefs.contains("first")){
			 prefs.putBoolean("first", true);
		}
	}
	public int getHighscore(){
		return prefs.getInteger("highscore");
	}
	public void setHighscore(int highScore){
		int currHighscore = getHighscore();
		if (highScore > currHighscore){
			prefs.putInteger("highscore", highScore);
			prefs.flush();
		}
	}
	public boolean isFirstTimePlay(){		
		return prefs.getBoolean("first");
	}
	
	public void setFirstTimePlay(boolean first){
		// The value is only put here, not flushed.
		prefs.putBoolean("first", first);
	}
}
