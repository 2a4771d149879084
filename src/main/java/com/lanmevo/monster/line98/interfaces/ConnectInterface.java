/*
 * Declares every request the game core can hand to its platform side: ads and banners, links and
 * rating, sharing and invites, coin and score sync, leaderboards and achievements, and a
 * connectivity check. Most calls return nothing. A few return data back to the game: paths,
 * version and event strings, an info array, a best score as float, a server coin count as int, and
 * sign-in and connection flags.
 */
package com.lanmevo.monster.line98.interfaces;

/**
 * Calls the game makes out to its host, the Android launcher.
 */
public interface ConnectInterface {
    void showAdColony();
    void showurl(String url);
    void direct2OtherGame();
    void fanpageDirect();
    void inviteFacebookFriend();
    void shareImg();
    void share(int score);
    String createDir();
    String creatPath();
    void rateApp();
    void showHightScore();
    void upcoins(String coins);
    void upHighScore(String highScore);
    void getHightScore();
    float getbestScore();
    void getCoins();
    void showMoregames();
    boolean checkconnectinternet();
    void showAdInters();
    String[] getGameInfor();
    void updatepack(String packName);
    String geteventlinks();
    String geteventcontent();
    void followus();
    String getcurrentVersion();
    void showDialogRate();
    void showbannermenu();
    void hidebannermenu();
    void showbannerplay();
    void hidebannerplay();
    void getLeaderboardGPGS();
    void getAchievementsGPGS();
    void unlockAchievementGPGS(String code);
    void submitScoreGPGS(int high);
    boolean getSignedInGPGS();
    void loginGPGS();
    int getcoinserver();
    void showAdmobAd(boolean isTop);
}
