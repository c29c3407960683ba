/*
 * Checks that the package's launch intent names Twins and that Twins, started from that intent
 * under Robolectric, reaches the resumed state.
 */
package com.valtavik.freetwins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TwinsTest {

	@Test
	public void launcherOpensTwins() {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when no launcher activity is declared, and the next line would then throw.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Twins.class.getName(), launch.getComponent().getClassName());

		Twins twins = Robolectric.buildActivity(Twins.class, launch).setup().get();
		assertTrue(twins.isResumed());
	}
}
