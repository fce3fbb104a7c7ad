package app.ui;

import android.content.DialogInterface;

/** The negative button as set on the dialog; showPage replaces it, so it does what that one does. */
class PreviousPageDialogListener implements DialogInterface.OnClickListener {
	final ShortcutActivity.TutorialDialog owner;

	PreviousPageDialogListener(ShortcutActivity.TutorialDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new PreviousPageClickListener(owner).onClick(null);
	}
}
