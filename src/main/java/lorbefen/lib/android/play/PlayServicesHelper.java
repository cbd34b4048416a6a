/*
 * Drives sign-in to the games client. start connects at once when a past sign-in is stored in
 * private preferences, and otherwise asks the user only outside quiet mode. The sign-in screen's
 * result comes back through handleActivityResult, which stores success and connects. Each connect
 * reports onSignedIn to the listener and a turned-down sign-in reports onSignInFailed, so the
 * listener must be set before start or before a result arrives. stop disconnects, and isSignedIn
 * reflects the client's connection.
 */
package lorbefen.lib.android.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the user in to the games service. Once the user has signed in, later starts connect
 * without asking again.
 */
public class PlayServicesHelper {
    public static final int CLIENT_GAMES = 1;
    /** Client mode that never asks the user to sign in on start. */
    public static final int MODE_QUIET = 0;
    /**
     * Request code that signIn passes to startActivityForResult and that handleActivityResult
     * matches.
     */
    public static final int RC_SIGN_IN = 9001;
    private static final String KEY_SIGNED_IN = "signedIn";

    /**
     * Told when the user is signed in (onSignedIn) and when a sign-in the user was asked for
     * did not go through (onSignInFailed).
     */
    public interface Listener {
        void onSignedIn();

        void onSignInFailed();
    }

    private Activity activity;
    private final GoogleApiClient client;
    private final SharedPreferences prefs;
    private int clientMode;
    private Listener listener;

    /**
     * @param clients The clients to use. The games client (CLIENT_GAMES) is the only one there is.
     */
    public PlayServicesHelper(Activity activity, int clients) {
        this.activity = activity;
        client = new GoogleApiClient(activity);
        // The preferences are named after this class, so the stored flag survives restarts and is
        // shared by every helper in the app.
        prefs = activity.getSharedPreferences(PlayServicesHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public void setClientMode(int clientMode) {
        this.clientMode = clientMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(Activity activity) {
        // The activity is replaced because signIn launches from it, and the activity passed to
        // start may differ from the one given to the constructor.
        this.activity = activity;
        if (prefs.getBoolean(KEY_SIGNED_IN, false)) {
            connect();
        } else if (clientMode != MODE_QUIET) {
            signIn();
        }
    }

    public void stop() {
        client.disconnect();
    }

    /**
     * Results of other requests are left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // apply writes in the background; the flag only makes later starts connect without the
            // prompt.
            prefs.edit().putBoolean(KEY_SIGNED_IN, true).apply();
            connect();
        } else {
            listener.onSignInFailed();
        }
    }

    /**
     * Connects the signed-in user and tells the listener.
     */
    private void connect() {
        client.connect();
        listener.onSignedIn();
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public void signIn() {
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }
}
