package unnamed;

/** Fetches the ad screen's third ad off the UI thread, then repaints the screen. */
final class ThirdAdLoader implements Runnable
{
	private AdCanvas adCanvas;

	ThirdAdLoader(AdCanvas adCanvas)
	{
		this.adCanvas = adCanvas;
	}

	public final void run()
	{
		AdCanvas.fetchThirdAd(adCanvas);
		// Repaints once the fetch has returned, whatever it found.
		adCanvas.repaint();
	}
}
