/*
 * Translates words using entries split into buckets, one resource file per bucket, plus an index
 * file whose lines list the first characters each bucket covers. Lookups and suggestions pick a
 * bucket by the word's first character and load it into a Hashtable on demand, first dropping the
 * last-used bucket when too many are loaded.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class DictionaryCache {

	private Hashtable[] buckets;
	private String[] indexChars;	
	private int maxBuckets;
	private int currentBucket = 0;
	private String[] resourcePaths;

	/**
	 * Constructor - init the cache
	 * 
	 * @param resourcePaths - the resource files paths 
	 * @param indexPath - the index file path
	 * @param maxBuckets - the maximum number of buckets kept in memory
	 */	
	public DictionaryCache(String[] resourcePaths, String indexPath, int maxBuckets) {	
		
		this.resourcePaths = resourcePaths;
		
		int len = resourcePaths.length;
		
		indexChars = new String[len];
		loadIndex(indexPath);
		
		buckets = new Hashtable[len];		
		for (int i = 0; i < len; i++) {
			buckets[i] = null;
		}
		
		// The limit is kept below the resource count: with 5 resource paths and maxBuckets 8 it
		// becomes 4.
		this.maxBuckets = maxBuckets >= len? len - 1 : maxBuckets;
	}
	
	/**
	 * Get the translation of a word
	 * 
	 * @param word
	 * @return translation
	 */
	public final String lookup(String word) {
		// Returns null when the word is absent; since keys are stored lowercased, the word must be
		// lowercase to match.
		Hashtable bucket = getBucket(word);
		return (String)bucket.get(word);
	}
	
	/**
	 * Get the list of possible candidate words  
	 * 
	 * @param word
	 * @return word list
	 */
	public final String[] suggest(String word) {
		
		int maxResults = 50;
	
		Hashtable bucket = getBucket(word);
		Enumeration keys = bucket.keys();
		String key;
		// Words shorter than two characters throw here; a key matches when its first two
		// characters equal the word's, so "ca" matches "cat" and "car".
		String firstLetter = String.valueOf(word.charAt(0)); 
		String secondLetter = String.valueOf(word.charAt(1));
		Vector suggestions = new Vector();
		// At most 50 keys are kept, taken in Hashtable order, so which ones survive is not
		// alphabetical; sorting happens only afterwards.
		for (int i = 0; i < maxResults && keys.hasMoreElements(); ) {
			key = (String)keys.nextElement();
			if (key.startsWith(firstLetter) && key.startsWith(secondLetter, 1)) {
				suggestions.addElement(key);
				i++;
			}
		}
		String[] list = new String[suggestions.size()];
		suggestions.copyInto(list);
		sortRange(list, 0, list.length - 1);
		suggestions = null;
		return list;
	}
	
	/**
	 * Load the index file
	 * 
	 * @param indexPath - the index file path
	 */
	private final void loadIndex(String indexPath) {
		ResourceLines index = new ResourceLines(indexPath);
		indexChars = index.getLines();
	}
	
	/**
	 * Get the bucket corresponding to a given key - the first char of the word
	 * The method assures that the bucket is loaded in memory - call loadBucket
	 * 
	 * @param word - the word to look up
	 * @return the bucket holding the word's entries
	 */
	private final Hashtable getBucket(String word) {				
		// Buckets are indexed by position in the index file, so it must have as many lines as
		// there are resource paths.
		int index = bucketIndex(word.charAt(0));		
		
		System.out.println("INdex : " + index);
		
		// A bucket that loaded with no entries counts as missing and is reloaded on every access.
		if (buckets[index] == null || buckets[index].size() <= 0) {
			evictBuckets();
			loadBucket(index);
		}
		currentBucket = index;
		return buckets[index];
	}	
	
	/**
	 * Get the index of the bucket containing a given char - the first char of the word
	 * Falls back to the last bucket if no index entry contains the char
	 * 
	 * @param ch - the char to look for
	 * @return the bucket index
	 */
	private final int bucketIndex(char ch) {
		
		int len = indexChars.length;
		for (int i = 0; i < len; i++) {
			// With index lines "ab" and "cd", 'c' gives 1, and 'z' also gives 1 through the
			// last-bucket fallback.
			if (indexChars[i].indexOf(ch) >= 0) {
				return i;
			}
		}
		return len - 1;
	}	
	
	/**
	 * Evict a loaded bucket when too many are in memory
	 * 
	 * No parameters
	 */
	private final void evictBuckets() {
		
		//first test how many buckets are in use - buckets is not null and contain some elements
		int usedBuckets = 0;
		int len = buckets.length;
		for (int i = 0; i < len; i++) {
			if (buckets[i] != null && buckets[i].size() > 0) {
				usedBuckets++;
			}
		}
		
		//if at least maxBuckets are in use, evict the most recently used bucket
		if (usedBuckets >= maxBuckets) {
			buckets[currentBucket] = null;
			System.gc();
		}
	}
	
	/**
	 * Load the entries for a specified bucket from the resource file
	 * 
	 * @param index - the bucket index
	 * No return type
	 */
	private final void loadBucket(int index) {
    	
		Hashtable bucket = new Hashtable(); 	
		
		ResourceLines dictBucket = new ResourceLines(resourcePaths[index]);
		String[] content = dictBucket.getLines();
		String line = "";
		int pipeIndex = -1; 
        for (int j = 0; j < content.length; j++) {
        	
        	line = dictBucket.getLine(j);			

			// Lines have the form key|value, split at the first pipe; lines without a pipe or
			// starting with one are skipped, a later duplicate key overwrites the earlier one, and
			// " Cat | chat " stores "cat" mapped to "chat".
			pipeIndex = line.indexOf("|");		
			if (pipeIndex > 0) {
				String key = line.substring(0, pipeIndex).trim();
				String val = line.substring(pipeIndex + 1, line.length()).trim();
				if (!key.equals("") && !val.equals("")) {
					bucket.put(key.toLowerCase(), val);
				}
			}
        }	    
		buckets[index] = bucket;
	}
	
    /**
     * Recursive in-place quicksort of a[lo..hi] inclusive by String.compareTo; an empty array
     * passes hi as -1 and returns at once.
     */
    private static final void sortRange(String[] a, int lo, int hi) {
        int i = lo, j = hi;
        if (i >= j) {
            return;
        }
        String pivot = a[(i + j) / 2];
        while (i < j) {
            while (i < j && a[i].compareTo(pivot) < 0) {
                i++;
            }
            while (i < j && a[j].compareTo(pivot) > 0) {
                j--;
            }
            if (i < j) {
                String temp = a[i];
                a[i++] = a[j];
                a[j--] = temp;
            }
        }
        if (j < i) {
        	i = j;
        }
        sortRange(a, lo, i);        
        sortRange(a, i == lo ? i+1 : i, hi);
    }

}
