/*
 * Stores integer game values in memory and saves them to a named Preferences store as digit
 * strings. Each saved value is converted to bytes, interleaved, and stored as digits.
 * loadFromPrefs reverses that encoding for every entry in the store. Only keys that have been
 * flagged true through setBoolean are written by saveToPrefs.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import java.util.HashMap;
import java.util.Map;

import lorbefen.lib.util.ByteInterleaver;
import lorbefen.lib.util.FileIo;
import lorbefen.lib.gdx.game.tools.Logger;

public abstract class GameData {
    private static final String TAG = GameData.class.getSimpleName();
    /**
     * Holds each value already XOR-ed with xorKey. Use getInt and setInt to read and write it,
     * never the map directly.
     */
    private Map<String, Integer> intValues = new HashMap<String, Integer>();
    private Map<String, Boolean> boolValues = new HashMap<String, Boolean>();
    private final Preferences prefs;
    // values are kept xor-ed with a random key while in memory
    private final int xorKey = MathUtils.random(1,99);

    public GameData(String simpleName, String oldSimpleName) {
        this.prefs = Gdx.app.getPreferences(simpleName);
    }

    protected void loadFromPrefs() {
        for (Map.Entry<String, ?> entry : prefs.get().entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue().toString();
            Logger.debug(TAG, "loadFromSharedPrefs() " + key + " -> " + val);
            // Deinterleaves with the same parameters that saveToPrefs uses to interleave.
            byte[] data = ByteInterleaver.deinterleave(FileIo.digitsToBytes(val), 3, 2);
            if(data == null || data.length == 0) {
                Logger.error(TAG, "loadFromSharedPrefs() - data corrupt");
                continue;
            }
            // Goes through setInt, so the loaded value is XOR-ed with this instance's key. Loading
            // does not set the save flag in boolValues.
            setInt(key, Integer.parseInt(FileIo.bytesToDigits(data)));
        }
    }

    protected void saveToPrefs() {
        for (Map.Entry<String, Integer> entry : intValues.entrySet()) {
            String key = entry.getKey();
            // Keys without a true save flag are left unchanged in the prefs.
            if(boolValues.get(key) == true) {
                byte[] data = FileIo.digitsToBytes("" + getInt(key));
                data = ByteInterleaver.interleave(data, 3, 2);
                prefs.putString(key, FileIo.bytesToDigits(data));
            }
        }

        prefs.flush();
    }

    public int getInt(String key) {
        Integer val = intValues.get(key);
        // A missing key reads as 0. For example, with xorKey 7, setInt(k, 10) stores 13, and
        // getInt(k) returns 13 ^ 7 = 10.
        return val == null ? 0 : val ^ xorKey;
    }

    public void setInt(String key, int value) {
        intValues.put(key, value ^ xorKey);
    }

    /**
     * Marks whether a key is included by saveToPrefs.
     */
    public void setBoolean(String key, boolean value) {
        boolValues.put(key, value);
    }
}
