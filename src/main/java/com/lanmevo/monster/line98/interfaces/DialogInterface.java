/*
 * Lifecycle for an in-game dialog: build its background, buttons, labels and listeners, then show
 * or hide it.
 */
package com.lanmevo.monster.line98.interfaces;

public interface DialogInterface {
    void setUpDialogElements();
    void setUpbg();
    void setUpButton();
    void setUpLabel();
    void setUpButtonLisster();
    void show();
    void hide();
}
