/*
 * Opens the yoga canvas once from the menu with ads removed, then drives it by key codes. It reads
 * private fields through Emulator.field and modes through ScreenState. open moves down to a
 * section before pressing a key, so each test relies on the previous one ending on the section
 * list. The ScrollableText tests build their own instances. poses checks image cycling for each
 * pose tab.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Emulator;

/** The yoga screens from the main menu's Start, without banners, each starting on the section list. */
public class YogaScreensTest
{
	private static YogaCanvas yoga;

	@BeforeClass
	public static void sectionList() throws Exception
	{
		MyMidlet midlet = Emulator.start();
		Emulator.knownDevice();
		Emulator.adsRemoved();
		Emulator.await("the menu", () -> Emulator.current() == midlet.splash.menuScreen);
		yoga = midlet.splash.menuScreen.controller;
		Emulator.key(-5);
		assertSame(yoga, Emulator.current());
	}

	private static void open(int section, int key) throws InterruptedException
	{
		// Capped at four presses, one per section, so an unreachable section fails the next assert
		// instead of looping.
		for (int presses = 0; yoga.mainMenu.index != section && presses < 4; presses++)
		{
			Emulator.key(-2);
		}
		assertEquals(section, yoga.mainMenu.index);
		Emulator.key(key);
	}

	@Test
	public void sectionListWrapsAndGoesBack() throws Exception
	{
		open(0, -1);
		// Up from the first section wraps to the last, index 3; two downs from there wrap round to
		// 1.
		assertEquals(3, yoga.mainMenu.index);
		Emulator.key(-2, -2);
		assertEquals(1, yoga.mainMenu.index);
		Emulator.key(-7);
		assertEquals(ScreenState.modeMenu, ScreenState.currentMode);
		assertSame(yoga.menuScreen, Emulator.current());
		Emulator.key(-5);
		assertSame(yoga, Emulator.current());
		assertEquals(ScreenState.modeSelect, ScreenState.currentMode);
	}

	@Test
	public void whatIsYogaScrollsAndGoesBack() throws Exception
	{
		open(0, -5);
		assertEquals(ScreenState.modeWhatIsYoga, ScreenState.currentMode);
		// overflow is how much taller the text is than its view. One down press scrolls 25,
		// clamped to 0..overflow: overflow 10 gives 10, and overflow -5 gives 0.
		int overflow = (Integer) Emulator.field(yoga.textScreen, "contentHeight") - (Integer) Emulator.field(yoga.textScreen, "viewHeight");
		Emulator.key(-2);
		assertEquals(Math.max(0, Math.min(25, overflow)), Emulator.field(yoga.textScreen, "scrollOffset"));
		Emulator.key(-1);
		assertEquals(0, Emulator.field(yoga.textScreen, "scrollOffset"));
		Emulator.key(-7);
		assertEquals(ScreenState.modeSelect, ScreenState.currentMode);
	}

	@Test
	public void textWrapsToTheWidthAndBreaksAtTheMarker() throws Exception
	{
		ScrollableText text = new ScrollableText(yoga, 120, 320);
		text.setText("Sit on the floor with your legs fully stretched.");
		String[] lines = (String[]) Emulator.field(text, "lines");
		int width = (Integer) Emulator.field(text, "textWidth");
		assertTrue(lines.length > 1);
		for (int i = 0; i < lines.length; i++)
		{
			assertTrue(lines[i], yoga.menuScreen.font.stringWidth(lines[i]) <= width);
		}
		// Joining with single spaces must restore the sentence, so lines break only at spaces and
		// lose no words.
		assertEquals("Sit on the floor with your legs fully stretched.", String.join(" ", lines));
		text.setText("Sit. >     Breathe.");
		// The marker and the spaces after it force a break and appear in neither line.
		assertArrayEquals(new String[] {"Sit.", "Breathe."}, (String[]) Emulator.field(text, "lines"));
	}

