package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.lanmevo.monster.line98.AndroidLauncher;
import com.lanmevo.monster.line98.interfaces.ConnectInterface;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone. It launches AndroidLauncher under Robolectric with the score server
 * stand-in running, plays the OS's part for the game's GL surface (480 x 800, one frame at a time,
 * as the GL thread would), delivers taps in screen pixels and the BACK key, and brings up the
 * project's own activities the app starts. What else the app starts, the toasts it shows and the
 * stand-ins' log lines are noted for reports.
 */
public class Phone {

	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	private static final List<String> STAND_IN_TAGS = Arrays.asList("Ads", "Analytics", "Games", "Facebook");

	public final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	private final GL10 gl = fakeGl10();
	/** the launcher first, then each activity opened over it; the last one is in front */
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/** every activity the app started, in order */
	public final List<Intent> started = new ArrayList<Intent>();
	private final List<String> notes = new ArrayList<String>();
	private int toastsSeen, logsSeen;

	public static Phone launch() {
		ScoreServer.start();
		return new Phone();
	}

	private Phone() {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activities.add(controller);
		launcher = controller.get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public Activity front() {
		return activities.get(activities.size() - 1).get();
	}

	/** One frame of the game while it is in front, then whatever the main thread has queued. */
	public void frame() {
		if (front() == launcher && !launcher.isFinishing()) {
			graphics.onDrawFrame(gl);
		}
		ShadowLooper.idleMainLooper();
		followActivities();
	}

	/** Frames for this many seconds of real time, about 60 a second. */
	public void run(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.nanoTime() < end);
	}

	/** A finger down and up at screen pixel (x, y), y growing downward. */
	public void tap(float x, float y) {
		View view = graphics.getView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/** Taps the middle of board cell (c, r); r counts rows from the bottom. */
	public void tapCell(int c, int r) {
		tap(26.67f + 53.33f * c, 536.67f - 53.33f * r);
	}

	public void back() {
		if (front() == launcher) {
			View view = graphics.getView();
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			front().onBackPressed();
		}
		frame();
	}

	/** Clicks the view with this id name in the activity in front. */
	public void click(String idName) {
		Activity activity = front();
		activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
		frame();
	}

	/** Makes the call the game makes to its host (ConnectInterface) and gives its answer. */
	public Object call(String name, String... args) throws Exception {
		for (Method method : ConnectInterface.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					Class<?> type = method.getParameterTypes()[i];
					values[i] = type == int.class ? Integer.valueOf(args[i])
							: type == boolean.class ? Boolean.valueOf(args[i]) : args[i];
				}
				Object answer = method.invoke(launcher, values);
				frame();
				return answer;
			}
		}
		throw new IllegalArgumentException("no call " + name + " with " + args.length + " arguments");
	}

	/** What happened since the last look: activities started and closed, toasts, stand-in logs. */
	public List<String> notes() {
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			notes.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			if (STAND_IN_TAGS.contains(logs.get(logsSeen).tag)) {
				notes.add(logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
			}
		}
		List<String> seen = new ArrayList<String>(notes);
		notes.clear();
		return seen;
	}

	private void followActivities() {
		for (List<Intent> newest = newlyStarted(); !newest.isEmpty(); newest = newlyStarted()) {
			for (Intent intent : newest) {
				started.add(intent);
				ComponentName component = intent.getComponent();
				if (component != null && component.getPackageName().equals(launcher.getPackageName())) {
					try {
						Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
						notes.add("started " + type.getSimpleName());
						activities.add(Robolectric.buildActivity(type, intent).setup());
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
				} else {
					notes.add("started " + describe(intent));
				}
				ShadowLooper.idleMainLooper();
			}
		}
		for (int i = activities.size() - 1; i > 0; i--) {
			if (activities.get(i).get().isFinishing()) {
				ActivityController<? extends Activity> closed = activities.remove(i);
				notes.add("closed " + closed.get().getClass().getSimpleName());
				closed.pause().stop().destroy();
			}
		}
		if (launcher.isFinishing() && !notes.contains("app exited")) {
			notes.add("app exited");
		}
	}

	/** Robolectric hands started activities back newest first. */
	private List<Intent> newlyStarted() {
		List<Intent> newest = new ArrayList<Intent>();
		for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null;) {
			newest.add(0, next);
		}
		return newest;
	}

	static String describe(Intent intent) {
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" for " + shared.getAction() + " "
					+ shared.getType() + " " + shared.getParcelableExtra(Intent.EXTRA_STREAM);
		}
		return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
				+ (intent.getExtras() != null ? " " + intent.getExtras() : "");
	}

	/** The GL10 the GL thread hands libGDX: it only asks it the GL version and sets the viewport. */
	private static GL10 fakeGl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glGetString":
						return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "GL10 stand-in";
					default:
						return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
					}
				});
	}
}
