package com.lanmevo.monster.line98;

import com.badlogic.gdx.Game;
import com.lanmevo.monster.line98.interfaces.ConnectInterface;
import com.lanmevo.monster.line98.screens.LoadingScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The libGDX game. It keeps the Android launcher so screens and dialogs can reach it through
 * getConnectInterfaceListener().
 */
public class MainStarter extends Game {

	private static ConnectInterface connectInterface;

	public MainStarter(ConnectInterface connectInterface) {
		MainStarter.connectInterface = connectInterface;
	}

	public static ConnectInterface getConnectInterfaceListener() {
		return connectInterface;
	}

	@Override
	public void create() {
		// C reads its ratios from AppSettings once, so they are set up before any screen exists.
		AppSettings.setUp();
		setScreen(new LoadingScreen(this));
	}
}
