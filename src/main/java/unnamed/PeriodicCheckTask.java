package unnamed;

final class PeriodicCheckTask implements Runnable
{
	private Core app;

	PeriodicCheckTask(Core app)
	{
		this.app = app;
	}

	/**
	 * Checks the license only while Core.checkEnabled is set.
	 */
	public final void run()
	{
		synchronized(this)
		{
			if(Core.checkEnabled)
			{
				app.checkLicense();
			}
		}
	}
}
