package app.ui;

/**
 * Drops a removed row of the editor from both of its lists and marks the editor for saving.
 */
class RemoveHandler implements DragSortListView.RemoveListener
{
	final FloatingPanel panel;

	RemoveHandler(FloatingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void remove(int which)
	{
		panel.adapter.remove(panel.adapter.getItem(which));
		panel.items.remove(which);
		panel.dirty = true;
	}
}
