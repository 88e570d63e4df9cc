/*
 * Starts each of the ten block screens through its manifest launcher entry under Robolectric,
 * against the in-memory database, and checks what each one shows and starts. launcherEntries,
 * start and launch find a block and set it up; cell finds a cell view by its t<number> id;
 * assertLoadingClosed checks the progress dialogs. The database is one tree for the whole process,
 * so each test writes the values it relies on before launching. Because the stub calls listeners
 * synchronously, the effect of a write can be checked on the very next line.
 */
package com.torletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ten block screens, each started through its launcher entry in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BlocksTest {
    /**
     * The block labels, which are also the activity class names; the first test checks that the
     * launcher lists exactly this many entries.
     */
    static final String[] BLOCKS = {"A1", "A2", "A3", "A5", "B1", "B2", "B3", "B6", "C", "D"};
    /**
     * The cell numbers every block except A1 shows, each found by the view id t<number> and
     * expected to display its own number.
     */
    static final int[] CELLS = {1, 2, 3, 4, 21, 22, 23, 24, 31, 32, 33, 34, 41, 42, 43, 44, 51, 52, 53, 54};
    /**
     * Compared with CELLS, A1 lacks cells 3, 4, 53 and 54.
     */
    static final int[] A1_CELLS = {1, 2, 21, 22, 23, 24, 31, 32, 33, 34, 41, 42, 43, 44, 51, 52};

    /**
     * Only activities of package com.torletec that answer MAIN with LAUNCHER are listed; every
     * test reaches the blocks through this list.
     */
    static List<ResolveInfo> launcherEntries() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.torletec");
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
    }

    static Activity launch(String block) throws Exception {
        return start(block).get();
    }

    /** Starts the block the way the launcher does, from its manifest entry. */
    static ActivityController<? extends Activity> start(String block) throws Exception {
        for (ResolveInfo info : launcherEntries()) {
            // Matches by class name com.torletec.<block>, whereas Start matches by label.
            if (info.activityInfo.name.equals("com.torletec." + block)) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name);
                // setup runs create, start and resume, so the block's database listeners have had
                // their first call before the controller is returned.
                return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                        .setup();
            }
        }
        throw new AssertionError("no launcher entry for " + block);
    }

    static TextView cell(Activity activity, int number) {
        // The id is looked up by name at run time, so a cell number needs no matching constant in
        // R.
        return activity.findViewById(activity.getResources().getIdentifier("t" + number, "id", "com.torletec"));
    }

    static void assertLoadingClosed() {
        // Goes through every dialog shown so far, not only the latest, because each launch may
        // show its own loading dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void eachBlockShowsItsCellsAndItsNoteAndFollowsTheNote() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Any launcher entry beyond the ten blocks, or a missing one, fails here.
        assertEquals(BLOCKS.length, launcherEntries().size());
        for (String block : BLOCKS) {
            // The note is written before the block starts, so the listener's first call, made
            // inside addValueEventListener in the stub, already carries it.
            FirebaseDatabase.getInstance().getReference(block + " notes").child(block + " Note").setValue("Water on " + block);
            ActivityController<? extends Activity> controller = start(block);
            Activity activity = controller.get();
            // The title comes from the launcher label.
            assertEquals(block, activity.getTitle().toString());
            for (int number : block.equals("A1") ? A1_CELLS : CELLS) {
                assertEquals(String.valueOf(number), cell(activity, number).getText().toString());
            }
            TextView note = activity.findViewById(R.id.edtNote);
            assertEquals("Water on " + block, note.getText().toString());
            // The loading dialog must be closed once the first value has arrived.
            assertLoadingClosed();

            // The stub calls listeners during the write, so the note field changes without idling
            // the looper.
            FirebaseDatabase.getInstance().getReference(block + " notes").child(block + " Note").setValue("Lift off " + block);
            assertEquals("Lift off " + block, note.getText().toString());

            // A closed screen no longer follows the note.
            controller.pause().stop().destroy();
            FirebaseDatabase.getInstance().getReference(block + " notes").child(block + " Note").setValue("Gone " + block);
            // The view object outlives the destroyed activity, so its text shows whether any
            // listener still writes into it.
            assertEquals("Lift off " + block, note.getText().toString());
        }
    }

    @Test
    public void withNoNoteStoredTheLoadingDialogStillCloses() throws Exception {
        for (String block : BLOCKS) {
            // Deleting the whole notes node leaves the note path absent, so the block's listener
            // gets a snapshot that does not exist.
            FirebaseDatabase.getInstance().getReference(block + " notes").setValue(null);
            Activity activity = launch(block);
            assertLoadingClosed();
            // With no note the field stays empty, and the loading dialog must still be closed.
            assertEquals("", ((TextView) activity.findViewById(R.id.edtNote)).getText().toString());

            // The notes node holds something else, but no note.
            FirebaseDatabase.getInstance().getReference(block + " notes").child("Author").setValue("desk");
            activity = launch(block);
            assertLoadingClosed();
            assertEquals("", ((TextView) activity.findViewById(R.id.edtNote)).getText().toString());
            FirebaseDatabase.getInstance().getReference(block + " notes").setValue(null);
        }
    }

    @Test
    public void aCellOpensD504WhenItsNumberHasAUserAndD202WhenItHasNone() throws Exception {
        for (String block : BLOCKS) {
            // Only key <block>_21 gets a stored user; no user is written for <block>_1 in this
            // test.
            FirebaseDatabase.getInstance().getReference("users").child(block + "_21").child("userNumber").setValue("0700");
            Activity activity = launch(block);

            cell(activity, 21).performClick();
            // getNextStartedActivity takes the oldest intent not yet taken, so each check uses up
            // one started intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(D_504.class.getName(), started.getComponent().getClassName());
            assertEquals(block + "_21", started.getStringExtra("Number"));
            // Opening D_504 leaves the block running.
            assertFalse(activity.isFinishing());
            // Once D_504 is open, a later change of the number opens nothing more.
            FirebaseDatabase.getInstance().getReference("users").child(block + "_21").child("userNumber").setValue("0701");
            // null means the changed value started no second screen.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());

            if (block.equals("A1")) {
                // In A1 only cell t1 finishes the screen when it opens D_202.
                cell(activity, 2).performClick();
                started = shadowOf(activity).getNextStartedActivity();
                assertEquals(D_202.class.getName(), started.getComponent().getClassName());
                assertEquals("A1_2", started.getStringExtra("Number"));
                assertFalse(activity.isFinishing());
            }
            // With no user stored for <block>_1, D_202 opens; in every block this tap also
            // finishes the screen.
            cell(activity, 1).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(D_202.class.getName(), started.getComponent().getClassName());
            assertEquals(block + "_1", started.getStringExtra("Number"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void offlineABlockShowsTheDialogWhoseCloseStartsItAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so each pass through the loop can bring the network back after simulating none.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        for (String block : BLOCKS) {
            // A null active network is what the blocks treat as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity activity = launch(block);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // alertTitle is the title view of an appcompat AlertDialog.
            assertEquals("No internet Connection",
                    ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            // While offline the cells get no click listeners.
            assertFalse(cell(activity, 21).hasOnClickListeners());

            // The negative button is the one whose close starts the block again.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling the main looper runs any work the click posted before the started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent again = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.torletec." + block, again.getComponent().getClassName());

            shadowOf(connectivity).setActiveNetworkInfo(connected);
            // The restart intent builds a fresh activity of the same class with the network back,
            // whose cells are then clickable.
            Activity restarted = Robolectric.buildActivity(activity.getClass(), again).setup().get();
            assertTrue(cell(restarted, 21).hasOnClickListeners());
        }
    }
}
