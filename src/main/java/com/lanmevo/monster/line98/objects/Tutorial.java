/*
 * Shows a two-page how-to-play overlay on top of the play screen. Every touch on the group
 * advances the page counter id. Page 1 draws the first image; page 2 draws the second and adds a
 * close button. Reaching page 3, or pressing close, calls the screen's ready() and removes the
 * overlay.
 */
package com.lanmevo.monster.line98.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.lanmevo.monster.line98.screens.PlayScreen;

public class Tutorial extends Group{
    float width = 320;
    float height = 320;
    Texture image1, image2;
    Skin skin;
    TextureAtlas buttonAtlas;
    Button closeButton, nextButton;
    PlayScreen screen;
    /**
     * Page counter: 1 and 2 are drawn, and 3 ends the tutorial in act().
     */
    int id;
    public Tutorial(PlayScreen screen) {
        this.screen = screen;
        id = 1;
        image1 = new Texture(Gdx.files.internal("how-to-play-1.png"));
        image2 = new Texture(Gdx.files.internal("how-to-play-2.png"));
        skin = new Skin();
        buttonAtlas = new TextureAtlas(Gdx.files.internal("buttons.pack"));
        // Linear filtering keeps the button regions smooth when scaled.
        for(Texture t: buttonAtlas.getTextures()){
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        // Registers the atlas regions by name so createButton can look up the close drawables.
        skin.addRegions(buttonAtlas);

        closeButton = createButton("btn-close", "btn-close");
        closeButton.setSize(40, 40);
        // In a 320x320 overlay, 270 + 40 leaves a 10-unit margin at the top-right corner.
        closeButton.setPosition(270, 270);
        addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ++id;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        closeButton.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ready();
                remove();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Hands control back to the play screen once the overlay is dismissed by either route.
     */
    public void ready() {
        screen.ready();
    }

    public Button createButton(String up, String down) {
        return new Button(skin.getDrawable(up), skin.getDrawable(down));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (id == 3) {
            ready();
            remove();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The images are drawn before super.draw, so the close button child renders on top; the
        // button joins the group only once page 2 is reached.
        switch (id) {
            case 1:
                batch.draw(image1, getX(), getY(), getWidth(), getHeight());
                break;

            case 2:
                addActor(closeButton);
                batch.draw(image2, getX(), getY(), getWidth(), getHeight());
                break;

        }
        super.draw(batch, parentAlpha);
    }


}
