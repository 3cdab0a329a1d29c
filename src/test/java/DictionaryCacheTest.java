/*
 * Tests DictionaryCache against small test resources, checking what lookup and suggest return and,
 * through reflection on the private buckets array, which buckets stay loaded after each call. The
 * last test loads both shipped editions and checks every entry in every file.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

import org.junit.Test;

public class DictionaryCacheTest {

	static final String[] FILES = {"/t1.txt", "/t2.txt"};

	/**
	 * Reads the private buckets array and returns one slot; the tests treat null as a bucket that
	 * is not loaded.
	 */
	static Hashtable bucket(DictionaryCache cache, int index) throws Exception {
		Field buckets = DictionaryCache.class.getDeclaredField("buckets");
		buckets.setAccessible(true);
		return ((Hashtable[]) buckets.get(cache))[index];
	}

	@Test
	public void linesAreTrimmedKeysLowercasedAndMalformedOnesSkipped() throws Exception {
		DictionaryCache cache = new DictionaryCache(FILES, "/t_index.txt", 8);
		assertEquals("Chat", cache.lookup("cat"));
		// The loaded bucket must hold exactly the key "cat", so no other line of the first file
		// may add a key.
		assertEquals(Collections.singleton("cat"), new HashSet(bucket(cache, 0).keySet()));
	}

	@Test
	public void unlistedFirstCharFallsToLastBucketWhichEndsAtBlankLine() {
		DictionaryCache cache = new DictionaryCache(FILES, "/t_index.txt", 8);
		assertEquals("zèbre", cache.lookup("zebra"));
		assertNull(cache.lookup("duck"));
	}

	@Test
	public void loadingOneBucketTooManyEvictsTheLastUsedOneWhichReloads() throws Exception {
		// two resource files keep at most one bucket loaded, whatever the limit asked for
		DictionaryCache cache = new DictionaryCache(FILES, "/t_index.txt", 8);
		cache.lookup("cat");
		assertNotNull(bucket(cache, 0));
		// Looking up a key from the second bucket must unload the first.
		cache.lookup("da01");
		assertNull(bucket(cache, 0));
		assertEquals("Chat", cache.lookup("cat"));
		// Reloading the first bucket in turn unloads the second.
		assertNull(bucket(cache, 1));
	}

	@Test
	public void suggestionsAreSortedAndCappedAtFifty() {
		String[] list = new DictionaryCache(FILES, "/t_index.txt", 8).suggest("da");
		assertEquals(50, list.length);
		// Strictly ascending, so the list also holds no duplicates.
		for (int i = 1; i < list.length; i++) assertTrue(list[i - 1].compareTo(list[i]) < 0);
	}

	@Test
	public void everyShippedEntryIsFoundThroughItsIndex() {
		// Each pair is a resource prefix and its file count, giving names such as prefix1.txt up
		// to prefix22.txt.
		String[][] editions = {{"/ve", "22"}, {"/ev", "24"}};
		for (String[] edition : editions) {
			String[] files = new String[Integer.parseInt(edition[1])];
			for (int i = 0; i < files.length; i++) files[i] = edition[0] + (i + 1) + ".txt";
			String index = edition[0] + "_index.txt";
			// The index must have exactly one line per file.
			assertEquals(files.length, new ResourceLines(index).getLines().length);
			DictionaryCache cache = new DictionaryCache(files, index, 3);
			for (String file : files) {
				String[] lines = new ResourceLines(file).getLines();
				assertTrue(file, lines.length > 0);
				for (String line : lines) {
					int pipe = line.indexOf('|');
					// Each line is split at its first pipe into key and expected value; a line
					// without one makes substring throw and fails the test.
					assertEquals(line, line.substring(pipe + 1), cache.lookup(line.substring(0, pipe)));
				}
			}
		}
	}
}
