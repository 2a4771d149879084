/*
 * Drives one monster piece on the 9x9 board as a scene2d actor, switching on its STATE every
 * frame. The game constructor takes a grid cell and converts it to pixels, so every later
 * getX()/getWidth() recovers the cell index. A monster spawns SMALL at scale 0.3 and turns BIG
 * after grow() finishes, which also triggers a score check. MOVE walks a path popped from way one
 * cell per frame, then scores or spawns new monsters. EFFECT runs an explode sequence, after which
 * draw() removes the actor and frees its cell in the controller's grids.
 */
package com.lanmevo.monster.line98.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lanmevo.monster.line98.utils.MyStack;
import com.lanmevo.monster.line98.utils.Node;

public class Monster extends Actor {

    public enum STATE {
        SELECTED, MOVE, SMALL, BIG, EFFECT, NULL
    }

    TextureRegion big, small, selecte, effect;
    TextureRegion[] explorFrames;
    TextureRegion currentFrame, currentTexture;
    Animation explorAnimation;
    public STATE state;
    public MyStack  way;
    Image explore;
    Node temp;
    public boolean isFinishGrow;
    boolean isAnimationFinish;
    WorldController worldController;
    float stateTime;
    int[][] indexMap;
    public boolean isSelected;
    Sound sound;
    Sound monster_down;
    Sound exploreSound;
    boolean soundOn;
    public int type;
    /**
     * Seconds to wait before the explode sequence starts; 0 by default.
     */
    float delayeff = 0;
    public boolean checkkillsmall;
    public Monster(TextureRegion big, TextureRegion small, TextureRegion effect,TextureRegion selecte,
                   float x, float y, float w, float h, int[][] indexMap, int type, WorldController worldController, Sound sound, Sound monster_down, Sound exploreSound, boolean soundOn) {
        this.selecte = selecte;
        this.big = big;
        this.small = small;
        this.effect = effect;
        this.type = type;
        this.sound = sound;
        this.monster_down = monster_down;
        this.exploreSound = exploreSound;
        setPosition(x, y);
        setSize(w,h);
        setOrigin((int)getWidth()/2, (int)getHeight()/2);
        setScale(0.3f);
        state = STATE.SMALL;
        isAnimationFinish = false;
        isFinishGrow = false;
        this.indexMap = indexMap;
        this.worldController = worldController;
        initAnimation();
        // x and y arrive as grid units and are multiplied by the size here, e.g. cell (2,3) with a
        // 40x40 size lands at pixel (80,120).
        setBounds(getX() * getWidth(), getY() * getHeight(), getWidth(), getHeight());
        this.soundOn = soundOn;
    }

    /**
     * Display-only variant with no controller, grid or sounds: state NULL leaves act() idle, and
     * draw() just renders currentTexture.
     */
    public Monster(TextureRegion big,TextureRegion selecte, float w, float h) {
        currentTexture = big;
        this.selecte = selecte;
        setSize(w, h);
        setOrigin((int) getWidth() / 2, (int) getHeight() / 2);
        setScale(1f);
        state = STATE.NULL;
        setBounds(getX() * getWidth(), getY() * getHeight(), getWidth(), getHeight());
    }

