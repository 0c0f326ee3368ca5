package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Frontend;

/**
 * A framed box that word-wraps text into lines, scrolls it vertically and
 * draws a scroll thumb beside it.
 */
public final class ScrollableText {

	/** The width of the scroll thumb. */
	private int margin = 4;

	/** The thumb height */
	private int thumbHeightf = 0;

	/** The thumb y. */
	private static int thumby = 0;

	/** The color used to paint the thumb */
	private int thumbColor = 0x00FF;

	/** The width (in pixels) of the frame, set to the font height. */
	private int inset = 1;

	/** The padding (in pixels) between the frame and the text. */
	private int padding = 1;

	/**
	 * The pixel gap between the bottom of one line of text and the top of the
	 * next line.
	 */
	private int lineSpacing = 2;

	/** The font used to display the text. */
	private javax.microedition.lcdui.Font font;

	/** The width, in pixels, available to the text, not including the thumb. */
	private int textWidth = 0;

	/** The width of the box. */
	private int width = 0;

	/**
	 * The width of the box's outer border, one pixel less than the height of
	 * the font used to display the text.
	 */
	private int borderWidth = 0;

	/** The array of lines of text that fit within the given width. */
	private String[] lines = null;

	/** The current scroll offset, in pixels. */
	private static int scrollOffset = 0;

	/** The height of the box. */
	private int height = 0;

	/** The visible height of the text area. */
	private int viewHeight = 0;

	/** The index of the selected item. */
	public int selectedIndex = -1;

	/** The total height of all lines of text. */
	private int contentHeight = 0;

	private int backColor = 0x00FFFFFF;
	
	private int lineSpacingExtra=0;

	private int clipOffset;
	
	private YogaCanvas owner;
	
	/**
	 * Instantiates a new scrollable text.
	 */
	public ScrollableText(YogaCanvas canvas,int width,int height) {
		super();
		this.owner=canvas;
		this.width = width;
		this.height=height;
	}

	public final void setBounds(YogaCanvas canvas,int width,int height)
	{
		this.owner=canvas;
		this.width = width;
		this.height=height;
	}

	/**
	 * Sets the text, wraps it to the width of the box and resets scrolling.
	 * 
	 * @param text the the text
	 */
	public final void setText(String text) {
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,
						Font.SIZE_SMALL);
		inset = font.getHeight();
		borderWidth = inset - 1;

		// The text width leaves room for the frame on both sides, the padding on both sides, the
		// thumb and a 10-pixel gap before it. For example, a 240-pixel box with a 14-pixel font
		// gives 240 - 28 - 2 - 4 - 10 = 196.
		textWidth = width - 2 * inset - 2 * padding-margin-10;


		viewHeight = height - 2 * inset - 2 * padding;

