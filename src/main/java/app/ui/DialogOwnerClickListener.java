package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The swipe-area dialog's button as set on the builder; onShow replaces it with the dialog's own. */
class DialogOwnerClickListener implements DialogInterface.OnClickListener {
	final ShortcutActivity.SwipeAreaDialog owner;

	DialogOwnerClickListener(ShortcutActivity.SwipeAreaDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onClick(((AlertDialog) dialog).getButton(which));
	}
}
