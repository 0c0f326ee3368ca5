package unnamed;

import java.util.TimerTask;

/** Forwards each tick of the ad screen's timer to AdCanvas.onTick. */
final class ClockTickTask extends TimerTask
{
	private AdCanvas adCanvas;

	ClockTickTask(AdCanvas adCanvas)
	{
		this.adCanvas = adCanvas;
	}

	public final void run()
	{
		// Runs on the Timer's background thread, not on the UI thread.
		adCanvas.onTick();
	}
}
