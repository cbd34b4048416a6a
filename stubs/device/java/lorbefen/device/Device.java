/*
 * Holds one launched activity at a time. launch builds it with Robolectric and starts a
 * RenderThread on its AndroidGraphics, and frames and run drive that thread and then pump the main
 * looper. Each pump advances the Android clock, collects newly started intents and shown dialogs
 * into opened, keeps the last result request in forResult, and tears the activity down once it is
 * finishing. launch must come before the other calls, and isRunning turns false after teardown.
 */
package lorbefen.device;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Stand-in for the phone (device part), on Robolectric as the host: launches the launcher activity
 * through its lifecycle with the stand-in render thread, and plays the user's hands (taps, back,
 * answers to activities started for a result). Runs on the test's main thread. Frames are drawn on
 * request (tests) or continuously at about 60 a second (the start); the Android clock follows the
 * frames (1/60 s each) or the wall clock.
 */
public class Device {
    private final Class<? extends AndroidApplication> launcher;
    private final boolean continuous;
    private ActivityController<? extends AndroidApplication> controller;
    private AndroidApplication activity;
    private RenderThread renderThread;
    private final List<String> opened = new ArrayList<>();
    private Intent forResult;
    private int dialogsSeen;
    private long pumped;

    public Device(Class<? extends AndroidApplication> launcher, boolean continuous) {
        this.launcher = launcher;
        this.continuous = continuous;
        ShadowMediaPlayer.setMediaInfoProvider(source -> media());
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), launcher), 0);
            if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) RuntimeEnvironment.setQualifiers("+land");
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every clip is 300 ms long. The shadow's own end of clip restarts a looping clip without
     * cancelling the event already due, so the events double each loop: this one cancels it first.
     */
    private static ShadowMediaPlayer.MediaInfo media() {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(300, 0);
        info.events.clear();
        info.scheduleEventAtOffset(300, (player, shadow) -> {
            shadow.doStop();
            if (player.isLooping()) {
                shadow.setCurrentPosition(0);
                shadow.doStart();
            }
            else {
                shadow.invokeCompletionListener();
            }
        });
        return info;
    }

    /**
     * Starts the launcher as the phone does (the running one is closed first) and lets it run until
     * the game shows its first screen (a game may build itself on a thread of its own), for at most
     * 10 s.
     */
    public Device launch() {
        close();
        controller = Robolectric.buildActivity(launcher).setup();
        activity = controller.get();
        renderThread = new RenderThread((AndroidGraphics) activity.getGraphics(), continuous);
        renderThread.start();
        pumped = System.nanoTime();
        frames(1);
        for (int i = 0; i < 600 && activity.getApplicationListener() instanceof Game
                && ((Game) activity.getApplicationListener()).getScreen() == null; i++) {
            run(1 / 60f);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends AndroidApplication> T getActivity() {
        return (T) activity;
    }

    public boolean isRunning() {
        return activity != null;
    }

    public int getWidth() {
        return activity.getGraphics().getWidth();
    }

    public int getHeight() {
        return activity.getGraphics().getHeight();
    }

    /** Draws n frames (continuous: waits for them), running the main thread's work after each. */
    public void frames(int n) {
        for (int i = 0; i < n && activity != null; i++) {
            renderThread.frames(1);
            pump();
        }
    }

    /** Lets the given time pass: frames at 60 a second (on request) or real time (continuous). */
    public void run(float seconds) {
        if (!continuous) {
            frames(Math.round(seconds * 60));
            return;
        }
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (activity != null && System.nanoTime() < end) {
            try {
                Thread.sleep(5);
            }
            catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            pump();
        }
        if (renderThread != null) renderThread.check();
    }

    /**
     * A finger down and up at screen pixel (x, y), with one frame (about 50 ms continuous) between
     * and after. False, and nothing reaches the game, while a dialog is in front.
     */
    public boolean tap(float x, float y) {
        if (dialog() != null) return false;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        step();
        touch(down, MotionEvent.ACTION_UP, x, y);
        step();
        return true;
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        ((AndroidGraphics) activity.getGraphics()).getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void step() {
        if (continuous) run(0.05f);
        else frames(1);
    }

    /** The back key, to the dialog in front if one is, else as the activity's window delivers it (game view first). */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            KeyEvent key = new KeyEvent(t, t, action, KeyEvent.KEYCODE_BACK, 0);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else activity.dispatchKeyEvent(key);
        }
        step();
    }

    /** The dialog in front, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog in front; false if there is none. */
    public boolean clickDialog(int which) {
        Dialog dialog = dialog();
        if (!(dialog instanceof AlertDialog)) return false;
        Button button = ((AlertDialog) dialog).getButton(which);
        if (button == null) return false;
        button.performClick();
        step();
        return true;
    }

    /** Leaves as the user does: back (unless a dialog is already in front), then the dialog's positive button. */
    public boolean quit() {
        if (dialog() == null) back();
        return clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Answers the last activity started for a result; null if there is none. */
    public Intent answer(boolean ok) {
        collect();
        Intent request = forResult;
        if (request == null) return null;
        forResult = null;
        // The answer carries no result data Intent, where a real activity may return one.
        shadowOf(activity).receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        step();
        return request;
    }

    /** Each Intent started and dialog shown since the last call, described. */
    public List<String> opened() {
        collect();
        List<String> list = new ArrayList<>(opened);
        opened.clear();
        return list;
    }

    /** Runs on the render thread between frames and gives the result. */
    public <T> T read(Callable<T> reader) {
        try {
            if (!continuous || renderThread.hasEnded() || renderThread.getFailure() != null) return reader.call();
            FutureTask<T> task = new FutureTask<>(reader);
            Gdx.app.postRunnable(task);
            while (!task.isDone()) {
                if (renderThread.hasEnded() || renderThread.getFailure() != null) return reader.call();
                run(0.01f);
            }
            return task.get();
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finishes and destroys the activity if it asked to finish, as the system does. */
    public void close() {
        if (activity == null) return;
        activity.finish();
        closeIfFinishing();
    }

    private void pump() {
        long now = System.nanoTime();
        long passed = continuous ? now - pumped : RenderThread.FRAME_NANOS;
        pumped = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(passed));
        collect();
        closeIfFinishing();
    }

    private void closeIfFinishing() {
        if (activity == null || !activity.isFinishing()) return;
        AndroidApplication closing = activity;
        activity = null;
        collect(closing);
        // The teardown runs at once within the same pump, while on a phone the system destroys a
        // finishing activity later, on its own schedule.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        collect(closing);
        renderThread.check();
    }

    private void collect() {
        if (activity != null) collect(activity);
    }

    private void collect(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Map<Intent, Integer> codes = new IdentityHashMap<>();
        for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
            // Activity.startActivity goes through startActivityForResult with -1, so plain starts
            // show up here too and are skipped. The identity map lets the next loop mark those
            // same Intent objects with their code.
            if (r.requestCode < 0) continue;
            codes.put(r.intent, r.requestCode);
            forResult = r.intent;
        }
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            Integer code = codes.get(intent);
            opened.add("intent " + describe(intent) + (code == null ? "" : " (for result " + code + ")"));
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < shown.size(); dialogsSeen++) {
            Dialog dialog = shown.get(dialogsSeen);
            opened.add("dialog " + (dialog instanceof AlertDialog ? describe((AlertDialog) dialog) : dialog.toString()));
        }
    }

    private static String describe(AlertDialog dialog) {
        ShadowAlertDialog shadow = shadowOf(dialog);
        StringBuilder s = new StringBuilder("\"" + shadow.getTitle() + "\" \"" + shadow.getMessage() + "\"");
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button b = dialog.getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE) s.append(" [").append(b.getText()).append(']');
        }
        return s.toString();
    }

    public static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(' ').append(intent.getData());
        if (intent.getType() != null) s.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) s.append(" to=").append(intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                s.append(' ').append(key).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : "\"" + value + "\"");
            }
        }
        return s.toString();
    }
}
