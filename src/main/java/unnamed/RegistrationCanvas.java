/*
 * Shows a full-screen registration menu of stacked buttons, each with a wrapped subtitle above it,
 * and turns key or touch choices into account actions. paint lays out three bands when the screen
 * is taller than 240 pixels, and two bands plus a corner label otherwise. pointerPressed uses the
 * itemSpacing that paint last computed, so touches before the first paint select nothing. Keys and
 * pointer releases both go through selectItem, which calls the account actions with true or false,
 * or moves past the screen through Frontend.advanceScreen.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class RegistrationCanvas extends Canvas
{
	private Font plainFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private Font boldFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	/** main core instance. */
	private Core core;
	/** The account actions. */
	protected Account actions;
	/** The button images for the selected and unselected states. */
	private Image selectedImage;
	private Image unselectedImage;
	/**  The selected item. */
	private int selected = 0;
	/**
	 * These defaults are replaced in the constructor by the GlobalStrings arrays; paint reads
	 * indexes 0 to 2 of both, so the replacements need at least three entries.
	 */
	private String[] buttonLabels = {"Create An Account for free","Login with Facebook","Remind later"};
	private String[] subtitles = {"New to Nuvora? Sign up!","or Sign-in using Facebook account"," "};
	/**
	 * Both are recomputed on every paint, and pointerPressed reads itemSpacing to map touches onto
	 * bands.
	 */
	private int baseY = 0;
	private int itemSpacing = 0;
	
	/**
	 ** The constructor. */
	RegistrationCanvas(Core parent){
		core = parent;
		this.setFullScreenMode(true);
		try {
			selectedImage = Image.createImage("/newMigitalEngine/registration/menu1.png");
			unselectedImage = Image.createImage("/newMigitalEngine/registration/menu2.png");
			// On screens wider than 330 pixels both images are stretched to 300 pixels wide and 5
			// pixels taller. If loading fails, the images stay null and the exception is only
			// printed.
			if (this.getWidth() > 330)
			{
				selectedImage = Core.scaleImage(selectedImage, 300, selectedImage.getHeight()+5);
				unselectedImage = Core.scaleImage(unselectedImage, 300, unselectedImage.getHeight()+5);
			}
			
		} catch (IOException e) {			
			System.out.println(" In Reg page image loading : "+e);
		}
		catch (Exception e) {			
			System.out.println(" In Reg page image loading : "+e);
		}
		actions = new Account(this);
		baseY=0;
		buttonLabels = GlobalStrings.registrationLabels;
		subtitles = GlobalStrings.registrationSubtitles;
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0x00FFFFFF);
		g.setFont(plainFont);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0x00333333);
		g.fillRoundRect(2, 2,this.getWidth()-4, this.getHeight()-4,20,20);
		//base y for 1st item... w.r.t selection of items, to know prev/next item
		g.setColor(0x00FFFFFF);
		
		// Tall screens get three equal bands; a 320-pixel screen gives bands 106 pixels high, with
		// dividers at 106, 212 and 318.
		if(this.getHeight() > 240)
		{
		itemSpacing = this.getHeight()/3;
		baseY = itemSpacing;
		for( int i=0; i<3; i++)
		{
			
		g.setColor(0x00FFFFFF);
		g.setFont(boldFont);
		
		String[] lines = wrapText(subtitles[i], boldFont, this.getWidth()-4);
		
		for( int j=0;j<lines.length;j++)
		{
			g.drawString(lines[j], this.getWidth()/2, i*itemSpacing + (j*boldFont.getHeight()) + boldFont.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
		}
		
		if (selected == i)
		{
			// The TOP anchor at baseY minus half a band puts the image's top at the band's middle,
			// at 53 in a 106-pixel band. The label below is offset by half the image height minus
			// half the font height, which centres it in the image.
			g.drawImage(selectedImage,  this.getWidth()/2, baseY-itemSpacing/2, Graphics.TOP  |  Graphics.HCENTER);	
		}
		else
		{
			
			g.drawImage(unselectedImage,  this.getWidth()/2, baseY-itemSpacing/2, Graphics.TOP  |  Graphics.HCENTER);
		}
       
		g.setFont(plainFont);
		g.setColor(0x00FFFFFF);
		g.drawString(buttonLabels[i], this.getWidth()/2, (baseY-itemSpacing/2  + (selectedImage.getHeight()/2 - plainFont.getHeight()/2)), Graphics.HCENTER | Graphics.TOP);
		
        g.drawLine(0, baseY, this.getWidth(), baseY);
		baseY += itemSpacing;
		}
		}	
		else
		{
		 // Short screens use two bands of height/2 minus height/9. A 200-pixel screen gives 100 -
		 // 22 = 78, so dividers fall at 78 and 156, and the third label is drawn as plain text in
		 // the bottom-right corner.
		 itemSpacing = this.getHeight()/2 - this.getHeight()/9;
		 baseY = itemSpacing;
		
		 for( int i=0; i<2; i++)
			{
				
			g.setColor(0x00FFFFFF);
			g.setFont(boldFont);
			
			String[] lines = wrapText(subtitles[i], boldFont, this.getWidth()-4);
			
			for( int j=0;j<lines.length;j++)
			{
				g.drawString(lines[j], this.getWidth()/2, i*itemSpacing + (j*boldFont.getHeight()) + boldFont.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
			}
			
			if (selected == i)
			{
				g.drawImage(selectedImage,  this.getWidth()/2, baseY-itemSpacing/2, Graphics.TOP  |  Graphics.HCENTER);	
			}
			else
			{
				
				g.drawImage(unselectedImage,  this.getWidth()/2, baseY-itemSpacing/2, Graphics.TOP  |  Graphics.HCENTER);
			}
	       
			g.setFont(plainFont);
			g.setColor(0x00FFFFFF);
			g.drawString(buttonLabels[i], this.getWidth()/2, (baseY-itemSpacing/2  + (selectedImage.getHeight()/2 - plainFont.getHeight()/2)), Graphics.HCENTER | Graphics.TOP);
			
	        g.drawLine(0, baseY, this.getWidth(), baseY);
			baseY += itemSpacing;
			}
		 g.setColor(0x00FFFFFF);
		 g.drawString(buttonLabels[2], this.getWidth()-4, this.getHeight()-4, Graphics.RIGHT |Graphics.BOTTOM);
		}
	}

	/***
	 * Registers the account through the settings.
	 * @param registered unused; the settings are always called with true.
	 * @param userName username to register with.
	 * @param userPass password to register with.
	 */	
	protected final void registerAccount(boolean registered, String userName, String userPass)
	{
				this.core.settings.register(true, userName, userPass);
	}

	protected final boolean isReady()
	{
	// prepare runs before the static flag is read, so the result reflects that preparation.
	this.core.settings.prepare();
		return Settings.ready;
	}
	
	protected final void pointerPressed(final int x, final int y)
	{
		// All three bands are tested whatever the layout, with strict bounds and 2-pixel side
		// margins. On a 200-pixel short screen, a touch between y 156 and 234 selects item 2.
		for( int i=0; i<3; i++)
		{
		if (x > 2 && x < this.getWidth()-2 && y > i*itemSpacing && y < i*itemSpacing + itemSpacing)
		{
			selected = i;
		}
		}
        this.repaint();
	}

	protected final void pointerReleased(final int x, final int y)
	{
		// The release acts on the current selection even when the press hit no band, so an earlier
		// choice can fire.
		selectItem(selected);
		this.repaint();
	}

	protected final void pointerDragged(final int x, final int y)
	{
		
	}
	
	private void selectItem(int selctd)
	{
		// Only 0, 1 and 2 do anything; any other value is ignored.
		if(selctd==0)
		{
			actions.registerAccount(true);
			return;
		}
		if(selctd==1)
		{
			actions.registerAccount(false);
			return;
		}
		if(selctd==2)
		{
			Frontend.advanceScreen();
			return;
		}
	}
	protected final void keyPressed( final int keyCode)
	{
		switch(keyCode)
		{
		case -2:
		case KEY_NUM8:		
			// Down and up wrap around three items on tall screens and two on short ones.
			if(this.getHeight() > 240)
			{
			selected++;
			if( selected > 2)
				selected = 0;
			}
			else
			{
				selected++;
				if( selected > 1)
					selected = 0;
			}
			break;
		case -1:
		case KEY_NUM2:
			
			if(this.getHeight() > 240)
			{
			selected--;
			if( selected < 0)
				selected = 2;
			}
			else
			{
				selected--;
				if( selected < 0)
					selected = 1;
			}
			break;
		
		case -7:
			// Soft key -7 picks the third item only when the screen is wider than 240 pixels.
			if(this.getWidth() > 240)selectItem(2);
			break;
		case -6:
		case -5:
		case KEY_NUM5:
				selectItem(selected);
			break;
		default:
				break;
		}
		// Every key repaints, including keys that changed nothing.
		this.repaint();
	}


	/**
	 * Greedily packs words split on single spaces into lines no wider than textWidth. A word wider
	 * than textWidth on an empty line is kept whole.
	 */
	private static String[] wrapText(String text, Font f,int textWidth) {
		
		// Texts longer than five characters are wrapped into lines.
       	if (text.length() > 5)
        {
			Vector v = new Vector();
			StringBuffer strb = new StringBuffer();
			String s2lEndText=">";
			int iBegin = 0, iEnd = text.indexOf(' ');
			if(iEnd==-1)
			{
				iEnd = text.length();
			}
			int currWidth = 0;
			int spaceWidth = f.stringWidth (" ");
	
			while ((iEnd != -1))
			{
				String nextWord = text.substring(iBegin, iEnd);

				int nextWordWidth = f.stringWidth(nextWord);
	
				// a '>' token forces a line break; the three characters after it are skipped.
				String s2ndToken = s2lEndText;
				// A word that is exactly ">" flushes the current line, even if it is empty. iEnd
				// then moves 3 past the space, so the next word starts four characters after it.
				if (nextWord.equals (s2ndToken)) 
				{
					nextWord = text.substring (iBegin+1, iEnd);

					iEnd+=3;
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
					// With textWidth 100, a space 6 wide and words 40, 30 and 35 wide: 40 fits,
					// and 40 + 30 + 6 = 76 fits. Adding the last word gives 76 + 35 + 6 = 117, so
					// "w1 w2" is flushed and w3 starts a new line with width 35.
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
				if (iEnd == text.length())
				{
					if (iEnd != -1) break;
				}
				iBegin = iEnd ;
				iBegin += 1;	
				
				// check if we hit last word?...
				if(iBegin == text.length()) 
					iEnd = text.length();
				else 
					iEnd =  text.indexOf(' ', iBegin);
	
				// if we hit end of string on word wrap
				if(iEnd==-1) 
					iEnd = text.length();
			}
			
			if(strb.length() > 0) 
				v.addElement(strb.toString());
	
			// create string array from vector
			String[] strarray = new String[v.size()];
			v.copyInto(strarray);
	
			return strarray;
       } 
       
       else {
    	   
    	   // Texts of five characters or fewer come back as one line without being measured, so
    	   // they can be wider than textWidth.
    	   String[] strarray =new String[1];
    	   strarray[0] = text;
    	   return strarray;
       }
		
	}
}
// EOF
