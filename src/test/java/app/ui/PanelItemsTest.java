/*
 * Writes a launcher item, a shortcut and a folder the way the panel saves them, then loads them
 * back with PanelBuilder.loadItems. The test checks the restored labels, intents, badge counts and
 * icons. Items are keyed by their index in a parent list, -1 being the top level, and a count
 * under "numitems" tells the loader how many to read.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.quaterio.ray.Light;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanelItemsTest {
	@Test
	public void savedItemsLoadBackWithLabelsIconsAndCounts() throws Throwable {
		Context c = RuntimeEnvironment.getApplication();
		ActivityInfo ai = shadowOf(c.getPackageManager()).addActivityIfNotPresent(new ComponentName("a.b", "a.b.Main"));
		ai.nonLocalizedLabel = "Main";
		// Badge counts are read from a preferences file named by package and class joined with
		// "<?>", so a.b/Main gets a count of 2.
		c.getSharedPreferences("badge_a.b<?>a.b.Main", 0).edit().putInt("badge", 2).commit();
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// An opaque red bitmap, so any pixel tells whether this icon or another was loaded.
		red.eraseColor(0xffff0000);

		LaunchItem app = new LaunchItem(c, ai);
		LaunchItem child = new LaunchItem(c, ai);
		Intent toggle = new Intent("com.quaterio.ray.ACTION_TOGGLE_WIFI").setClass(c, Light.class);
		// The shortcut is described as a launcher shortcut-install intent would carry it: the
		// target intent, a name and an icon.
		ShortcutItem wifi = new ShortcutItem(new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, toggle)
				.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Wi-Fi").putExtra(Intent.EXTRA_SHORTCUT_ICON, red));
		FolderItem folder = new FolderItem(c, new IconPackLoader(c, c.getPackageManager()), new ArrayList<PanelItem>(Arrays.asList(child)), "Games");
		// What PanelModel.SaveSettingsTask writes.
		List<PanelItem> saved = Arrays.asList(app, wifi, folder);
		// Written before the items, because the loader reads this count to know how many items to
		// load.
		c.getSharedPreferences("settings_items", 0).edit().putInt("numitems", saved.size()).commit();
		for (int i = 0; i < saved.size(); i++)
			saved.get(i).save(c, i, -1);
		// A custom icon saved at index 0 overrides the app's own icon, so item 0 loads red.
		app.saveCustomIcon(c, 0, -1, red);

		List<PanelItem> items = PanelBuilder.loadItems(c, -1);
		assertEquals(3, items.size());
		LaunchItem a = (LaunchItem) items.get(0);
		assertEquals(new ComponentName("a.b", "a.b.Main"), a.intent.getComponent());
		assertEquals("Main", a.getLabel(c, c.getPackageManager()));
		assertEquals(2, a.count);
		assertEquals(0xffff0000, ((BitmapDrawable) a.getIcon(c, null, c.getPackageManager())).getBitmap().getPixel(1, 1));
		ShortcutItem s = (ShortcutItem) items.get(1);
		assertEquals("Wi-Fi", s.getLabel(c, c.getPackageManager()));
		assertEquals(toggle.getAction(), s.intent.getAction());
		// The toggle targets this app's Light service, which is why the shortcut matches the
		// package.
		assertTrue(s.matchesPackage);
		assertEquals(0xffff0000, ((BitmapDrawable) s.getIcon(c, null, c.getPackageManager())).getBitmap().getPixel(1, 1));
		FolderItem f = (FolderItem) items.get(2);
		assertEquals("Games", f.getLabel(c, c.getPackageManager()));
		// The folder's count is 2, the same as the badge on its only child.
		assertEquals(2, f.count);
		assertTrue(f.matchesPackage);
		assertTrue(f.children.get(0) instanceof LaunchItem);
		assertEquals("com.quaterio.ray.ACTION_OPEN_FOLDER", f.intent.getAction());
		// The folder's open intent carries its save index, 2, as "id".
		assertEquals(2, f.intent.getIntExtra("id", -1));
	}
}
