/*
 * Opens ShortcutActivity's edit tutorial dialog and steps through its pages. The test checks that
 * the previous button starts disabled and that the checkbox shows only on the last page. Ticking
 * the box stores "tuto", and a final next closes both the dialog and the activity.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.quaterio.ray.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {
	@Test
	public void editTutorialPagesAndItsCheckbox() {
		Intent i = new Intent("com.quaterio.ray.ACTION_REQUEST_TUTORIAL");
		ShortcutActivity host = Robolectric.buildActivity(ShortcutActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog is shown from a posted callback, so the main looper is idled above before it
		// is fetched.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		Button next = d.getButton(DialogInterface.BUTTON_POSITIVE), previous = d.getButton(DialogInterface.BUTTON_NEGATIVE);
		// The checkbox sits under the framework id button1 in the dialog's layout.
		CheckBox box = (CheckBox) d.findViewById(android.R.id.button1);
		// On the first page there is nothing to go back to.
		assertFalse(previous.isEnabled());
		next.performClick();
		next.performClick();
		// Two taps reach the third and last page, where the checkbox appears and next reads OK.
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals(host.getString(android.R.string.ok), next.getText().toString());
		previous.performClick();
		// Going back one page hides the checkbox again.
		assertEquals(View.GONE, box.getVisibility());
		next.performClick();
		box.performClick();
		// Ticking the box stores "tuto" at once, before the dialog is closed.
		assertTrue(PrefsHelper.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("tuto", false));
		// On the last page, next dismisses the dialog and finishes the host.
		next.performClick();
		assertFalse(d.isShowing());
		assertTrue(host.isFinishing());
	}
}
