/*
 * Checks under Robolectric that LostScreen's back button, labelled with return_txt, opens a
 * non-cancelable sorry dialog and starts nothing yet. Only pressing the dialog's positive button
 * starts Twins and finishes LostScreen.
 */
package com.valtavik.freetwins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LostScreenTest {

	@Test
	public void backAsksToReplayThenStartsTwins() {
		LostScreen lost = Robolectric.buildActivity(LostScreen.class).setup().get();
		Button back = lost.findViewById(R.id.button_back);
		assertEquals(lost.getString(R.string.return_txt), back.getText().toString());

		back.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(lost.getString(R.string.sorry), shadowOf(dialog).getTitle().toString());
		assertEquals(lost.getString(R.string.other_image), shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// Showing the dialog alone must not start any activity.
		assertNull(shadowOf(lost).getNextStartedActivity());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button reaches its listener through a message on the main looper. Idling
		// runs that message before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Twins.class.getName(), shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lost.isFinishing());
	}
}
