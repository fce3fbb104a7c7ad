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
		// Stores the choice and closes the dialog before notifying the listener with its entry
		// value.
		owner.setValueIndex(which); 
		dialog.dismiss();
		
	    owner.callChangeListener(owner.getEntryValues()[which]);
	}
}
