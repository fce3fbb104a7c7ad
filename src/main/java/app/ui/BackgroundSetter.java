package app.ui;

import android.view.View;

/**
 * Posted by FreeAppsButton after a touch: puts the button's own colour back after the highlight.
 */
class BackgroundSetter implements Runnable
{
	final FreeAppsButton owner;
	private final View view;

	BackgroundSetter(FreeAppsButton owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run()
	{
		view.setBackgroundDrawable(BackgroundHelper.getBackgroundDrawable(owner.context, owner.color));
	}
}
