/*
 * Starts store, share and chooser intents from the given activity, built from its package name.
 * feedback reuses share with the web store link and an empty subject.
 */
package lorbefen.lib.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Rating, sharing and feedback through the apps on the device.
 */
public class Social {

    /**
     * Opens the app's page in the store.
     */
    public static void rate(Activity activity) {
        // The market scheme goes to the store app; if no activity can take the intent,
        // startActivity throws.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Sends the text through the app the user picks. The subject may be empty.
     */
    public static void share(Activity activity, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The chooser makes the user pick an app each time, with "Share" as its title.
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Sends the app's store link through the app the user picks.
     */
    public static void feedback(Activity activity) {
        share(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName(), "");
    }
}