	@Test
	public void scrollStopsAtBothEnds() throws Exception
	{
		ScrollableText text = new ScrollableText(yoga, 240, 60);
		text.setText("Lie down on your back with your legs straight and your feet together. >     Place your hands, palms down, underneath your thighs.");
		int overflow = (Integer) Emulator.field(text, "contentHeight") - (Integer) Emulator.field(text, "viewHeight");
		text.handleKey(-1);
		assertEquals(0, Emulator.field(text, "scrollOffset"));
		// Presses down while i*25 <= overflow. With overflow 60 that is three presses (i = 0, 1,
		// 2), or 75, which is clamped to exactly 60.
		for (int i = 0; i * 25 <= overflow; i++)
		{
			text.handleKey(-2);
		}
		assertEquals(overflow, Emulator.field(text, "scrollOffset"));
		text.handleKey(-1);
		assertEquals(overflow - 25, Emulator.field(text, "scrollOffset"));
		text.setText("");
		text.handleKey(-2);
		// Empty text has nothing to scroll, so the offset stays 0.
		assertEquals(0, Emulator.field(text, "scrollOffset"));
	}

	@Test
	public void beforeWork() throws Exception
	{
		poses(1, ScreenState.modeBeforeWork, ScreenState.mode10, new int[] {5, 3, 2}, Images.beforeWorkImages,
				() -> Images.beforeWork, () -> yoga.instructionsMenu.x, () -> yoga.instructionsMenu.y);
	}

	@Test
	public void duringWork() throws Exception
	{
		poses(2, ScreenState.modeDuringWork, ScreenState.mode13, new int[] {2, 2, 2}, Images.duringWorkImages,
				() -> Images.duringWork, () -> yoga.asanaMenu.x, () -> yoga.asanaMenu.y);
	}

	@Test
	public void afterWork() throws Exception
	{
		poses(3, ScreenState.modeAfterWork, ScreenState.mode16, new int[] {6, 6, 3}, Images.afterWorkImages,
				() -> Images.afterWork, () -> yoga.stretchMenu.x, () -> yoga.stretchMenu.y);
	}

	/**
	 * For each pose tab (right): down steps through its images up to its own bound and round,
	 * the left soft key opens its instructions and Back returns to it; Back then resets the screen.
	 */
	private static void poses(int section, int mode, int firstTextMode, int[] bounds, Image[][] images,
			Supplier<Image> shown, IntSupplier x, IntSupplier y) throws Exception
	{
		open(section, -6);
		assertEquals(mode, ScreenState.currentMode);
		for (int pose = 0; pose < 3; pose++)
		{
			assertEquals(pose, x.getAsInt());
			for (int image = 1; image <= bounds[pose]; image++)
			{
				Emulator.key(-2);
				// Down from image bound-1 wraps to 0; with bound 3 the presses show images 1, 2
				// and 0.
				assertEquals(image % bounds[pose], y.getAsInt());
				assertSame(images[pose][image % bounds[pose]], shown.get());
			}
			Emulator.key(-1);
			// Up from image 0 wraps to the last image, bound-1.
			assertEquals(bounds[pose] - 1, y.getAsInt());
			Emulator.key(-6);
			// Each pose's instructions have their own mode, numbered on from firstTextMode.
			assertEquals(firstTextMode + pose, ScreenState.currentMode);
			Emulator.key(-7);
			assertEquals(mode, ScreenState.currentMode);
			assertEquals(pose, x.getAsInt());
			// Moves to the next pose tab, which the next round expects at x equal to pose.
			Emulator.key(-4);
		}
		Emulator.key(-4, -7);
		assertEquals(ScreenState.modeSelect, ScreenState.currentMode);
		// Leaving resets both tab and image to 0, which the first image check relies on.
		assertEquals(0, x.getAsInt() + y.getAsInt());
		assertSame(images[0][0], shown.get());
	}
}
