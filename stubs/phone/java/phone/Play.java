/*
 * Drives the game from a JUnit test under Robolectric: it sets the Graph answer for invitable
 * friends, optionally fixes the random seed and saves a starting board in shared preferences,
 * launches the phone, then runs each ";"-separated command of the play property. After each
 * recognised command it advances the phone one second and prints report. The report shows either
 * the Android activity in front (its loaded page or invite list) or the PlayScreen state, read by
 * reflection through field: score, next monsters, the 9×9 grid from row 8 down with state marks,
 * overlays and open dialogs. Unknown commands are printed and skipped without advancing the phone.
 */
package phone;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.facebook.Request;
import com.lanmevo.monster.line98.AndroidLauncher;
import com.lanmevo.monster.line98.dialog.Exit;
import com.lanmevo.monster.line98.dialog.GameOver;
import com.lanmevo.monster.line98.dialog.Theme;
import com.lanmevo.monster.line98.facebook.user.InviteUser;
import com.lanmevo.monster.line98.objects.Monster;
import com.lanmevo.monster.line98.objects.Tutorial;
import com.lanmevo.monster.line98.objects.WorldController;
import com.lanmevo.monster.line98.screens.PlayScreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The start: launches the game on the phone stand-in, lets the splash pass, then carries out the
 * commands in -Dplay (separated by ";"), printing after each what the phone shows.
 * Commands: tap X Y (screen pixels, y down), back, wait SECONDS, click VIEW_ID (a button of the
 * Android screen in front), call METHOD [ARGS] (a call the game makes to the launcher), restart
 * (launches the app again, keeping what it stored). -Dfriends=Ann,Bob gives the Facebook stand-in
 * invitable friends; -Dseed=N makes the deals repeat; -Dmap=... starts with that saved board.
 * Not a test: `mvn test` leaves it out; run it with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Request.GRAPH.put("/me/invitable_friends", friends(System.getProperty("friends", "")));
		if (System.getProperty("seed") != null) {
			MathUtils.random.setSeed(Long.parseLong(System.getProperty("seed")));
		}
		if (System.getProperty("map") != null) {
			RuntimeEnvironment.getApplication().getSharedPreferences("MonsterLine", 0).edit()
					.putString("Map", System.getProperty("map")).commit();
		}
		Phone phone = Phone.launch();
		phone.run(1.5);
		AndroidLauncher launcher = phone.launcher;
		System.out.println("launcher: best score " + launcher.getbestScore() + ", coins " + launcher.getcoinserver()
				+ ", game info " + String.join(" | ", String.valueOf(launcher.getGameInfor()[0]),
						launcher.getGameInfor()[4]) + ", event " + launcher.geteventcontent() + " " + launcher.geteventlinks());
		System.out.println(report(phone, "start"));
		for (String command : System.getProperty("play", "").split(";")) {
			String[] words = command.trim().split("\\s+");
			String answer = "";
			switch (words[0]) {
			case "":
				continue;
			case "tap":
				phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "back":
				phone.back();
				break;
			case "restart":
				phone = Phone.launch();
				phone.run(1.5);
				break;
			case "wait":
				phone.run(Double.parseDouble(words[1]));
				break;
			case "click":
				phone.click(words[1]);
				break;
			case "call":
				String[] args = new String[words.length - 2];
				System.arraycopy(words, 2, args, 0, args.length);
				answer = "answer: " + phone.call(words[1], args) + "\n";
				break;
			default:
				System.out.println("unknown command: " + command.trim());
				continue;
			}
			phone.run(1);
			System.out.println(report(phone, command.trim()).replaceFirst("\n", "\n" + answer));
		}
	}

	/** The Graph API's answer for /me/invitable_friends with these names. */
	static JSONObject friends(String names) throws Exception {
		JSONArray data = new JSONArray();
		for (String name : names.split(",")) {
			if (name.trim().length() > 0) {
				data.put(new JSONObject().put("id", "id-" + name.trim()).put("name", name.trim()).put("picture",
						new JSONObject().put("data", new JSONObject().put("url", "https://example.com/" + name.trim()))));
			}
		}
		return new JSONObject().put("data", data);
	}

	static String report(Phone phone, String command) throws Exception {
		StringBuilder out = new StringBuilder("== " + command + "\n");
		for (String note : phone.notes()) {
			out.append("  ").append(note).append('\n');
		}
		Activity front = phone.front();
		if (front != phone.launcher) {
			out.append("in front: ").append(front.getClass().getSimpleName());
			out.append(android(front)).append('\n');
			return out.toString();
		}
		Screen screen = ((Game) phone.launcher.getApplicationListener()).getScreen();
		out.append("screen: ").append(screen == null ? "none" : screen.getClass().getSimpleName()).append('\n');
		if (!(screen instanceof PlayScreen) || phone.launcher.isFinishing()) {
			return out.toString();
		}
		WorldController controller = PlayScreen.controller;
		out.append("score ").append(((Label) field(screen, "score")).getText()).append("   best ")
				.append(((Label) field(screen, "bestScore")).getText()).append("   next:");
		for (Monster next : (Monster[]) field(PlayScreen.class, "nextMonster")) {
			Object region = next == null ? null : field(next, "currentTexture");
			out.append(' ').append(region instanceof TextureAtlas.AtlasRegion ? ((TextureAtlas.AtlasRegion) region).name.replace("monster-", "") : "-");
		}
		out.append("   undo ").append(controller.undo ? "on" : "off").append("   sound ").append(controller.soundOn ? "on" : "off")
				.append("   board ").append(((FileTextureData) PlayScreen.board.getTextureData()).getFileHandle().name())
				.append('\n');
		out.append("     c0 c1 c2 c3 c4 c5 c6 c7 c8   (B big, s small, * selected, x clearing, m moving)\n");
		for (int r = 8; r >= 0; r--) {
			out.append("  r").append(r).append(' ');
			for (int c = 0; c < 9; c++) {
				Monster m = controller.monsters[c][r];
				out.append(m == null ? " .." : " " + mark(m) + m.type);
			}
			out.append('\n');
		}
		Tutorial tutorial = (Tutorial) field(screen, "tutorial");
		if (tutorial.getStage() != null) {
			out.append("overlay: tutorial page ").append(field(tutorial, "id")).append('\n');
		}
		if (((Group) field(screen, "menuGroup")).getStage() != null) {
			out.append("overlay: menu\n");
		}
		Label hint = (Label) field(screen, "lblexit");
		if (hint != null && hint.getStage() != null && hint.getColor().a > 0) {
			out.append("hint: ").append(hint.getText()).append('\n');
		}
		for (Actor actor : PlayScreen.stage.getActors()) {
			if (actor instanceof Exit || actor instanceof Theme || actor instanceof GameOver) {
				out.append("dialog: ").append(actor.getClass().getSimpleName());
				for (Actor child : ((Group) actor).getChildren()) {
					if (child instanceof Label) {
						out.append(" | ").append(((Label) child).getText());
					}
				}
				out.append('\n');
			}
		}
		return out.toString();
	}

	private static String android(Activity front) throws Exception {
		View root = front.findViewById(android.R.id.content);
		StringBuilder out = new StringBuilder();
		if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) instanceof WebView) {
			String url = shadowOf((WebView) ((ViewGroup) root).getChildAt(0)).getLastLoadedUrl();
			out.append(" loading ").append(url);
			try (InputStream page = new URL(url).openStream()) {
				out.append("\n  page: ").append(new String(page.readAllBytes(), StandardCharsets.UTF_8));
			} catch (Exception e) {
				out.append("\n  page not reached: ").append(e);
			}
		}
		int list = front.getResources().getIdentifier("lstInviteUser", "id", front.getPackageName());
		if (list != 0 && front.findViewById(list) instanceof ListView) {
			ListView friends = front.findViewById(list);
			out.append(" friends:");
			for (int i = 0; friends.getAdapter() != null && i < friends.getAdapter().getCount(); i++) {
				out.append(' ').append(((InviteUser) friends.getAdapter().getItem(i)).getName());
			}
		}
		return out.toString();
	}

	private static char mark(Monster m) {
		switch (m.state) {
		case SELECTED:
			return '*';
		case SMALL:
			return 's';
		case EFFECT:
			return 'x';
		case MOVE:
			return 'm';
		default:
			return 'B';
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner instanceof Class ? null : owner);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
				if (type == null) {
					throw e;
				}
			}
		}
	}
}
