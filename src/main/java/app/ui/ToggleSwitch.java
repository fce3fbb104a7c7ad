package app.ui;

import android.content.Context;
import android.widget.Switch;

/** The on/off switch in Settings' action bar. */
public class ToggleSwitch extends Switch {
	public ToggleSwitch(Context context) {
		super(context);
	}
}
