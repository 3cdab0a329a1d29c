/*
 * Runs a phone dictionary as one full-screen canvas driven by an integer state machine. A
 * background thread repaints in a tight loop. paint draws the screen for the current state and
 * also moves some states forward: the splash screen after a tick count, and the lookup state once
 * the lookup finishes. keyPressed moves between menu, help, about and input states, and passes
 * digit keys to a multi-tap editor that fills a shared static character buffer. Looking a word up
 * builds a DictionaryCache over the resource files of the chosen direction, then shows either the
 * definition or a list of suggested words.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public  final class DictionaryCanvas
	extends FullCanvas
	implements Runnable
{

	// language mode and settings
	static boolean autoAccent=true;
	/**
	 * Any value other than 0 selects the Vietnamese labels and files, but the two-entry title
	 * arrays are indexed by langMode directly, so it must stay 0 or 1.
	 */
	static int langMode=1; // 1 for VI, 0 for EN

	// help screens
	static int helpIndex=0;
	/**
	 * Index 0 is English and index 1 is Vietnamese, read as suggestedTitles[langMode].
	 */
	static String[] suggestedTitles=new String[]{"SUGGESTED WORDS","GỢI Ý"};
	static String[] noSuggestionTexts=new String[]{"No Suggested Word","Không có gợi ý"};

	// Vietnamese-English data files
	private String[] veFiles={"/ve1.txt","/ve2.txt","/ve3.txt","/ve4.txt","/ve5.txt"
	,"/ve6.txt","/ve7.txt","/ve8.txt","/ve9.txt","/ve10.txt"
	,"/ve11.txt","/ve12.txt","/ve13.txt","/ve14.txt","/ve15.txt"
	,"/ve16.txt","/ve17.txt","/ve18.txt","/ve19.txt","/ve20.txt"
	,"/ve21.txt","/ve22.txt"};
	// English-Vietnamese data files
	private String[] evFiles={"/ev1.txt","/ev2.txt","/ev3.txt","/ev4.txt","/ev5.txt"
	,"/ev6.txt","/ev7.txt","/ev8.txt","/ev9.txt","/ev10.txt"
	,"/ev11.txt","/ev12.txt","/ev13.txt","/ev14.txt","/ev15.txt"
	,"/ev16.txt","/ev17.txt","/ev18.txt","/ev19.txt","/ev20.txt"
	,"/ev21.txt","/ev22.txt","/ev23.txt","/ev24.txt"};
	/**
	 * The index file and the file list of the chosen direction are passed together to
	 * DictionaryCache on every lookup.
	 */
	private String evIndexFile="/ev_index.txt";
	private String veIndexFile="/ve_index.txt";

	// characters that can be assigned for each key
	static char[][] keyChars=new char[][]
	{
	{' ','0'},// 0
	{'1'},// 1
	{'a','ă','â','b','c','2'}, // 2
	{'d','đ','e','ê','f','3'}, // 3
	{'g','h','i','4'}, // 4
	{'j','k','l','5'}, // 5
	{'m','n','o','ô','ơ','6'}, // 6
	{'p','q','r','s','7'}, // 7
	{'t','u','ư','v','8'}, // 8
	{'w','x','y','z','9'}, // 9
	{'*'} // *
	};

	// UI labels in English and Vietnamese
	final String[] enLabels={"English-Vietnamse","Acme Dictionary","Version 1.0.5","Unicode Supported","Menu","Back","Look up","Help","About","Exit","Erase"};

	/**
	 * Both label arrays share one layout: 4 Menu, 5 Back, 6 Look up, 7 Help, 8 About, 9 Exit, 10
	 * Erase; entries 6 to 9 double as the state numbers that the menu entries lead to.
	 */
	final String[] viLabels={"Việt-Anh","Acme Từ Điển","Phiên bản 1.0.5","Hỗ trợ Unicode","Menu","Trở Về","Tra từ","Giúp đỡ","Tác giả","Thoát","Xóa"};

	String notFoundEn="Word Not Found";
	String notFoundVi="Không tìm thấy";

	// this is to count ticks for the splash screen
	int splashTicks=-1;

	private String[][] helpEn=new String[][]{
										{"KEY 1 TO 9 :","Enter text"}
										,{"KEY LEFT & RIGHT :","Back or Select"}
										,{"KEY UP & DOWN :","Roll up/down"}

										};
	/**
	 * Each inner array is one help page; helpIndex cycles through 0 to 2, so both languages must
	 * keep exactly three pages.
	 */
	private String[][] helpVi=new String[][]{
										{"Phím trái & phải :","Lùi lại/Chọn","Phím lên/xuống :","Chọn lên/xuống","Phím 1: Bấm 1","Phím 2: Bấm a,ă,â,b,c,2"}
										,{"Phím 3: Bấm d,e,ê,f,3","Phím 4: Bấm g,h,i,4","Phím 5: Bấm j,k,l,5","Phím 6: Bấm m,n,o,ô,ơ,6"}
										,{"Phím 7: Bấm p,q,r,s,7","Phím 8: Bấm t,u,ư,v,8","Phím 9: Bấm w,x,y,z,9","Phím *: Chọn dấu"}
										};

	// frame counter
	static int frameCounter=0;

	// word looked up when erase is pressed on an empty input, "DUMMY" means unset
	static String placeholder="DUMMY";
	// word to look up
	static String lookupWord;

	// input text, length and key timing
	static String inputText="";
	static int inputLength=0;
	/**
	 * Time of the last accepted key; a repeat of the same key within 1500 ms cycles the current
	 * character instead of adding a new one.
	 */
	static long lastKeyTime;
	static int lastKey;
	static int keyPressCount;
	static int minLength=2;
	static int maxLength=20;
	/**
	 * Sized to maxLength; the buffer is replaced with a fresh one when leaving the result
	 * screens.
	 */
	static char[] inputChars=new char[maxLength];

	String[] enterWordTitles;

	Image splashImage;
	// 0=logoscreen
	// 2=title screen
	// 3=menu
	// 5=lookup state, shows Loading...
	// 6=input word state
	// 7=help
	// 8=about
	// 9=exit
	// 11=show the definition
	// 12=show suggested words
	boolean resumePending;
	/**
	 * Read by the repaint loop and by paint, and written by keyPressed, paint and handleInputKey;
	 * reaching 9 ends the loop and the application.
	 */
	int state;


	private String[] copyrightLines;

	// dictionary data access
	private DictionaryCache dictionary;

	// files and index of the selected dictionary
	static String[] currentFiles;
	/**
	 * Set in state 5 from langMode just before the DictionaryCache is built.
	 */
	static String currentIndexFile;

	/**
	 * serviceRepaints blocks until paint has run, so each loop pass is exactly one frame;
	 * splashTicks and frameCounter count these frames rather than time.
	 */
	public final void run() {
		// this loop repaints the screen until the exit state is reached
		// All screens are based on state variable

		while (state != 9) {
			repaint();
			serviceRepaints();
		}

		// Reached only after the menu sets state 9, since no other shown code writes that value.
		DictionaryMidlet.instance.destroyApp(true);

	}

	/**
	 * Implements multi-tap entry: the row of keyChars at keyCode minus KEY_NUM0 lists the
	 * characters one key cycles through, and row 10 holds '*'. The Graphics argument is not read
	 * here; keyPressed passes null.
	 */
	private final void handleInputKey(int keyCode, Graphics g) {
		// return if no key is pressed
		if (keyCode == 0) return;

		// treat * as the key after 9
		if (keyCode == KEY_STAR) keyCode = KEY_NUM0+10;

		// Negative soft-key codes and code 20 fail keyCode >= KEY_NUM0, so they skip typing and
		// reach the erase and lookup checks below. A full buffer accepts only a quick repeat of a
		// multi-character key, which replaces the last character.
		if ((keyCode >= KEY_NUM0) && (
			(inputLength < maxLength && keyCode>=KEY_NUM0 && keyCode<=KEY_NUM0+10) // first conditional: typical input
			||
			(inputLength == maxLength && lastKey == keyCode && keyChars[lastKey-KEY_NUM0].length>1 && System.currentTimeMillis()-lastKeyTime<1500) // second conditional: just override last character
			))
		{

			// advance the keyPressCount if same key is pressed
			// and if the number of characters for that key > 1
			// else override the last char
			if (lastKey == keyCode && keyChars[lastKey-KEY_NUM0].length>1 && System.currentTimeMillis()-lastKeyTime<1500) {

				// Example on key 2: the first press writes 'a', a second press within 1500 ms
				// makes keyPressCount 1, steps inputLength back one and writes 'ă' in the same
				// slot.
				keyPressCount++;

				// short pause
				try { Thread.sleep(30); } catch(Exception e) {};

                                System.out.println("time1 ");

				// reset keyPressCount if it exceeds the characters we support for that key
				lastKeyTime = System.currentTimeMillis();
				// Wrap-around: the sixth quick press of key 2 reaches length 6, so the count
				// resets to 0 and this decrement alone moves back, because the later decrement
				// needs keyPressCount > 0; 'a' then overwrites the slot.
				if (keyPressCount >= keyChars[lastKey-KEY_NUM0].length) {
					keyPressCount=0;
					lastKeyTime = System.currentTimeMillis();

					// but keep character count the same
					inputLength--;

                                        System.out.println("time2 ");

				}
			} else {
				// set to current time and show the KB cursor
				lastKeyTime = System.currentTimeMillis();
				// A different key, or the same key after 1500 ms, starts a new character at the
				// current end.
				keyPressCount=0;

                                System.out.println("time3 ");

			}

			// set the last key
			lastKey = keyCode;

			// just override last input character when keyPress>0
			if (keyPressCount>0) inputLength--;

			// The character is written at inputLength first; the increment at the end of the block
			// makes it part of the text.
			inputChars[inputLength] = keyChars[lastKey-KEY_NUM0][keyPressCount];

			// * cycles the tone mark of the previous character
			if (inputLength>0 && autoAccent)
			{
				// A '*' after a vowel is not kept. The vowel steps through the tone marks in a
				// loop that never returns to the bare vowel, for example a → á → à → ả → ã → ạ →
				// á. The decrement cancels the increment below, so the length is unchanged. After
				// any other character the '*' stays as typed.
				int prevChar = inputLength-1;
			    switch (inputChars[inputLength]) {
					case '*':
					switch (inputChars[prevChar]) {

						case 'a': inputChars[prevChar]='á'; inputLength--;break;
						case 'á': inputChars[prevChar]='à'; inputLength--;break;
						case 'à': inputChars[prevChar]='ả'; inputLength--; break;
						case 'ả': inputChars[prevChar]='ã'; inputLength--; break;
						case 'ã': inputChars[prevChar]='ạ'; inputLength--; break;
						case 'ạ': inputChars[prevChar]='á'; inputLength--;break;

						case 'e': inputChars[prevChar]='é'; inputLength--;break;
						case 'é': inputChars[prevChar]='è'; inputLength--;break;
						case 'è': inputChars[prevChar]='ẻ'; inputLength--; break;
						case 'ẻ': inputChars[prevChar]='ẽ'; inputLength--; break;
						case 'ẽ': inputChars[prevChar]='ẹ'; inputLength--; break;
						case 'ẹ': inputChars[prevChar]='é'; inputLength--;break;

						case 'o': inputChars[prevChar]='ó'; inputLength--;break;
						case 'ó': inputChars[prevChar]='ò'; inputLength--;break;
						case 'ò': inputChars[prevChar]='ỏ'; inputLength--; break;
						case 'ỏ': inputChars[prevChar]='õ'; inputLength--; break;
						case 'õ': inputChars[prevChar]='ọ'; inputLength--; break;
						case 'ọ': inputChars[prevChar]='ó'; inputLength--;break;

						case 'y': inputChars[prevChar]='ý'; inputLength--;break;
						case 'ý': inputChars[prevChar]='ỳ'; inputLength--; break;
						case 'ỳ': inputChars[prevChar]='ỷ'; inputLength--; break;
						case 'ỷ': inputChars[prevChar]='ỹ'; inputLength--; break;
						case 'ỹ': inputChars[prevChar]='ỵ'; inputLength--; break;
						case 'ỵ': inputChars[prevChar]='ý'; inputLength--;break;

						case 'u': inputChars[prevChar]='ú'; inputLength--;break;
						case 'ú': inputChars[prevChar]='ù'; inputLength--; break;
						case 'ù': inputChars[prevChar]='ủ'; inputLength--; break;
						case 'ủ': inputChars[prevChar]='ũ'; inputLength--; break;
						case 'ũ': inputChars[prevChar]='ụ'; inputLength--; break;
						case 'ụ': inputChars[prevChar]='ú'; inputLength--;break;

						case 'i': inputChars[prevChar]='í'; inputLength--;break;
						case 'í': inputChars[prevChar]='ì'; inputLength--; break;
						case 'ì': inputChars[prevChar]='ỉ'; inputLength--; break;
						case 'ỉ': inputChars[prevChar]='ĩ'; inputLength--; break;
						case 'ĩ': inputChars[prevChar]='ị'; inputLength--; break;
						case 'ị': inputChars[prevChar]='í'; inputLength--;break;

						// ă keys
						case 'ă': inputChars[prevChar]='ắ'; inputLength--;break;
						case 'ắ': inputChars[prevChar]='ằ'; inputLength--; break;
						case 'ằ': inputChars[prevChar]='ẳ'; inputLength--; break;
						case 'ẳ': inputChars[prevChar]='ẵ'; inputLength--; break;
						case 'ẵ': inputChars[prevChar]='ặ'; inputLength--; break;
						case 'ặ': inputChars[prevChar]='ắ'; inputLength--;break;

						// â keys
						case 'â': inputChars[prevChar]='ấ'; inputLength--;break;
						case 'ấ': inputChars[prevChar]='ầ'; inputLength--; break;
						case 'ầ': inputChars[prevChar]='ẩ'; inputLength--; break;
						case 'ẩ': inputChars[prevChar]='ẫ'; inputLength--; break;
						case 'ẫ': inputChars[prevChar]='ậ'; inputLength--; break;
						case 'ậ': inputChars[prevChar]='ấ'; inputLength--;break;


						// ê keys
						case 'ê': inputChars[prevChar]='ế'; inputLength--;break;
						case 'ế': inputChars[prevChar]='ề'; inputLength--; break;
						case 'ề': inputChars[prevChar]='ể'; inputLength--; break;
						case 'ể': inputChars[prevChar]='ễ'; inputLength--; break;
						case 'ễ': inputChars[prevChar]='ệ'; inputLength--; break;
						case 'ệ': inputChars[prevChar]='ế'; inputLength--;break;

						// ô keys
						case 'ô': inputChars[prevChar]='ố'; inputLength--;break;
						case 'ố': inputChars[prevChar]='ồ'; inputLength--; break;
						case 'ồ': inputChars[prevChar]='ổ'; inputLength--; break;
						case 'ổ': inputChars[prevChar]='ỗ'; inputLength--; break;
						case 'ỗ': inputChars[prevChar]='ộ'; inputLength--; break;
						case 'ộ': inputChars[prevChar]='ố'; inputLength--;break;

						// ư keys
						case 'ư': inputChars[prevChar]='ứ'; inputLength--;break;
						case 'ứ': inputChars[prevChar]='ừ'; inputLength--; break;
						case 'ừ': inputChars[prevChar]='ử'; inputLength--; break;
						case 'ử': inputChars[prevChar]='ữ'; inputLength--; break;
						case 'ữ': inputChars[prevChar]='ự'; inputLength--; break;
						case 'ự': inputChars[prevChar]='ứ'; inputLength--;break;

						// ơ keys
						case 'ơ': inputChars[prevChar]='ớ'; inputLength--;break;
						case 'ớ': inputChars[prevChar]='ờ'; inputLength--; break;
						case 'ờ': inputChars[prevChar]='ở'; inputLength--; break;
						case 'ở': inputChars[prevChar]='ỡ'; inputLength--; break;
						case 'ỡ': inputChars[prevChar]='ợ'; inputLength--; break;
						case 'ợ': inputChars[prevChar]='ớ'; inputLength--;break;

						default: break;
					}
				}

			}


			// move to the next position
			inputLength++;
			// The text is always rebuilt from the first inputLength characters, so slots past that
			// index never show.
			inputText = new String(inputChars, 0, inputLength);
		}

		// left soft key erases
		if (keyCode == -6) {
			// we don't allow backspace if input text is empty
			if (inputLength > 0) {
				// At the limit, length is pulled back to maxLength - 1; otherwise it simply drops
				// by one. In both cases only the rebuilt string decides what is shown.
				if (inputLength>=maxLength) {
					inputLength = maxLength-1;
					inputChars[inputLength] = 0;
				} else {
					inputChars[inputLength] = 0;
					inputLength--;
				}
				// change the input text
				inputText = new String(inputChars, 0, inputLength);
				// completely reset key states
				lastKeyTime = 0;
			} else {
				// if input text is empty, replace it with placeholder word if it is set
				if (placeholder.compareTo("DUMMY") != 0) {
					// Erase on empty input starts a lookup only when placeholder holds something
					// other than "DUMMY".
					lookupWord = placeholder;
					state = 5; // go to lookup state
				}
			}
		}	else

		// right soft key or select starts the lookup
		if (inputLength >= minLength &&
		(keyCode == -7 || keyCode == 20 ))
		{
			// Lookup needs at least minLength (2) characters; the right soft key (-7) or code 20
			// copies the text and enters state 5, whose next paint does the lookup.
			lookupWord = inputText;
			state = 5;
		}

	}

    /**
     * Estimates the pixel end of the text: 8 px per character up to five characters, 9 px after
     * that. Example: 3 characters gives 24, so the bar is drawn at x = 12 + 24 + 1 = 37.
     */
    final void drawCursor(Graphics g) {

	 	int cursorPos = 0;
		if (inputText.length() <= 5) {
			cursorPos = inputText.length()*8;
		} else {
			cursorPos = inputText.length()*9;
		}
			// show the keypress cursor
			if (frameCounter % 40 == 0 && System.currentTimeMillis()-lastKeyTime>=1500 && inputLength < maxLength) {

				// Drawn only on frames divisible by 40, only once the 1500 ms multi-tap window has
				// passed, and only while there is room for another character, so it blinks briefly
				// between keys.
				g.drawString("I",12+cursorPos+1, getHeight()/2, g.TOP | g.LEFT);
			}


		 	// reset cursor every 1000, just to prevent overflow
		 	if (frameCounter > 1000) {
		 			// Keeps the counter between 0 and 1001; the modulo-40 test above still works
		 			// across the reset.
		 			frameCounter = 0;
		 	} else {
		 		 	frameCounter++;
		 	}
  	}

	/**
	 * The display is set and the repaint thread started before the constructor returns, so paint
	 * can run while construction is still under way; state 0 shows the splash screen first.
	 */
	DictionaryCanvas() {
		enterWordTitles = new String[]{"Enter Word","Nhập từ"};
		resumePending = false;
		state = 0;
		//--------------------------------------------------

		// copyright text
		copyrightLines = new String[]{"(C) Copyright Acme 2005","All rights reserved"};
		//--------------------------------------------------
		// canvas initialization
		//--------------------------------------------------
		dictionary = null;

		// show this canvas
		Display.getDisplay(DictionaryMidlet.instance).setCurrent(this);

		//--------------------------------------------------
		// start the repaint loop
		//--------------------------------------------------
		new Thread(this).start();

		state = 0;

	}

		 /**
		  * Makes this canvas current again only when resumePending is set, then asks for a
		  * repaint.
		  */
		 public final void resume()
		 {
				if (resumePending) {
					resumePending = false;
					Display.getDisplay(DictionaryMidlet.instance).setCurrent(this);

				}
				repaint();
		 }

		 // the main keyPressed() handler
		 // handle menus etc.
		 // currently highlighted menu entry, equal to the state it leads to
		 static int menuSelection = 6;

    /**
     * Key codes as used here: -6 left soft key, -7 right soft key, 20 select, -1 and -2 up and
     * down in the menu.
     */
    protected final void keyPressed(int aKeyId) {

		switch (state) {

			// note that all the screen changes are handled by changing state

			case 2: // title screen
				switch (aKeyId) {
					case -7:
					case 20:
					// select it
					state = 3;
					break;
					default: break;
				}
				break;

			case 3: // menu
				switch (aKeyId) {
					case -6:
						// back to title screen
						state = 2;
						break;
					case -1:
						menuSelection--;
						// Clamped to 6 to 9, the range of menu entries; no wrap-around.
						if (menuSelection < 6) menuSelection = 6;
						break;
					case -2:
						menuSelection++;
						if (menuSelection > 9) menuSelection = 9;
						break;
					case -7:
					case 20:
						System.out.println("set state"+menuSelection);
						// select it
						state = menuSelection;
					break;
					default: break;
				}
				break;

				// input word input screen
			case 6:
				handleInputKey(aKeyId,null);
				break;
			// show the help screens
			case 7:
				// right soft key or select shows the next page
				if (aKeyId == -7 | aKeyId == 20) {
					helpIndex++;
					// Cycles through the three help pages, 0 → 1 → 2 → 0.
					if (helpIndex > 2) helpIndex = 0;
				}
				// left soft key goes back to the menu
				if (aKeyId == -6) {
					lookupWord = "";
					state = 3;
				}
				break;

			// show about screen
			case 8:
				// right soft key or select goes back to the menu
				if (aKeyId == -7 | aKeyId == 20) {
					lookupWord = "";
					state = 3;
				}

				break;

			// translation results
			// and no result screens
			case 11:
			case 12:
				// Both exits from the results clear the input and give a fresh maxLength
				// buffer, so the input screen starts empty.
				if (aKeyId == -7 | aKeyId == 20) {
					lookupWord = "";
					state = 6;
					inputLength = 0;
					inputChars = new char[maxLength];
					inputText = "";
					lastKeyTime = 0;
   					System.out.println("back to input word");
				}

				// left soft key goes back to the menu
				if (aKeyId == -6) {
					lookupWord = "";
					state = 3;
					inputLength = 0;
					inputText = "";
					inputChars = new char[maxLength];
					lastKeyTime = 0;
					System.out.println("back to menu");
				}
				break;

			default: break;

		}

	}

		 // one-time draw flags for the suggestion and definition screens
		 static boolean firstSuggestionDraw = true;
		 static boolean firstDefinitionDraw = true;



    public final void paint(Graphics g) {

			switch (state) {

				case 2: // title screen
					String[] s;
					if (langMode == 0) s = enLabels; else s = viLabels;

					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

					g.drawString(s[0], getWidth()/2, 10, g.TOP | g.HCENTER);
					g.drawString(s[1], getWidth()/2, 25, g.TOP | g.HCENTER);
					g.drawString(s[2], getWidth()/2, 40, g.TOP | g.HCENTER);
					g.drawString(s[3], getWidth()/2, 55, g.TOP | g.HCENTER);
					// The x value is half plus two quarters of the width, about the right edge;
					// for a width of 128 it gives 64 + 32 + 32 = 128, right-anchored.
					g.drawString(s[4], getWidth()/2 + (getWidth()/4) + (getWidth()/4), getHeight()-15,g.TOP | g.RIGHT);


					break;

			case 0: // splash screen
					// just to make sure we cleared the shape
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					try {
					// Reloaded on every splash frame; any failure is swallowed and only the white
					// screen is shown.
					splashImage = Image.createImage("/Splash.png");
					g.drawImage(splashImage,getWidth()/2 - (splashImage.getWidth()/2),getHeight()/2 - (splashImage.getHeight()/2), g.TOP | g.LEFT);
					} catch (Exception ex) {};


					// stay at the same state for 200 display repaints
					splashTicks++;
					// splashTicks starts at -1 and becomes 0 on the first paint, so the title
					// screen comes on the 202nd splash repaint.
					if (splashTicks>200) {
						// go to title screen
						state = 2;
					}



			break;

			case 3: // menu
					String[] sel;
					if (langMode == 0) sel = enLabels; else sel = viLabels;

					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.setColor(0xfdad0e);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

					g.drawString(sel[0], getWidth()/2, 10, g.TOP | g.HCENTER);
					g.drawString(sel[1], getWidth()/2, 25, g.TOP | g.HCENTER);

					g.setColor(0x1bae);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

					g.drawString(sel[4], getWidth()/2, 50, g.TOP | g.HCENTER);

					// The entry whose index equals menuSelection is drawn in the highlight colour;
					// rows at y 65 to 110 are labels 6 to 9.
					if (menuSelection == 6) g.setColor(0xff3600);else g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString(sel[6], getWidth()/2, 65, g.TOP | g.HCENTER);
					if (menuSelection == 7) g.setColor(0xff3600);else g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString(sel[7], getWidth()/2, 80, g.TOP | g.HCENTER);
					if (menuSelection == 8) g.setColor(0xff3600);else g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString(sel[8], getWidth()/2, 95, g.TOP | g.HCENTER);
					if (menuSelection == 9) g.setColor(0xff3600);else g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.drawString(sel[9], getWidth()/2, 110, g.TOP | g.HCENTER);

					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

					g.drawString("Chọn",getWidth(), getHeight()-15,g.TOP | g.RIGHT);
					g.drawString("Trở Về",2, getHeight()-15,g.TOP | g.LEFT);

					break;

			// Runs the whole lookup inside paint. The one-time draw flags are reset so that the
			// result screens draw once more for the new word.
			case 5: // fetch translations
					// reset the one-time draw flags
					firstSuggestionDraw = true;
					firstDefinitionDraw = true;

					// load dictionary here
					if (langMode==0)
					{
						currentFiles = evFiles;
						currentIndexFile  = evIndexFile;
					} else
					{
						currentFiles = veFiles;
						currentIndexFile  = veIndexFile;
					}

					// initialize and read index
					dictionary = new DictionaryCache(currentFiles, currentIndexFile,3);

					// clear the screen
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					// A null result sends the next frame to the suggestion screen (state 12)
					// instead of the definition screen (state 11).
					resultText = translate(lookupWord,langMode);

					// show loading
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
					g.drawString("LOADING ...",getWidth()/2, 50, g.TOP | g.HCENTER);

					if (resultText != null) {
						// if translation exists just show it
						state = 11;
					} else {
						// show suggestions
						state = 12;
					}
					break;

			case 11: // show translations
			case 12: // show suggestions
					// Drawing happens only on the first frame after a lookup; later frames in the
					// repaint loop draw nothing until state 5 runs again.
					if (firstDefinitionDraw) {
						if (state == 11) {
							firstDefinitionDraw = false;

							g.setColor(0xffffff);
							g.fillRect(0, 0, getWidth(), getHeight());

							g.setColor(0);
							g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
							g.drawString(lookupWord+":",getWidth()/2, 50, g.TOP | g.HCENTER);
							g.drawString(resultText,getWidth()/2, 75, g.TOP | g.HCENTER);

							g.setColor(0);
							g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

							g.drawString(enLabels[5],getWidth(), getHeight()-15,g.TOP | g.RIGHT);
							g.drawString(enLabels[4],2, getHeight()-15,g.TOP | g.LEFT);
						} else {
							// show suggestions
							if (firstSuggestionDraw) {
								firstSuggestionDraw = false;

								// show title
								g.setColor(0xffffff);
								g.fillRect(0, 0, getWidth(), getHeight());

								g.setColor(0);
								g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
								g.drawString(suggestedTitles[langMode], getWidth()/2, 10, g.TOP | g.HCENTER);

								g.setColor(0);
								g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
								// Suggestions are fetched and each is translated while drawing, so
								// every shown line costs one more dictionary lookup.
								matches = suggest(lookupWord,langMode);
								int lineY = 30;
								// show a "no results" if matches.length == 0

								if (matches.length == 0) {
									System.out.println("null here");
										g.drawString(noSuggestionTexts[langMode],getWidth()/2, lineY, g.TOP | g.HCENTER);
								}

								// At most 8 lines, 10 px apart, starting at y 28.
								int suggestions = matches.length;
								if (matches.length > 8) {
									suggestions = 8;
								}

								if (matches.length > 0) {
									for (int i=0; i<suggestions; i++) {
												g.drawString(matches[i]+" : "+translate(matches[i],langMode),getWidth()/2, lineY+(i*10)-2, g.TOP | g.HCENTER);
									}
								}
								g.drawString(enLabels[5],getWidth(), getHeight()-15,g.TOP | g.RIGHT);
								g.drawString(enLabels[4],2, getHeight()-15,g.TOP | g.LEFT);
							}
						}
					}
					break;

			case 6: // input words
					g.setClip(0,0,getWidth(),getHeight());
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());


					// Four quarter-circle arcs at the corners plus three rectangles make a rounded
					// blue panel; the light strip at height/2 - 3 is the text field.
					g.setColor(0x031793);
					g.fillArc(0,getHeight()/2-35,20,20,90,90);
					g.fillArc(getWidth()-20,getHeight()/2-35,20,20,0,90);
					g.fillArc(getWidth()-20,getHeight()/2-1+8,20,20,270,90);
					g.fillArc(0,getHeight()/2-1+8,20,20,180,90);
					g.fillRect(10,getHeight()/2-35,getWidth()-20,62);
					g.fillRect(0,getHeight()/2-35+10,10,42);
					g.fillRect(getWidth()-10,getHeight()/2-35+10,10,42);


					g.setColor(0xf7fbf8);
					g.fillRect(10,getHeight()/2-5+2,getWidth()-20,22);

					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
					g.drawString(enterWordTitles[langMode],getWidth()/2, getHeight()/2 - 25-8, g.TOP | g.HCENTER);

					g.setColor(0xfdad0e);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));

					g.drawString(inputText,12,getHeight()/2, g.TOP | g.LEFT);
					drawCursor(g);

					String[] l;
					if (langMode == 0) l = enLabels; else l = viLabels;
					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

					// Right label is Look up and left label is Erase, matching the -7 and -6
					// handling in handleInputKey.
					g.drawString(l[6],getWidth()/2 + (getWidth()/4) + (getWidth()/4),getHeight()-15,g.TOP | g.RIGHT);
					g.drawString(l[10],1,
					getHeight()-15,g.TOP | g.LEFT);

					break;

			case 7: // help
					// read help page in the current language
					String[] h;
					// helpIndex is kept in 0 to 2 by keyPressed, matching the three pages of both
					// help arrays.
					if (langMode == 0) h = helpEn[helpIndex]; else h = helpVi[helpIndex];

					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

					for (int i=0; i < (h.length); i++)
					{

							// Each line of the page is 15 px below the one before.
							g.drawString(h[i], getWidth()/2, 10+(15*i), g.TOP | g.HCENTER);
					}

					g.setColor(0xff3600);
					g.drawString("Menu",2, getHeight()-15,g.TOP | g.LEFT);
					g.drawString("Next",getWidth(), getHeight()-15,g.TOP | g.RIGHT);


					break;

			case 8: // about screen
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());

					g.setColor(0);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

					g.drawString(copyrightLines[0], getWidth()/2, getHeight()/2 - 10, g.TOP | g.HCENTER);
					g.drawString(copyrightLines[1], getWidth()/2, getHeight()/2+10, g.TOP | g.HCENTER);

					g.drawString(enLabels[5],getWidth(), getHeight()-15,g.TOP | g.RIGHT);

					break;
			default:
					break;
		}


	}


	// ----------------------------------------------------------------
	// start of dictionary related code
	// ----------------------------------------------------------------


	String resultText;
	String[] matches;

	// translate a word
		public  final String translate(String wordToTranslate, int langToUse) {

			// convert word to lowercase
			wordToTranslate = wordToTranslate.toLowerCase();

			// The lookup is done in lower case, so typed capitals still match; a null from the
			// dictionary is passed on as "not found".
			return dictionary.lookup(wordToTranslate);
	}

	/**
	 * Hands the typed word straight to the current DictionaryCache; it relies on state 5 having
	 * built that cache first.
	 */
	public  final String[] suggest(String wordToTranslate, int langToUse) {
		return dictionary.suggest(wordToTranslate);
	}


	// ----------------------------------------------------------------
	//  end of dictionary related code
	// ----------------------------------------------------------------

}
