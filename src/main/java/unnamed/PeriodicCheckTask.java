package unnamed;

final class PeriodicCheckTask implements Runnable
{
	private AppMain app;

	PeriodicCheckTask(AppMain app)
	{
		this.app = app;
	}

	/**
	 * Checks the license only while AppMain.checkEnabled is set.
	 */
	public final void run()
	{
		synchronized(this)
		{
			if(AppMain.checkEnabled)
			{
				app.checkLicense();
			}
		}
	}
}
