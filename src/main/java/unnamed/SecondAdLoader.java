package unnamed;

/** Fetches the ad screen's second ad off the UI thread, then repaints the screen. */
final class SecondAdLoader implements Runnable
{
	private AdCanvas adCanvas;

	SecondAdLoader(AdCanvas adCanvas)
	{
		this.adCanvas = adCanvas;
	}

	public final void run()
	{
		AdCanvas.fetchSecondAd(adCanvas);
		// Repaints once the fetch has returned, whatever it found.
		adCanvas.repaint();
	}
}
