import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet once per test JVM the way the host does, in MicroEmulator's headless
 * launcher, and drives its canvas with the key codes that keyPressed reads.
 */
abstract class MidletHarness {

	static final int LEFT = -6, RIGHT = -7, UP = -1, DOWN = -2;

	static DictionaryCanvas canvas;
	/** The state that the splash screen gave way to. */
	static int stateAfterSplash;

	@BeforeClass
	public static void startMidlet() throws Exception {
		if (canvas != null) return;
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "DictionaryMidlet"});
		for (int i = 0; i < 2000 && DictionaryMidlet.canvas == null; i++) Thread.sleep(5);
		canvas = DictionaryMidlet.canvas;
		for (int i = 0; i < 2000 && canvas.state == 0; i++) Thread.sleep(5);
		stateAfterSplash = canvas.state;
	}

	/** Leaves any screen for the menu with the keys a user would press. */
	@Before
	public void backToMenu() throws Exception {
		if (canvas.state == 6) {
			for (int i = 0; i < 20; i++) keys(LEFT);
			keys(Canvas.KEY_STAR, Canvas.KEY_STAR);
			lookUp();
		}
		if (canvas.state != 3) keys(canvas.state == 2 || canvas.state == 8 ? RIGHT : LEFT);
		awaitState(3);
	}

	static void keys(int... codes) {
		for (int code : codes) canvas.keyPressed(code);
	}

	/** Waits for the state that the repaint thread reaches, failing after ten seconds. */
	static void awaitState(int state) throws InterruptedException {
		for (int i = 0; i < 2000 && canvas.state != state; i++) Thread.sleep(5);
		assertEquals(state, canvas.state);
	}

	/**
	 * Presses the look-up key and waits until the result screen has been drawn; a key that
	 * leaves it earlier would change the word while paint still reads it.
	 */
	static void lookUp() throws InterruptedException {
		String[] shown = canvas.matches;
		keys(RIGHT);
		for (int i = 0; i < 2000 && (canvas.state == 5 || canvas.state == 12 && canvas.matches == shown); i++) Thread.sleep(5);
	}

	/** Opens the input screen from the menu: up until Look up is highlighted, then select. */
	static void openInput() throws InterruptedException {
		keys(UP, UP, UP, RIGHT);
		awaitState(6);
	}
}
