package app;

import org.junit.Test;

import unnamed.Emulator;

/** Distributor J216: the splash shows its own image first. */
public class SplashImageTest
{
	@Test
	public void j216SplashImage() throws Exception
	{
		Emulator.start("Ad-User: J216");
		Emulator.await("the distributor's splash", () -> Emulator.pixel(120, 160) == Emulator.colour(Images.splash));
		Emulator.await("the copyright", () -> Emulator.pixel(120, 160) == Emulator.colour(Images.copyright));
	}
}
