/*
 * Types words on the input screen with multi-tap keys and checks the state and text that each
 * lookup reaches.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class LookupTest extends MidletHarness {

	/**
	 * Types "đi": 3 twice gives đ and 4 three times gives i, as the other tests show.
	 */
	static final int[] DI = {KEY_NUM3, KEY_NUM3, KEY_NUM4, KEY_NUM4, KEY_NUM4};

	@Test
	public void typedWordReachesItsDefinition() throws Exception {
		openInput();
		keys(DI);
		lookUp();
		assertEquals(11, canvas.state);
		assertEquals("to go", canvas.resultText);
	}

	@Test
	public void nearMissGetsSortedSuggestionsAndAStrangerNone() throws Exception {
		openInput();
		keys(DI);
		// The extra keys make a word that is not found, so the results show suggestions.
		keys(KEY_NUM6, KEY_NUM6);
		lookUp();
		assertEquals(12, canvas.state);
		assertArrayEquals(new String[] {"đi", "điều", "điện"}, canvas.matches);
		keys(RIGHT);
		awaitState(6);
		keys(KEY_NUM3, KEY_NUM3, KEY_NUM8, KEY_NUM8);
		assertEquals("đu", DictionaryCanvas.inputText);
		lookUp();
		assertEquals(12, canvas.state);
		assertEquals(0, canvas.matches.length);
	}

	@Test
	public void rightSoftLeavesResultsForEmptyInputAndLeftSoftForMenu() throws Exception {
		openInput();
		keys(DI);
		lookUp();
		keys(RIGHT);
		awaitState(6);
		// Leaving the results with right soft clears the input.
		assertEquals("", DictionaryCanvas.inputText);
		keys(KEY_NUM4, KEY_NUM4, KEY_NUM4, KEY_NUM6);
		assertEquals("im", DictionaryCanvas.inputText);
		lookUp();
		keys(LEFT);
		awaitState(3);
		openInput();
		keys(KEY_NUM6);
		// Reopening from the menu starts from empty input, not from the earlier "im".
		assertEquals("m", DictionaryCanvas.inputText);
	}

	@Test
	public void englishEditionFindsEnglishWord() throws Exception {
		// The static mode outlives this test, so finally restores mode 1 for the tests that
		// follow.
		DictionaryCanvas.langMode = 0;
		try {
			openInput();
			keys(KEY_NUM4, KEY_NUM6, KEY_NUM6, KEY_NUM6);
			assertEquals("go", DictionaryCanvas.inputText);
			lookUp();
			assertEquals(11, canvas.state);
			assertEquals("đi", canvas.resultText);
		} finally {
			DictionaryCanvas.langMode = 1;
		}
	}
}
