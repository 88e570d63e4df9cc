/*
 * Runs the app headless from a main method. main hands the single launch method to JUnit so that
 * RobolectricTestRunner sets up an Android environment, prints any failure traces and exits with 0
 * or 1. launch asks the package manager for the launcher activities, builds each one through
 * Robolectric and walks its view tree to print the cell texts and the note.
 */
package com.torletec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way its host does: under Robolectric, the launcher starts each entry the
 * manifest declares (or only the one named by -Dblock), and this prints what each screen shows.
 * It is not a test: JUnit only carries Robolectric. Run: mvn -q test-compile exec:exec [-Dblock=A1]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Request.method runs only launch, and the Robolectric runner is what supplies the
        // application, package manager and resources used there.
        Result result = new JUnitCore().run(Request.method(Start.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The empty default starts every launcher entry. A label such as A1 starts just that one,
        // and an unknown label prints nothing.
        String block = System.getProperty("block", "");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String label = info.loadLabel(packageManager).toString();
            if (!block.isEmpty() && !block.equals(label)) {
                continue;
            }
            // The intent keeps the launcher's action, category and package and names one activity,
            // so each screen gets the same kind of intent a home screen would send.
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            StringBuilder cells = new StringBuilder();
            print(activity.findViewById(android.R.id.content), cells);
            // Every screen started here is expected to have edtNote; without it note is null and
            // the println throws.
            TextView note = activity.findViewById(R.id.edtNote);
            System.out.println(label + "\n  cells:" + cells + "\n  note: " + note.getText());
        }
    }

    /** Adds the text of every cell below view, in layout order; the note is printed apart. */
    private static void print(View view, StringBuilder cells) {
        // Depth-first, with children in index order, so cells appear in the order the layout
        // declares them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), cells);
            }
        } else if (view instanceof TextView && view.getId() != R.id.edtNote) {
            // EditText and Button are TextView subclasses, so their text is collected too, apart
            // from the note. Each text gets a leading space, giving a line like "cells: 1 2 21".
            cells.append(' ').append(((TextView) view).getText());
        }
    }
}
