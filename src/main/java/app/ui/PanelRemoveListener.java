package app.ui;

import android.content.ComponentName;

class PanelRemoveListener implements DragSortListView.RemoveListener
{
	private static final byte[] ENCODED = {100, -66, -7, 37, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62,
			35, 45, 14, -7, 17, 14};
	private static int decodeSeed = 203;
	final PanelState state;

	PanelRemoveListener(PanelState state)
	{
		this.state = state;
	}

	@Override
	public void remove(int which)
	{
		// remove cannot declare checked exceptions, so anything thrown here is passed out
		// unchanged through rethrow.
		try
		{
			Object intent = state.intents.get(which);
			ComponentName component;
			try
			{
				component = (ComponentName) Class.forName(decode(0, 0, 0)).getMethod("getComponent", null)
						.invoke(intent, null);
			} catch (Throwable e)
			{
				// A reflective call wraps the callee's exception in InvocationTargetException, and
				// getCause rethrows the original.
				throw e.getCause();
			}
			String packageName = component.getPackageName();
			state.activityManager.killBackgroundProcesses(packageName);
			// The adapter and the icons, labels and intents lists are all cut at the same index so
			// they stay aligned, and every later row moves up by one.
			state.adapter.remove(state.adapter.getItem(which));
			state.icons.remove(which);
			state.labels.remove(which);
			state.intents.remove(which);
			// Reached only once no running task is left.
			if (state.runningTasks.size() <= 0)
			{
				EdgeHandleView.PanelController controller = PanelState.getController(state);
				try
				{
					ReflectionHelper.forName("o.\u30e6").getMethod("\ub765", null).invoke(controller, null);
				} catch (Throwable e)
				{
					throw e.getCause();
				}
			}
		} catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	// Decodes an obfuscated string from the byte table.
	private static String decode(int lengthIndex, int valueIndex, int positionIndex)
	{
		int value = valueIndex * 2 + 97;
		int outIndex = 0;
		byte[] data = ENCODED;
		int length = lengthIndex * 4 + 22;
		int position = 3 - positionIndex * 4;
		byte[] out = new byte[length];
		int last = length - 1;
		if (data == null)
		{
			value = value + last - 8;
		}
		while (true)
		{
			out[outIndex] = (byte) value;
			int current = outIndex;
			position++;
			outIndex++;
			if (current == last)
			{
				return new String(out, 0);
			}
			value = value + data[position] - 8;
		}
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
