package app.ui;

import android.content.DialogInterface;

class ListPreferenceClickListener implements DialogInterface.OnClickListener  {
	
	final IconListPreference owner;
	
	ListPreferenceClickListener(IconListPreference _owner)
	{
		owner=_owner;
	}	
	@Override
	public void onClick(DialogInterface dialog, int which)	{
		// Stores the choice only if the listener accepts its entry value, then closes the dialog.
		if (owner.callChangeListener(owner.getEntryValues()[which]))
			owner.setValueIndex(which);
		dialog.dismiss();
	}
}
