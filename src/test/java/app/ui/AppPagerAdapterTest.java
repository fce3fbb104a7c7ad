/*
 * Starts the Light service with a request to add an item to folder 0, then taps a page of the
 * pager window it opens. The test checks that the tap starts ShortcutActivity with the add action,
 * the tapped position and the folder id.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quaterio.ray.Light;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AppPagerAdapterTest {
	@Test
	public void aToggleTappedOnItsPageReachesShortcutActivity() {
		Context app = RuntimeEnvironment.getApplication();
		// What the "+" item of folder 0 sends.
		Robolectric.buildService(Light.class, new Intent("com.quaterio.ray.ACTION_REQUEST_ADD_ITEM")
				.setClass(app, Light.class).putExtra("parentid", 0)).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The second view added to the window manager is the panel opened by the request.
		ViewGroup panel = (ViewGroup) ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(1);
		AppPagerLayout pager = (AppPagerLayout) ((ViewGroup) panel.getChildAt(0)).getChildAt(1);
		((ListView) pager.pager.getChildAt(2)).performItemClick(null, 4, 4);
		// The tap at position 4 on the pager's third child is expected to be turned into this
		// activity start.
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShortcutActivity.class.getName(), request.getComponent().getClassName());
		assertEquals("com.quaterio.ray.ACTION_ADD_ITEM", request.getAction());
		// The tapped position, 4, comes back unchanged as the "tglg" extra.
		assertEquals(4, request.getIntExtra("tglg", -1));
		// The folder id 0 given to the service is carried through to the activity request.
		assertEquals(0, request.getIntExtra("parentid", -1));
	}
}
