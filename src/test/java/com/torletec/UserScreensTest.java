/*
 * Checks the flow between a block and the two user screens. openD202 taps a cell and builds the
 * D_202 that the block started. The first test saves a number through that D_202 and follows the
 * block's listener on to D_504. The second test checks that saving an empty entry writes nothing
 * and starts nothing.
 */
package com.torletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** D_202 and D_504, opened from a block cell as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    /** Taps the cell of a number with no user and opens the D_202 that the block starts. */
    static D_202 openD202(Activity block, int cell) {
        BlocksTest.cell(block, cell).performClick();
        // The block's own intent is reused, so D_202 gets the same Number extra the app passes.
        Intent started = shadowOf(block).getNextStartedActivity();
        return Robolectric.buildActivity(D_202.class, started).setup().get();
    }

    @Test
    public void savingAUserNumberInD202MakesTheBlockOpenD504WhichShowsIt() throws Exception {
        Activity block = BlocksTest.launch("B2");
        D_202 d202 = openD202(block, 3);
        assertEquals("B2_3", ((TextView) d202.findViewById(R.id.txtNumber)).getText().toString());

        ((EditText) d202.findViewById(R.id.edtUserNumber)).setText("0123");
        d202.findViewById(R.id.btnSave).performClick();
        // finish was called inside the click, right after the write.
        assertTrue(d202.isFinishing());

        // The stub calls listeners during the write, so by this line the block's listener on
        // users/B2_3/userNumber has already started D_504.
        Intent started = shadowOf(block).getNextStartedActivity();
        assertEquals(D_504.class.getName(), started.getComponent().getClassName());
        assertEquals("B2_3", started.getStringExtra("Number"));
        D_504 d504 = Robolectric.buildActivity(D_504.class, started).setup().get();
        assertEquals("B2_3", ((TextView) d504.findViewById(R.id.txtNumber)).getText().toString());
        // D_504's listener reads back the value D_202 wrote.
        assertEquals("0123", ((TextView) d504.findViewById(R.id.txtUserNumber)).getText().toString());
    }

    @Test
    public void anEmptyEntryIsRefusedAndNothingIsWritten() throws Exception {
        Activity block = BlocksTest.launch("A3");
        D_202 d202 = openD202(block, 4);

        // Nothing was typed, so the entry is empty when Save is clicked.
        d202.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter the user's number", ShadowToast.getTextOfLatestToast());
        // The screen stays open so the user can enter a number.
        assertFalse(d202.isFinishing());
        // The block's listener on users/A3_4/userNumber would open D_504 after a write.
        assertNull(shadowOf(block).getNextStartedActivity());
    }
}
