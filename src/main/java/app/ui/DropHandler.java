package app.ui;

/**
 * Moves a dropped row of the editor in both of its lists and marks the editor for saving.
 */
class DropHandler implements DragSortListView.DropListener
{
	final FloatingPanel panel;

	DropHandler(FloatingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void drop(int from, int to)
	{
		PanelGroup group = panel.adapter.getItem(from);
		panel.adapter.remove(group);
		panel.adapter.insert(group, to);
		panel.items.add(to, panel.items.remove(from));
		panel.dirty = true;
	}
}
