package lorbefen.start;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.AdView;
import com.lorbefen.supertroll.android.AndroidLauncher;

import lorbefen.device.Device;
import lorbefen.device.Shown;

/**
 * The start (device part): runs the app on Robolectric as the phone starts it, with frames at about
 * 60 a second, and reads the user's hands from stdin, one line each: tap X Y (screen pixels),
 * wait SECONDS, back, result ok|cancel, quit, launch, exit. After each line it prints what the user
 * sees. Run with: mvn -q test-compile exec:java
 */
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run on the host: Robolectric only runs inside JUnit. Not named as a test. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Device device = new Device(AndroidLauncher.class, true).launch();
            System.out.println("screen size " + device.getWidth() + "x" + device.getHeight() + " pixels (x right, y down)");
            device.run(0.5f);
            print(device);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                String[] word = line.trim().split("\\s+");
                if (word[0].isEmpty() || word[0].startsWith("#")) continue;
                System.out.println("> " + line.trim());
                if (word[0].equals("exit")) break;
                boolean known;
                try {
                    known = act(device, word);
                }
                catch (NumberFormatException e) {
                    known = false;
                }
                catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                    known = true;
                }
                if (known) print(device);
                else System.out.println("? tap X Y | wait SECONDS | back | result ok|cancel | quit | launch | exit");
            }
            device.close();
        }

        private static boolean act(Device device, String[] word) {
            if (word[0].equals("launch")) {
                device.launch();
                device.run(0.5f);
                return true;
            }
            if (!device.isRunning()) {
                System.out.println("(the app is not running: launch or exit)");
                return true;
            }
            switch (word[0] + word.length) {
                case "tap3":
                    if (!device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]))) System.out.println("(a dialog is in front: back closes it, quit quits)");
                    break;
                case "wait2":
                    device.run(Float.parseFloat(word[1]));
                    return true;
                case "back1":
                    device.back();
                    break;
                case "result2":
                    if (!word[1].matches("ok|cancel")) return false;
                    if (device.answer(word[1].equals("ok")) == null) System.out.println("(no activity waits for a result)");
                    break;
                case "quit1":
                    if (!device.quit()) System.out.println("(no dialog to quit from)");
                    break;
                default:
                    return false;
            }
            device.run(0.25f);
            return true;
        }

        private static void print(Device device) {
            if (device.isRunning()) {
                List<String> texts = device.read(() -> Shown.texts(Shown.stages(device)));
                System.out.println("screen: " + device.read(() -> Shown.screen(device)));
                System.out.println("texts: " + String.join(" | ", texts));
                AdView banner = Shown.banner(device);
                System.out.println("banner: " + (banner == null ? "none" : (Shown.bannerShown(device) ? "shown" : "hidden") + ", ads loaded " + banner.getLoadCount()));
            }
            else {
                System.out.println("screen: (app closed)");
            }
            for (String opened : device.opened()) {
                System.out.println("opened: " + opened);
            }
            if (device.isRunning() && device.dialog() != null) System.out.println("a dialog is in front");
        }
    }
}
