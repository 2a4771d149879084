/*
 * Shows a modal overlay where the player picks one of two board images, saved as the boolean
 * "theme" in the "MonsterLine" preferences. The constructor loads the two button images and calls
 * setup, which stacks a full-screen shadow, a panel, two choice buttons and a close button. The
 * button showing themepress marks the current choice: themeclick1 stands for playscreen/square.png
 * and themeclick2 for playscreen/main_board.png. Each click swaps the buttons' images, replaces
 * the static PlayScreen.board texture and writes the preference.
 */
package com.lanmevo.monster.line98.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanmevo.monster.line98.objects.WorldController;
import com.lanmevo.monster.line98.screens.PlayScreen;
import com.lanmevo.monster.line98.utils.C;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;

public class Theme extends Group {

    ButtonLight background;
    Label.LabelStyle style;
    BitmapFont font;
    ButtonLight shadow;
    ButtonLight exit;
    ButtonLight themeclick1;
    ButtonLight themeclick2;
    ButtonLight bgtheme;

    WorldController controller;
    TextureAtlas atlas;
    /**
     * Both buttons share these two instances, and the listeners test them with ==, so a button
     * must hold these exact objects for the checks to work.
     */
    TextureRegion theme, themepress;
    Preferences prefs;

    public Theme(TextureAtlas atlas, WorldController controller) {
        this.controller = controller;
        this.atlas = atlas;
        // Preferences.getBoolean returns false for a missing key, so on first run main_board
        // counts as chosen and themeclick2 starts highlighted.
        prefs = Gdx.app.getPreferences("MonsterLine");
        theme = new TextureRegion(new Texture("normal-theme.png"));
        themepress = new TextureRegion(new Texture("choose-theme.png"));

        setup();
    }

    public void setup() {
        shadow = new ButtonLight(100, 100, new TextureRegion(new Texture("shadow.png")), true);
        shadow.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        shadow.setOrigin(shadow.getWidth() / 2f, shadow.getHeight() / 2f);
        addActor(shadow);
        background = new ButtonLight(100, 100, new TextureRegion(new Texture("board-theme.png")), true);
        background.setSize(C.ratioX * 449f, C.ratioY * 348f);
        background.setOrigin(background.getWidth() / 2f, background.getHeight() / 2f);
        addActor(background);
        // Vertically the panel is offset by a third of its height rather than half, so at ratio 1
        // with SCREEN_H 800 its bottom is at 400 - 116 = 284 and its centre sits 58 units above
        // the screen's.
        background.setPosition(AppSettings.SCREEN_W / 2f - background.getWidth() / 2f, AppSettings.SCREEN_H / 2f - background.getHeight() / 3f);
        if (!prefs.getBoolean("theme")) {
            themeclick1 = new ButtonLight(100, 100, theme, true);
        } else {
            themeclick1 = new ButtonLight(100, 100, themepress, true);
        }
        themeclick1.setSize(C.ratioX * 64f, C.ratioY * 64f);
        themeclick1.setOrigin(themeclick1.getWidth() / 2f, themeclick1.getHeight() / 2f);
        addActor(themeclick1);
        // With button width w, themeclick1 spans from the panel centre minus 2w to minus w and
        // themeclick2 starts at plus w, leaving a 2w gap centred on the panel; at ratio 1, w = 64.
        themeclick1.setPosition(background.getX() + background.getWidth() / 2f - themeclick1.getWidth() * 2f, background.getY() + C.ratioY * 30f);
        themeclick1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                PlayScreen.controller.click();
                // A non-highlighted button selects the square board; clicking the one already
                // highlighted runs the else branch and switches to main_board, so each click
                // toggles.
                if (themeclick1.getTextureRegion() == theme) {
                    // The old board texture is disposed before the new one replaces it so its
                    // memory is released; this needs PlayScreen.board to be set already.
                    PlayScreen.board.dispose();
                    PlayScreen.board = new Texture(Gdx.files.internal("playscreen/square.png"));
                    themeclick1.setTextureRegion(themepress, true);
                    themeclick2.setTextureRegion(theme, true);
                    // flush writes the change at once so setup reads the same choice the next time
                    // the overlay is built.
                    prefs.putBoolean("theme", true);
                    prefs.flush();
                } else {
                    PlayScreen.board.dispose();
                    PlayScreen.board = new Texture(Gdx.files.internal("playscreen/main_board.png"));
                    themeclick1.setTextureRegion(theme, true);
                    themeclick2.setTextureRegion(themepress, true);
                    prefs.putBoolean("theme", false);
                    prefs.flush();
                }
            }
        });
        // The condition is the reverse of the one for themeclick1, so exactly one of the two
        // buttons starts with themepress.
        if (prefs.getBoolean("theme")) {
            themeclick2 = new ButtonLight(100, 100, theme, true);
        } else {
            themeclick2 = new ButtonLight(100, 100, themepress, true);
        }
        themeclick2.setSize(C.ratioX * 64f, C.ratioY * 64f);
        themeclick2.setOrigin(themeclick2.getWidth() / 2f, themeclick1.getHeight() / 2f);
        addActor(themeclick2);
        themeclick2.setPosition(background.getX() + background.getWidth() / 2f + themeclick2.getWidth(), background.getY() + C.ratioY * 30f);
        themeclick2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                PlayScreen.controller.click();
                // Mirror of the first listener: selecting this button loads main_board and stores
                // false, while the else branch loads the square board and stores true.
                if (themeclick2.getTextureRegion() == theme) {
                    PlayScreen.board.dispose();
                    PlayScreen.board = new Texture(Gdx.files.internal("playscreen/main_board.png"));
                    themeclick2.setTextureRegion(themepress, true);
                    themeclick1.setTextureRegion(theme, true);
                    prefs.putBoolean("theme", false);
                    prefs.flush();
                } else {
                    PlayScreen.board.dispose();
                    PlayScreen.board = new Texture(Gdx.files.internal("playscreen/square.png"));
                    themeclick2.setTextureRegion(theme, true);
                    themeclick1.setTextureRegion(themepress, true);
                    prefs.putBoolean("theme", true);
                    prefs.flush();
                }
            }
        });
        exit = new ButtonLight(100, 100, atlas.findRegion("btn-close"), true);
        exit.setSize(55f * C.ratioX, 58f * C.ratioY);
        exit.setOrigin(exit.getWidth() / 2f, themeclick1.getHeight() / 2f);
        addActor(exit);
        // Puts the close button at the panel's top-right corner, sticking out above the top edge
        // by half its own height.
        exit.setPosition(background.getX() + background.getWidth() - exit.getWidth(),
                background.getY() + background.getHeight() - exit.getHeight() / 2f);
        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                PlayScreen.controller.click();
                // Closing turns board input back on; the menu's Theme button turned it off.
                controller.canClick = true;
                controller.canSelect = true;
                remove();
            }
        });

    }

}
