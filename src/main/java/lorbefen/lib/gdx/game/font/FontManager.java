/*
 * Caches at two levels: one FreeType generator per font name, made on first use from the
 * registered file or the folder path, and one BitmapFont per name, size and colour. getFont is
 * getColoredFont with white. dispose frees every font and generator and empties both caches, so
 * later calls make new ones, while registered files are kept.
 */
package lorbefen.lib.gdx.game.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes BitmapFonts from TrueType files: a font added by name, else folder + name + ".ttf". Each
 * name, size and colour is made once and reused until dispose.
 */
public class FontManager {
    private final String folder;
    private final Map<String, FileHandle> files = new HashMap<String, FileHandle>();
    private final Map<String, FreeTypeFontGenerator> generators = new HashMap<String, FreeTypeFontGenerator>();
    private final Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

    public FontManager(String folder) {
        this.folder = folder;
    }

    public void addFont(String name, FileHandle file) {
        files.put(name, file);
    }

    public BitmapFont getFont(String name, int size) {
        return getColoredFont(name, size, Color.WHITE);
    }

    public BitmapFont getColoredFont(String name, int size, Color color) {
        // The key joins the name, the size and the colour's text, so name at 24 in white is one
        // entry and the same font in red is another.
        String key = name + "/" + size + "/" + color;
        BitmapFont font = fonts.get(key);
        if (font == null) {
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            // Copying keeps later changes to the caller's Color object out of the parameter.
            parameter.color = new Color(color);
            font = getGenerator(name).generateFont(parameter);
            fonts.put(key, font);
        }
        return font;
    }

    private FreeTypeFontGenerator getGenerator(String name) {
        FreeTypeFontGenerator generator = generators.get(name);
        if (generator == null) {
            FileHandle file = files.get(name);
            if (file == null) {
                // The folder must end in a separator, since it is joined to the name as is.
                file = Gdx.files.internal(folder + name + ".ttf");
            }
            generator = new FreeTypeFontGenerator(file);
            generators.put(name, generator);
        }
        return generator;
    }

    public void dispose() {
        for (BitmapFont font : fonts.values()) {
            font.dispose();
        }
        for (FreeTypeFontGenerator generator : generators.values()) {
            generator.dispose();
        }
        fonts.clear();
        generators.clear();
    }
}
