import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class NavigationTest extends MidletHarness {

	@Test
	public void splashGivesWayToTitle() {
		assertEquals(2, stateAfterSplash);
		assertTrue(canvas.splashTicks > 200);
	}

	@Test
	public void menuHighlightStaysWithinEntriesAndLeftSoftGoesBackToTitle() throws Exception {
		keys(UP, UP, UP, UP);
		assertEquals(6, DictionaryCanvas.menuSelection);
		keys(DOWN, DOWN, DOWN, DOWN, DOWN);
		assertEquals(9, DictionaryCanvas.menuSelection);
		keys(LEFT);
		awaitState(2);
	}

	@Test
	public void helpPagesCycleAndLeftSoftGoesBackToMenu() throws Exception {
		keys(UP, UP, UP, DOWN, RIGHT);
		awaitState(7);
		int first = DictionaryCanvas.helpIndex;
		keys(RIGHT);
		assertEquals((first + 1) % 3, DictionaryCanvas.helpIndex);
		keys(RIGHT, RIGHT);
		assertEquals(first, DictionaryCanvas.helpIndex);
		keys(LEFT);
		awaitState(3);
	}

	@Test
	public void aboutIsShownAndRightSoftGoesBackToMenu() throws Exception {
		keys(DOWN, DOWN, DOWN, UP, RIGHT);
		awaitState(8);
		keys(RIGHT);
		awaitState(3);
	}

	@Test
	public void wordEntryTypesTonesAndErases() throws Exception {
		openInput();
		keys(KEY_NUM3, KEY_NUM3);
		assertEquals("đ", DictionaryCanvas.inputText);
		keys(KEY_NUM2, KEY_STAR, KEY_STAR);
		assertEquals("đà", DictionaryCanvas.inputText);
		keys(LEFT);
		assertEquals("đ", DictionaryCanvas.inputText);
		// one letter is not enough to look up
		keys(RIGHT);
		Thread.sleep(100);
		assertEquals(6, canvas.state);
	}

	@Test
	public void multiTapRules() throws Exception {
		openInput();
		// a seventh quick press of key 2 wraps past a, ă, â, b, c, 2 back to a
		keys(KEY_NUM2, KEY_NUM2, KEY_NUM2, KEY_NUM2, KEY_NUM2, KEY_NUM2, KEY_NUM2);
		assertEquals("a", DictionaryCanvas.inputText);
		// a star that follows no vowel stays as typed
		keys(KEY_NUM5, KEY_STAR);
		assertEquals("aj*", DictionaryCanvas.inputText);
		// twenty characters at most: a new key is refused, a quick repeat replaces the last one
		for (int i = 3; i < 21; i++) keys(i % 2 == 0 ? KEY_NUM4 : KEY_NUM5);
		assertEquals("aj*jgjgjgjgjgjgjgjgj", DictionaryCanvas.inputText);
		keys(KEY_NUM5);
		assertEquals("aj*jgjgjgjgjgjgjgjgk", DictionaryCanvas.inputText);
		keys(LEFT);
		assertEquals(19, DictionaryCanvas.inputText.length());
	}
}
