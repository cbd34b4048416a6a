/*
 * A map of shared stages by id. contains lets a screen skip disposing a stage held here, and
 * dispose frees them all once and empties the map. Adding under a used id replaces the old stage
 * without disposing it.
 */
package lorbefen.lib.gdx.game.stage;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stages shared by the screens, kept by id and disposed together.
 */
public class StageManager {
    private final Map<Integer, Stage> stages = new HashMap<Integer, Stage>();

    public void addScreen(int id, Stage stage) {
        stages.put(id, stage);
    }

    public Stage get(int id) {
        return stages.get(id);
    }

    public boolean contains(Stage stage) {
        return stages.containsValue(stage);
    }

    public void dispose() {
        for (Stage stage : stages.values()) {
            stage.dispose();
        }
        stages.clear();
    }
}