    /**
     * The new region lasts only in SELECTED, MOVE and NULL states, because draw() overwrites
     * currentTexture every frame in BIG, SMALL and EFFECT.
     */
    public void ChangeTextureRegion(TextureRegion region)
    {
        currentTexture = region;
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        if (state == STATE.MOVE) {
            // temp keeps the last popped node, so way must hold at least one node when move() is
            // called, or the final cell is unknown.
            if (way.isEmpty()) {
                if (!worldController.canGetScore(temp.x, temp.y)) {
                    // free cells left on the 9x9 board
                    int num = 81 - worldController.getNumBalls();
                    // With 79 monsters, 2 cells are free and 2 spawn; with 80 or more, at most one
                    // is free and the game ends. Normal turns are capped at 3.
                    if (num <= 1) {
                        worldController.setGameOver();
                    } else {
                        if (num >= 3) {
                            num = 3;
                        }
                        worldController.genMonster(num);
                        state = STATE.BIG;
                        if (soundOn)
                            monster_down.play();
                        setScale(1f);
                    }
                }
                // Input is re-enabled whether or not the move scored.
                worldController.canClick = true;
                setScale(1f);
            }
            else {
                // One node per frame: setPosition takes grid units, then setBounds turns them into
                // pixels, so the piece hops cell by cell.
                temp = way.pop();
                setPosition(temp.x, temp.y);
                setBounds(getX() * getWidth(), getY() * getHeight(), getWidth(), getHeight());
            }
        }

        if (state == STATE.EFFECT) {
            currentTexture = effect;
            // Both custom actions return true, so each finishes at once and the sequence moves on;
            // the last one tells draw() the actor can be removed.
            addAction(Actions.sequence(Actions.delay(delayeff),
                    Actions.scaleTo(2.2f, 2.2f, 0.3f),
                    Actions.alpha(0, 0.1f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            if (soundOn)
                                exploreSound.play();
                            return true;
                        }
                    },
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            isAnimationFinish = true;
                            return true;
                        }
                    })
            );
        }

        if (state == STATE.SMALL) {
            // isFinishGrow is set by grow()'s action; only then is the cell marked 2 and a line
            // check run at it.
            if (isFinishGrow) {
                state = STATE.BIG;
                worldController.indexMap[(int)(getX()/getWidth())][(int)(getY()/getHeight())] = 2;
                worldController.canGetScore((int)(getX()/getWidth()), (int)(getY()/getHeight()));
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // SELECTED, MOVE and NULL have no case and keep whatever texture was last set.
        switch (state) {
        case BIG:
            currentTexture = big;
            setScale(1);
            break;

        case SMALL:
            currentTexture = small;
            break;

        case EFFECT:
            currentTexture = effect;
            // Removal waits for the sequence started in act() to finish. Both the controller's
            // monster slot and this grid's cell are cleared, indexed from the current pixel
            // position.
            if (isAnimationFinish) {
                remove();
                worldController.monsters[(int) (getX() / getWidth())][(int) (getY() / getHeight())] = null;
                indexMap[(int)(getX() / getWidth())][(int)(getY() / getHeight())] = 0;
            }
            break;
        }
        // Drawn 5% of the size right of and above the actor position, scaled around the centre
        // origin.
        if (currentTexture != null)
            batch.draw(currentTexture, getX() + 0.05f*getWidth(), getY() + 0.05f*getHeight(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

    }

    public void moveTo(int x_a, int y_a) {
        // Frees the old cell, converts the new cell to pixels the same way the constructor does,
        // and marks it 2.
        indexMap[(int)(getX() / getWidth())][(int)(getY() / getHeight())] = 0;
        setPosition(x_a, y_a);
        setBounds(getX()*getWidth(), getY()*getHeight(), getWidth(), getHeight());
        indexMap[x_a][y_a] = 2;
    }

    /**
     * Scales from 0.3 to 0.9 over 0.3 s. The trailing action returns false, so it keeps running
     * and keeps isFinishGrow set, which act() reads to switch to BIG.
     */
    public void grow() {
        addAction(
                Actions.sequence(
                        Actions.scaleTo(0.9f, 0.9f, 0.3f),
                        new Action(){

                            @Override
                            public boolean act(float v) {
                                isFinishGrow = true;
                                return false;
                            }
                        }
                )
        );
    }


    public void setEffect() {
        state = STATE.EFFECT;
    }

    public boolean isSelected() {
        return (state == STATE.SELECTED);
    }




    public void setSelected() {
        isSelected = true;
        state = STATE.SELECTED;
        currentTexture = selecte;
        // Clearing first stops any grow or explode sequence. The pulse then alternates between 1.2
        // and 0.85 scale every half second until deSelect() clears it.
        clearActions();
        addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f,1.2f,.5f),Actions.scaleTo(0.85f,0.85f,.5f))));
        if(soundOn)
        sound();
    }

    public void turnOffSound() {
        soundOn = false;
    }

    public void turnOnSound() {
        soundOn = true;
    }

    /**
     * NULL has no draw case, so the big texture set here stays until the next state change.
     */
    public void deSelect() {
        isSelected = false;
        state = STATE.NULL;
        currentTexture = big;
        this.clearActions();
        setScale(1f);
    }

    public void setBig() {
        state = STATE.BIG;
    }

    public void move() {
        state = STATE.MOVE;
    }

    /**
     * A single-frame animation of the effect texture with a 0.3 s frame time; stateTime restarts
     * at 0.
     */
    public void initAnimation() {
        explorFrames = new TextureRegion[1];
        explorFrames[0] = effect;
        explorAnimation = new Animation(0.3f, explorFrames);
        stateTime = 0f;
    }

    public int getType() {
        return type;
    }

    public void sound(){
        sound.play();
    }

}
