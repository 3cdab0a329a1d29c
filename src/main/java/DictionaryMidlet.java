/*
 * Application entry point that publishes itself and one DictionaryCanvas through static fields,
 * fetches the Display only on the first start, and resumes the canvas on every start.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class DictionaryMidlet extends MIDlet {
	
	public static DictionaryMidlet instance;
	public static DictionaryCanvas canvas;
	
    private Display display;


	public DictionaryMidlet() {
		instance = this;
		canvas = new DictionaryCanvas();
    }
	
    public final void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
        }
        canvas.resume();
    }
    
    public final void pauseApp() {}
    
    public final void destroyApp(boolean unconditional) {
       notifyDestroyed();
    }

    
}
