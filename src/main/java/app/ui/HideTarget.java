package app.ui;

/**
 * What DelayedHide hides when it runs: the panel controller.
 */
public interface HideTarget
{
	void hide(int mode);
}
