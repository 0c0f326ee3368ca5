package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Shows the next screen off the UI thread: it waits until a target is pending (Flags.state 0,
 * woken by Core.wake), refreshes the banners and then shows the target.
 */
final class Loader extends Thread
{
	private Core core;
	private Displayable target;

	Loader(Core core)
	{
		this.core = core;
	}

	void setTarget(Displayable d)
	{
		target = d;
	}

	public final void run()
	{
		while (true)
		{
			Displayable next;
			synchronized (this)
			{
				while (Flags.state != 0)
				{
					try
					{
						// Releases the lock while waiting. Core.wake takes the same lock to
						// notify.
						wait();
					}
					catch (InterruptedException e)
					{
						// An interrupt ends the thread for good.
						return;
					}
				}
				// Taken before the work, so a target named meanwhile is shown on the next round.
				Flags.state = 1;
				next = target;
			}
			// Runs outside the lock, so setTarget and Core.wake aren't blocked by the network.
			core.loadNextBanners();
			Frontend.midlet.display.setCurrent(next);
		}
	}
}