		try {  
			lines = split(text,font,textWidth);
			contentHeight = lines.length * (lineSpacing + font.getHeight());

			// The thumb is as tall as the view times the fraction of the content that is visible,
			// and never taller than the view. With a 100-pixel view and 400 pixels of content the
			// thumb is 25 pixels. Empty text has no content height and gets the whole view.
			thumbHeightf=contentHeight==0 ? viewHeight : min(viewHeight,(viewHeight*viewHeight)/contentHeight);
			
			// The thumb and the scroll offset are static, so they are shared by every instance.
			// They are reset here so that new text starts at the top.
			thumby=0;
			scrollOffset=0;

		}
		catch (Exception e)
		{
			System.out.println("Exception in SetText = "+e);
		}
	}

	// ___________________________________________________________________________________

	/**
	 * Pan the view by a fixed amount.
	 * 
	 * @param amount the amount to scroll, in pixels; negative scrolls up.
	 */
	private void scroll(int amount) {
		// The offset is clamped to the range 0 to contentHeight - viewHeight. When the content is
		// shorter than the view, the upper bound is 0.
		scrollOffset+=amount;
		if (scrollOffset < 0) scrollOffset = 0;
		else if (scrollOffset > contentHeight - viewHeight)
			scrollOffset = Math.max(0, contentHeight - viewHeight);
		
		// The thumb position is the scroll offset scaled from content height down to view height.
		// An offset of 200 in 400 pixels of content with a 100-pixel view puts the thumb at 50.
		// Without lines the thumb stays at the top.
		thumby=contentHeight==0 ? 0 : (viewHeight*scrollOffset)/contentHeight;
	}

	/**
	 * Paints the frame, the visible lines of text clipped to the text area,
	 * and the scroll thumb.
	 * 
	 * @param graphics the graphics context with which to paint.
	 */
	public final void paint(Graphics graphics) {
		
		// When the scroll region is active, everything drawn by this method is shifted 16 pixels
		// down to make room for it.
		if(Frontend.isActive())
		{
			clipOffset=16;
		}
		else
		{
			clipOffset=0;
		}		
		// paint border, then background, then the text
		graphics.setColor(255, 0, 255);
		graphics.fillRect(
				borderWidth,
				borderWidth+clipOffset,
				width - (borderWidth << 1),
				height - (borderWidth << 1));
		graphics.setColor(backColor);
		graphics.fillRect(inset, inset+clipOffset, width - 2 * inset, height - 2 * inset);
		graphics.setColor( 0x00000000);

		graphics.setFont(font);
		// After the translate, text coordinates are relative to the top-left of the text area
		// inside the frame and padding. The clip and the drawing below depend on this, and the
		// translate is undone at the end.
		graphics.translate(inset + padding, inset + padding);
		
		// The clip keeps the lines that are scrolled out of view from drawing over the frame or
		// the thumb.
		graphics.setClip(0, clipOffset, textWidth + 10, viewHeight);
		
		if (lines != null) {
			for (int j = 0; j < lines.length ; j++) {
				int dx = 0;
				// Each line sits at its index times the line pitch, minus the scroll offset. With
				// a 14-pixel font and a spacing of 2, line 3 is drawn at y = 48 - scrollOffset.
				graphics.drawString(lines[j], dx, (j * (font.getHeight()+lineSpacing)) - scrollOffset+clipOffset,
								   Graphics.LEFT | Graphics.TOP);
			}
		}  

		graphics.setClip(0,clipOffset,width,height);
		
		graphics.setColor(thumbColor);
		
	//Draw thumb	
		graphics.fillRect(
				this.textWidth+10,thumby+clipOffset,
				this.margin,thumbHeightf);

		// This undoes the translate above so the caller's coordinate origin is restored.
		graphics.translate(-( inset + padding ) , -( inset + padding ) );

		graphics.setClip(0, clipOffset,width, height);
	}

	// ___________________________________________________________________________________

	/**
	 * Wraps the text into lines no wider than the given width.
	 * 
	 * @param strString the input String which must not be null.
	 * @param f the font used to measure the words.
	 * @param textWidth the maximum line width, in pixels.
	 * @return the lines
	 */
	private static String[] split(String strString, Font f,int textWidth) {
		Vector v = new Vector();
		StringBuffer strb = new StringBuffer();
		String s2lEndText=">";
		int iBegin = 0, iEnd = strString.indexOf(' ');
		if(iEnd==-1)
		{
			iEnd = strString.length();
		}
		int currWidth = 0;
		int spaceWidth = f.stringWidth (" ");

		while ((iEnd != -1))
		{
			String nextWord = strString.substring(iBegin, iEnd);

			int nextWordWidth = f.stringWidth(nextWord);

			// a '>' token forces a line break; the three characters after it are skipped.
			String s2ndToken = s2lEndText;
			// A word that is exactly ">" ends the current line, even if that line is empty, so
			// consecutive markers produce blank lines. iEnd moves 3 past the space, so the next
			// word starts 4 characters later; a marker near the end of the text ends it.
			if (nextWord.equals (s2ndToken)) 
			{
				nextWord = strString.substring (iBegin+1, iEnd);

				iEnd=Math.min(iEnd+3, strString.length());
				v.addElement(strb.toString());
				
				strb.delete(0, strb.length());
				strb.setLength(0);
				
				currWidth = 0;
			}
			
			currWidth += nextWordWidth;
			
			// add width for inter-word space, but only if buffer already has characters in it.
			if (strb.length() > 0) 
				currWidth += spaceWidth;		
			
			// if the word does not fit, send the line to the vector and start a new one.
			if((strb.length() > 0) && (currWidth > textWidth))
			{
				v.addElement(strb.toString());
				strb.setLength(0);
				strb.append(nextWord);
				currWidth = nextWordWidth;

			} else
			{
				if(strb.length() > 0)
					strb.append(' ');
				strb.append(nextWord);
			}

			// stop at the end of the string, else set begin index and next end index.
			if (iEnd == strString.length())
			{
				// iEnd is never -1 here, so reaching the end of the string always leaves the loop.
				if (iEnd != -1) break;
			}
			iBegin = iEnd ;
			iBegin += 1;	
			
			// check if we hit last word?...
			if(iBegin == strString.length()) 
				iEnd = strString.length();
			else 
				iEnd =  strString.indexOf(' ', iBegin);

			// if we hit end of string on word wrap
			if(iEnd==-1) 
				iEnd = strString.length();
		}
		
		// The last partial line is added only when it is non-empty. An empty input string
		// therefore yields no lines.
		if(strb.length() > 0) 
			v.addElement(strb.toString());

		// create string array from vector
		String[] strarray = new String[v.size()];
		v.copyInto(strarray);

		return strarray;
	}
    // Utility method
	private int min (int first, int second) {
		if (first > second) {
			return second;
		} else
			return first;
	}
	/**
	 * handle the user input key
	 *
	 * @param keyCode the key code
	 */
	protected final void handleKey( int keyCode) {
		
		switch( keyCode ) {			
		// The select keys open the top banner while it has the focus and nothing is selected,
		// else the bottom banner while it has the focus.
		case -6:
		case -5:
			if (selectedIndex == -1 && Frontend.isUpHeld()) 
			{
				Frontend.activateBanner();
				return;
			}
			if (Frontend.hasBottomBanner() && Frontend.isDownHeld())
			{
				Frontend.activateBanner();
			}
			break;
			
		// Up and down scroll the text by 25 pixels and also move the core's up/down state in the
		// same direction.
		case -2:
			System.out.println("DOWN KEY PRESSED FOR WRITESTRING......................");
			this.scroll(25);
			if (Frontend.hasBottomBanner() == true && Frontend.isDownHeld() == false) 
			{
				Frontend.setUpPressed(false);
				Frontend.setDownPressed(true);
			}
			break;
		case -1:
			System.out.println("UP KEY PRESSED FOR WRITESTRING......................");
			this.scroll(-25);
			if (Frontend.hasTopBanner() == true && Frontend.isUpHeld() == false) 
			{
				
				Frontend.setUpPressed(true);
				Frontend.setDownPressed(false);
			}
			break;
			case -7:
				
				// Soft key -7 backs out one level. Modes 10 to 12 return to Before Work, 13 to 15
				// to During Work, 16 to 18 to After Work, and any other mode returns to the section list.
				// The image is read using the state's x before that x is set to -1, so the old x
				// must still be a valid index at that point.
				if(ScreenState.currentMode == ScreenState.mode10)
				{
					ScreenState.currentMode = ScreenState.modeBeforeWork;
					owner.instructionsMenu.y=0;
					Images.beforeWork = Images.beforeWorkImages[owner.instructionsMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.instructionsMenu.x=-1;
						Images.beforeWork = Images.beforeWorkImages[0][0];
					}
					break;
				}
				
				if(ScreenState.currentMode == ScreenState.mode11)
				{
					ScreenState.currentMode = ScreenState.modeBeforeWork;
					owner.instructionsMenu.y=0;
					Images.beforeWork = Images.beforeWorkImages[owner.instructionsMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.instructionsMenu.x=-1;
						Images.beforeWork = Images.beforeWorkImages[0][0];
					}
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode12)
				{
					ScreenState.currentMode = ScreenState.modeBeforeWork;
					owner.instructionsMenu.y=0;
					Images.beforeWork = Images.beforeWorkImages[owner.instructionsMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.instructionsMenu.x=-1;
						Images.beforeWork = Images.beforeWorkImages[0][0];
					}
					break;
				}
			
				if(ScreenState.currentMode == ScreenState.mode13)
				{
					ScreenState.currentMode = ScreenState.modeDuringWork;
					owner.asanaMenu.y=0;
					Images.duringWork = Images.duringWorkImages[owner.asanaMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.asanaMenu.x=-1;
						Images.duringWork = Images.duringWorkImages[0][0];
					}
					
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode14)
				{
					ScreenState.currentMode = ScreenState.modeDuringWork;
					owner.asanaMenu.y=0;
					Images.duringWork = Images.duringWorkImages[owner.asanaMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.asanaMenu.x=-1;
						Images.duringWork = Images.duringWorkImages[0][0];
					}
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode15)
				{
					ScreenState.currentMode = ScreenState.modeDuringWork;
					owner.asanaMenu.y=0;
					Images.duringWork = Images.duringWorkImages[owner.asanaMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.asanaMenu.x=-1;
						Images.duringWork = Images.duringWorkImages[0][0];
					}
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode16)
				{
					ScreenState.currentMode = ScreenState.modeAfterWork;
					owner.stretchMenu.y=0;
					Images.afterWork = Images.afterWorkImages[owner.stretchMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.stretchMenu.x=-1;
						Images.afterWork = Images.afterWorkImages[0][0];
					}
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode17)
				{
					ScreenState.currentMode = ScreenState.modeAfterWork;
					owner.stretchMenu.y=0;
					Images.afterWork = Images.afterWorkImages[owner.stretchMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.stretchMenu.x=-1;
						Images.afterWork = Images.afterWorkImages[0][0];
					}
					break;
				}

				if(ScreenState.currentMode == ScreenState.mode18)
				{
					ScreenState.currentMode = ScreenState.modeAfterWork;
					owner.stretchMenu.y=0;
					Images.afterWork = Images.afterWorkImages[owner.stretchMenu.x][0];
					if(Frontend.isActive())
					{
						Frontend.setUpPressed(true);
						Frontend.setDownPressed(false);
						owner.stretchMenu.x=-1;
						Images.afterWork = Images.afterWorkImages[0][0];
					}
					break;
				}
				
				// Back to the section list
				ScreenState.currentMode = ScreenState.modeSelect;
				
				if(Frontend.isActive())
				{
					owner.mainMenu.index=-1;
					Frontend.setUpPressed(true);
					Frontend.setDownPressed(false);
				}
		}
	}
}
// eof
