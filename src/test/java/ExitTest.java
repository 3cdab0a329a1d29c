/*
 * Selects the menu's exit entry and checks that the MIDlet is destroyed and no longer current.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletHarness {

	@Test
	public void exitEntryEndsTheLoopAndDestroysTheMidlet() throws Exception {
		keys(DOWN, DOWN, DOWN, RIGHT);
		awaitState(9);
		// Polls for at most two seconds (200 sleeps of 10 ms) for the context to go.
		for (int i = 0; i < 200 && MIDletBridge.getMIDletContext(DictionaryMidlet.instance) != null; i++) Thread.sleep(10);
		assertNull(MIDletBridge.getMIDletContext(DictionaryMidlet.instance));
		assertNotSame(DictionaryMidlet.instance, MIDletBridge.getCurrentMIDlet());
	}
}
