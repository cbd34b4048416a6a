/*
 * Runs one round of the game on a physics stage, with the troll, the ground, an obstacle spawner
 * and two overlay images, driven by a state machine from INTRO through LIVE and ENDING to ENDED.
 * Touches start the round and move the troll from running to jumping to tumbling. Each physics
 * step first consumes the collision result gathered by CollisionListener, then moves the camera as
 * the current state requires. Scoring landings raise the streak, the score count, the zoom and the
 * time scale, and registered GameEventListeners learn of round events through integer codes. reset
 * puts every part back and returns the stage to INTRO.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorbefen.supertroll.game.GameAssets;
import com.lorbefen.supertroll.game.GameSettings;
import com.lorbefen.supertroll.game.assets.CameraZoom;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.core.game.anim.EndingAnimation;
import lorbefen.lib.a.b.physics.IndexedPoint;
import lorbefen.lib.a.b.physics.PhysicsStage;
import lorbefen.lib.gdx.game.tools.Logger;
import lorbefen.lib.core.game.common.GameEventListener;

import java.util.ArrayList;
import java.util.List;

public class GameStage extends PhysicsStage {

    private static final String TAG = GameStage.class.getSimpleName();

    private Troll troll;
    private GrassPlatform ground;
    private ObstacleSpawner obstacles;
    private Image perfectLandingImage;
    private Image hitImage;
    private EndingAnimation endingAnimation;

    private State state;

    private final List<GameEventListener> listeners = new ArrayList<GameEventListener>();
    /**
     * Scoring landings this round; each multiple of 10 zooms the camera in.
     */
    private int scored;

    private final CollisionListener contacts;
    /**
     * Consecutive perfect landings, starting at 1; each score sends event 2 to listeners this many
     * times.
     */
    private int streak;

    private void initWorld() {
        troll = new Troll(world);
        ground = new GrassPlatform(getViewport(), world, troll);
        addActor(ground);
        obstacles = new ObstacleSpawner(world);
        addActor(obstacles);
        addActor(troll);

        perfectLandingImage = new Image(assets.findRegion("imgPerfectLanding"));
        perfectLandingImage.setSize(4, 1.3f);
        addActor(perfectLandingImage);

        hitImage = new Image(assets.findRegion("hit"));
        hitImage.setSize(4, 4);
        addActor(hitImage);

        endingAnimation = new EndingAnimation(getCamera());
    }

    @Override
    protected void initialize() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The first touch in INTRO also makes the troll jump. Entering LIVE sets the troll
                // to RUNNING, so the switch below turns it to JUMPING in the same touch.
                if (state == State.INTRO) {
                    setState(State.LIVE);
                }

                if (state == State.LIVE) {
                    switch (troll.state) {
                        case RUNNING:
                            troll.setState(Troll.State.JUMPING);
                            assets.playSound(2);
                            break;
                        case JUMPING:
                            troll.setState(Troll.State.TUMBLING);
                            assets.playSound(2);
                            break;
                    }
                }
                // Runs on every touch, after setState(LIVE) has disabled it. Collision checking
                // therefore stays on from a jump until a landing or score turns it off.
                contacts.setEnabled(true);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
    }

    public int getStreak() {
        return streak;
    }

    public GameStage() {
        contacts = new CollisionListener(this, world);
        initWorld();
    }

    public void reset() {
        // Starts at 1 so a plain score still notifies listeners once.
        streak = 1;

        /*Reset camera*/
        CameraZoom.reset();
        // The stage time scale follows CameraZoom.scale: here it returns to the reset value, and
        // at every tenth score it follows the zoom-in.
        setTimeScale(CameraZoom.scale);

        /*Reset score*/
        scored = 0;

        /*Reset camera*/
        getCamera().position.x = getWidth() / 2;
        getCamera().position.y = getHeight() / 2;

        /*Reset bodies*/
        ground.resetPosition();
        troll.reset();
        obstacles.reset();

        /*Reset world state*/
        setState(State.INTRO);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

    }

    /**
     * Instance initializers run before the constructor body, so these are already set when the
     * constructor's initWorld uses assets, even though they are declared below it.
     */
    private final GameAssets assets = (GameAssets) BaseGame.getAssetManager();
    private final GameSettings settings = (GameSettings) BaseGame.getSettings();

    private void setState(State nextState) {
        // The state is stored before the switch, so the nested call from ENDING to ENDED leaves
        // ENDED as the final state.
        state = nextState;
        switch (state) {
            case INTRO:
                Logger.log(TAG, "toWorldState INTRO");
                clearDebugMarker();
                // Zero-length fades hide both overlays at once until a later action fades them in.
                perfectLandingImage.addAction(Actions.fadeOut(0f));
                hitImage.addAction(Actions.fadeOut(0f));
                assets.playMusic(1);
                break;
            case LIVE:
                Logger.log(TAG, "toWorldState LIVE");
                obstacles.beginSpawning(ground.getRightEdge());
                troll.setState(Troll.State.RUNNING);
                // Only the touch handler enters LIVE, and it re-enables contacts right after this
                // call.
                contacts.setEnabled(false);
                notifyListeners(3);
                break;
            case ENDING:
                Logger.log(TAG, "toWorldState ENDING");
                assets.stopMusic(1);
                // A troll that fell off skips the ending animation and goes straight to ENDED.
                if (troll.hasFellOff()) {
                    setState(State.ENDED);
                } else {
                    endingAnimation.start(1, 500);
                }
                break;
            case ENDED:
                Logger.log(TAG, "toWorldState ENDED");
                notifyListeners(1);
                break;
        }
    }

    private void easeCamera(float delta) {
        float targetX = getCameraTargetX();
        // Moves the camera a delta share of its distance to the target each step. For example,
        // camera x 20, target 15 and delta 0.1 give distX 5 and a new x of 19.5.
        float distX = getCamera().position.x - targetX;
        getCamera().position.x -= distX * 1 * delta;
    }

    private float getCameraTargetX() {
        // Puts the troll GameSettings.unitSize in from the left edge of the view, because that
        // edge is camera x minus viewportWidth / 2.
        return troll.getBody().getPosition().x - GameSettings.unitSize + getCamera().viewportWidth / 2;
    }

    @Override
    protected void onStep(float delta) {
        // Contacts are handled before the state switch, so troll changes made by this step's
        // contact are seen by the state checks below in the same step.
        handleContacts();

        switch (state) {
            case INTRO:
                ground.followCamera(getCamera());
                // In INTRO the camera only starts scrolling once the troll's x passes
                // GameSettings.unitSize.
                if (troll.getBody().getPosition().x > GameSettings.unitSize) {
                    getCamera().position.x += 12.5f * delta;
                }
                break;
            case LIVE:
                // In LIVE the camera is pushed 12.5 times delta each step and then eased toward
                // the troll.
                getCamera().position.x += 12.5f * delta;
                easeCamera(delta);
                if (troll.state == Troll.State.DEAD)
                    setState(State.ENDING);
                break;
            case ENDING:
                if (!troll.hasFellOff()) {
                    // Steps the ending animation until it reports finished, then finishes it and
                    // moves to ENDED; ENDED has no case here.
                    if (endingAnimation.isFinished()) {
                        endingAnimation.finish();
                        setState(State.ENDED);
                    } else if (endingAnimation.isRunning()) {
                        endingAnimation.update(delta);
                    }
                }
                break;
        }
    }

    private void handleContacts() {
        // Each step reads one contact result, and contacts.reset() is called after every case,
        // including when none matches.
        switch (contacts.getState()) {
            case LANDED:
                troll.setState(Troll.State.RUNNING);
                contacts.setEnabled(false);
                break;
            case SCORING:
                Body body = contacts.getOtherBody();
                IndexedPoint data = contacts.getOtherData();
                // On an index 5 body, if the troll's x is below the other body's x minus
                // width / 2, the contact counts as a fall and not a score.
                boolean fell = data.index == 5 && troll.getBody().getPosition().x < body.getPosition().x - data.width / 2;

                if(fell) {
                    troll.die(contacts.getOtherBody(), true);
                    assets.playSound(6);
                }
                else {
                    // A perfect landing raises the streak and shows the perfect-landing image near
                    // the top-left corner of the landed body. Any other score drops the streak
                    // back to 1.
                    if (contacts.isScoring()) {
                        streak++;
                        perfectLandingImage.clearActions();
                        perfectLandingImage.addAction(new SequenceAction(Actions.fadeIn(.1f), Actions.delay(2f), Actions.fadeOut(.5f)));
                        perfectLandingImage.setX(body.getPosition().x - data.width / 2 - 1);
                        perfectLandingImage.setY(body.getPosition().y + data.height / 2 - .2f);
                    } else {
                        streak = 1;
                    }

                    // Example: after a plain score (streak 1), three perfect landings in a row
                    // send event 2 two, three and four times.
                    for (int i = 0; i < streak; i++) {
                        notifyListeners(2);
                    }

                    scored++;

                    // Scores 10, 20, 30 and so on zoom in, update the time scale, send event 4 and
                    // play sound 8 instead of sound 3.
                    if (scored % 10 == 0) {
                        CameraZoom.zoomIn();
                        setTimeScale(CameraZoom.scale);
                        notifyListeners(4);
                        assets.playSound(8);
                    } else {
                        assets.playSound(3);
                    }

                    // Tutorial progress gets the round's score count only until the settings
                    // report the tutorial complete.
                    if (!settings.isTutorialComplete())
                        settings.recordTutorialProgress(scored);


                    // The troll is placed on the top of the index 5 body. Math.max keeps its x
                    // from ever moving back.
                    if (data.index == 5) {
                        float contactY = body.getPosition().y + data.height / 2;
                        float contactX = body.getPosition().x - data.width / 2 + troll.getBodySize().width / 4;
                        // The troll's rotation is set to 0, and its centre sits half its height
                        // above the body's top.
                        troll.getBody().setTransform(Math.max(troll.getBody().getPosition().x, contactX), contactY + troll.getBodySize().height / 2, 0);
                    }

                    troll.setState(Troll.State.RUNNING);
                    contacts.setEnabled(false);
                }
                break;
            case OBSTACLE:
                // Only indexes 4 and 3 play a sound; any other obstacle index still kills the
                // troll below.
                if (contacts.getOtherData().index == 4) {
                    assets.playSound(7);
                }
                if (contacts.getOtherData().index == 3) {
                    assets.playSound(6);
                }

                // The hit marker and image go to the manifold point nearest the troll's position.
                Vector2 nearest = findNearest(contacts.getContact().getWorldManifold().getPoints(), troll.getBody().getPosition());
                setDebugMarker(nearest.x, nearest.y);

                hitImage.addAction(new SequenceAction(Actions.fadeIn(0f), Actions.delay(.5f), Actions.fadeOut(.5f)));
                hitImage.setX(nearest.x - hitImage.getWidth() / 2);
                hitImage.setY(nearest.y - hitImage.getHeight() / 2);
                // Unlike the fall in SCORING, which passes true, an obstacle hit passes false to
                // die.
                troll.die(contacts.getOtherBody(), false);
                break;
        }
        contacts.reset();
    }

    private Vector2 findNearest(Vector2[] worldManifold, Vector2 target) {
        // Keeps the earlier point on a tie, since only a strictly smaller distance replaces it.
        Vector2 nearest = worldManifold[0];
        for (Vector2 manifold : worldManifold) {
            if (manifold.dst(target) < nearest.dst(target)) {
                nearest = manifold;
            }
        }
        return nearest;
    }

    /**
     * Overloads Stage.addListener by parameter type. An InputListener, as in initialize, goes to
     * the stage's input listeners, and a GameEventListener goes to this list, where a duplicate is
     * kept and called twice.
     */
    public void addListener(GameEventListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(int state) {
        // Listeners are called in the order they were added, each with this stage and the integer
        // code.
        for (GameEventListener listener : listeners) {
            listener.onEvent(this, state);
        }
    }

    private enum State {
        INTRO, LIVE, ENDING, ENDED
    }
}
