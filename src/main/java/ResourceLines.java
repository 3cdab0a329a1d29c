/*
 * Reads a UTF-8 resource into an array of lines, dropping carriage returns and stopping at the
 * first empty line or at end of stream; the cache uses it for both its index and its buckets.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

final class ResourceLines {
	
	String lines[] = null;

	public ResourceLines(String file) {
		
		Vector lineList = new Vector(); 
		InputStreamReader isr = null;
        try 
        {				                
            isr = new InputStreamReader(getClass().getResourceAsStream(file), "UTF-8");
            String line = readLine(isr);
			// readLine returns an empty string at end of stream, never null, so the empty check is
			// what ends this loop.
			while(line != null && !line.equals(""))
            {
				lineList.addElement(line);
				line = readLine(isr);
			}
			isr.close();
			isr = null;
        }
        catch (Exception e) 
        {
        	// On failure the lines read before the exception are still kept.
        	e.printStackTrace();
        }	 
		
		
		lines = new String[lineList.size()];
		int len = lines.length;
		for (int i = 0; i < len; i++) {
			lines[i] = (String)lineList.elementAt(i);
		}
		lineList = null;
	}
	
	public final String[] getLines() {
		return lines;
	}
	
	public final String getLine(int index) {
		return lines[index];
	}
	
    final String readLine(InputStreamReader isr) throws IOException {
        String content = "";
    	int c = isr.read();
        while (c != -1 && c != '\n') {
            if (c!='\r') {
            	content += (char)c;
        	}
            c = isr.read();
        }
        return content;        
    }
}
