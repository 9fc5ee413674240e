/*
 * Finds the app's launcher entry through the package manager, builds and sets up that activity
 * under Robolectric, then walks its content view depth first, printing each visible view's
 * resource entry name and any text it holds.
 */
package com.dorvatec.malik.bloodsugartestprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the launcher activity and prints its shown views. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The launcher is looked up rather than named, so the test follows whichever activity the
        // manifest marks for MAIN and LAUNCHER.
        String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        System.out.println(name);
        print(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get()
                .findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree, because isShown is false when the
        // view or any ancestor is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            System.out.println("  \"" + ((TextView) view).getText() + "\"");
        }
        // The instanceof check sits in the loop condition, so a view that is not a group runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
