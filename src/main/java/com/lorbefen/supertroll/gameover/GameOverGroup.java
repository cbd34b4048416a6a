/*
 * Game-over panel that builds its banner, labels and buttons once, then on each show reads the
 * last and best scores and picks a message. It also runs a tween timeline that fades the labels
 * in, counts the score up from 0 and, for a new record, shrinks a badge into place. The timeline
 * runs on a private TweenManager that advances only inside draw, where update also rewrites the
 * score text and re-centres the badge. Play again and back fire ids 1 and 2 to the listener given
 * to show, then hide the panel; the other buttons call BaseGame's platform listener.
 */
package com.lorbefen.supertroll.gameover;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbefen.supertroll.game.FontAssetLoader;
import com.lorbefen.supertroll.game.GameAssets;
import com.lorbefen.supertroll.game.GameScoreData;
import com.lorbefen.supertroll.tween.ActorTweenAccessor;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.core.game.common.GameEventListener;
import lorbefen.lib.core.game.common.IconButton;
import lorbefen.lib.core.game.panel.Panel;

public class GameOverGroup extends Panel {
    public Label scoreLabel;
    public Label bestLabel;
    public Label gameOverLabel;
    /**
     * Value the score label prints; show sets it to the last score, then the timeline resets it to
     * 0 and tweens it back up, so the label counts.
     */
    public Integer score;
    public Image newBestImage;

    private final GameScoreData scoreStore;
    private final TweenManager updater;
    private Vector2 center;

    public GameOverGroup(Viewport size) {
        super(size);
        // buildLayout runs before scoreStore and updater are assigned, which holds only while it
        // uses neither of them.
        buildLayout(size);
        scoreStore = (GameScoreData) BaseGame.getGameData();
        updater = new TweenManager();
        Tween.registerAccessor(Label.class, new ActorTweenAccessor());
        Tween.registerAccessor(GameOverGroup.class, new GameOverAccessor());
    }

    public void buildLayout(Viewport size) {
        GameAssets uiAssets = (GameAssets) BaseGame.getAssetManager();
        FontAssetLoader uiFonts = (FontAssetLoader) BaseGame.getFontManager();

        setBackground(uiAssets.getDrawable("bg_alpha"));

        TextButton btnShare = new TextButton("SHARE...", uiAssets.labelStyle);
        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BaseGame.getListener().shareApp();
            }
        });
        btnShare.setX(getWidth() - btnShare.getWidth() - 10);
        btnShare.setY(10);

        TextButton btnRate = new TextButton("RATE", uiAssets.labelStyle);
        btnRate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BaseGame.getListener().rateApp();
            }
        });
        btnRate.setX(10);
        btnRate.setY(10);

        IconButton btnBack = new IconButton(uiAssets.getDrawable("btnBack"), 5);
        btnBack.setSize(100, 100);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // GameScreen.onEvent treats 1 from a GameOverGroup as play again and 2 as a switch
                // back to the intro screen.
                fireEvent(2);
                hide();
            }
        });
        btnBack.setX(10);
        btnBack.setY(size.getWorldHeight() - btnBack.getHeight() - 10);

        IconButton btnPlayAgain = new IconButton(uiAssets.getDrawable("btnPlayAgain"), 5);
        btnPlayAgain.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fireEvent(1);
                hide();
            }
        });

        IconButton btnLeaderboard = new IconButton(uiAssets.getDrawable("btnLeaderBoard"), 5);
        btnLeaderboard.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BaseGame.getListener().showLeaderboard();
            }
        });

        IconButton btnShareImage = new IconButton(uiAssets.getDrawable("btnShare"), 5);
        btnShareImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                BaseGame.getListener().shareScore();
            }
        });

        Label.LabelStyle styleTitle = new Label.LabelStyle();
        styleTitle.font = uiFonts.getFont("CarterOne", 65);
        styleTitle.fontColor = Color.valueOf("ffee58");
        gameOverLabel = new Label("Game over", styleTitle);

        Label.LabelStyle styleScore = new Label.LabelStyle();
        styleScore.font = uiFonts.getFont("CarterOne", 65);
        styleScore.fontColor = Color.valueOf("ffbbbb");
        scoreLabel = new Label("", styleScore);

        Label.LabelStyle styleBest = new Label.LabelStyle();
        styleBest.font = uiFonts.getFont("CarterOne", 65);
        styleBest.fontColor = new Color(244.0F, 67.0F, 54.0F, 255.0F);
        bestLabel = new Label("", styleBest);

        newBestImage = new Image();
        newBestImage.setDrawable(uiAssets.getDrawable("imgNewBest"));
        newBestImage.setVisible(false);
        newBestImage.pack();
        // pack gives the natural size first; width is then fixed at 400 with the aspect kept, e.g.
        // a 200x100 drawable becomes 400x200.
        newBestImage.setSize(400, 400 * newBestImage.getHeight() / newBestImage.getWidth());

        center = new Vector2(getWidth() * 3 / 4, getHeight() / 2);
        Image bannerGameOver = new Image(uiAssets.findRegion("bannerGameOver"));
        // Scales the banner to one fifth of the design height with its width scaled alike; e.g.
        // design height 1000 and a banner 50 high give scale 4, so a 200-wide banner becomes
        // 800x200.
        float scale = BaseGame.getDesignHeight() / 5 / bannerGameOver.getHeight();

        // Three-column table: banner and labels each span all three columns, and the last row
        // holds leaderboard, play again and share, with play again sized to a third of the design
        // height and the others to a fifth.
        Table rootGroup = new Table();
        rootGroup.setFillParent(true);
        rootGroup.add(bannerGameOver).width(scale * bannerGameOver.getWidth()).height(scale * bannerGameOver.getHeight()).pad(10).colspan(3).row();
        rootGroup.add(gameOverLabel).colspan(3).row();
        rootGroup.add(scoreLabel).colspan(3).row();
        rootGroup.add(bestLabel).colspan(3).row();
        rootGroup.add(btnLeaderboard).size(BaseGame.getDesignHeight() / 5).pad(50);
        rootGroup.add(btnPlayAgain).size(BaseGame.getDesignHeight() / 3).pad(50);
        rootGroup.add(btnShareImage).size(BaseGame.getDesignHeight() / 5).pad(50);
        addActor(rootGroup);
        addActor(newBestImage);
        addActor(btnBack);
        addActor(btnShare);
        addActor(btnRate);
    }


    @Override
    public void show(Stage mainStage, GameEventListener uiEvent) {
        super.show(mainStage, uiEvent);

        // The best is read here without committing anything, so score > bestScore flags a record
        // only while the stored best excludes this round; GameScreen calls commitScores after
        // showPanel.
        score = scoreStore.getLastScore();
        int bestScore = scoreStore.getBestScore();

        bestLabel.setText("Best  " + bestScore);
        bestLabel.getStyle().fontColor = Color.valueOf("ffffff");
        newBestImage.setVisible(false);

        // Checks run in order and the first match wins: 0 always gets this text even when the best
        // is 0, and one below the best beats the bands, e.g. 19 with best 20 gives "Very close",
        // 12 with best 20 the < 20 band.
        if (score == 0) {
            gameOverLabel.setText("Oops! Did I say it's hard?");
        } else if (score > bestScore) {
            if (score >= 100) {
                gameOverLabel.setText("You're truly Super Troll!");
            } else {
                gameOverLabel.setText("Hurrah, you rock!");
            }
        } else if (score == bestScore) {
            gameOverLabel.setText("You made it! Again?");
        } else if (score == bestScore - 1) {
            gameOverLabel.setText("Very close! Try again!");
        } else if (score < 5) {
            gameOverLabel.setText("I warned you. It's hard!");
        } else if (score < 10) {
            gameOverLabel.setText("Good! But not enough");
        } else if (score < 20) {
            gameOverLabel.setText("Nice try! Go on man");
        } else if (score < 30) {
            gameOverLabel.setText("It's hurt, I know");
        } else {
            gameOverLabel.setText("Winner never quit");
        }

        // All three labels are set to 0 on ActorTweenAccessor type 2 at once; then the title, the
        // score label, the count from 0 to score and the best label each tween in turn for 0.2 s,
        // 0.8 s in all.
        Timeline seq = Timeline.createSequence().beginSequence()
                .push(Tween.set(gameOverLabel, 2).target(0))
                .push(Tween.set(scoreLabel, 2).target(0))
                .push(Tween.set(bestLabel, 2).target(0))
                .push(Tween.to(gameOverLabel, 2, 0.2f).target(1))
                .push(Tween.set(this, GameOverAccessor.SCORE).target(0))
                .push(Tween.to(scoreLabel, 2, 0.2f).target(1))
                .push(Tween.to(this, GameOverAccessor.SCORE, 0.2f).target(score))
                .push(Tween.to(bestLabel, 2, 0.2f).target(1));
        // Only on a new record: the badge scale jumps to 20, the callback makes it visible, and it
        // shrinks to 1 in 0.2 s.
        if (score > bestScore) {
            seq.push(Tween.set(this, GameOverAccessor.NEW_BEST_SCALE).target(20))
                    .push(Tween.call(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            newBestImage.setVisible(true);
                        }
                    }))
                    .push(Tween.to(this, GameOverAccessor.NEW_BEST_SCALE, .2f).target(1));
        }
        seq.end().start(updater);
    }


    private class GameOverAccessor implements TweenAccessor<GameOverGroup> {

        public static final int SCORE = 1;
        public static final int NEW_BEST_SCALE = 2;


        @Override
        public int getValues(GameOverGroup target, int type, float[] tweenValues) {
            // Returns how many values were written: 1 for the two known types, 0 for any other.
            int validType = 1;
            switch (type) {
                case SCORE:
                    tweenValues[0] = target.score;
                    break;
                case NEW_BEST_SCALE:
                    tweenValues[0] = target.newBestImage.getScaleX();
                    break;
                default:
                    validType = 0;
            }
            return validType;
        }

        @Override
        public void setValues(GameOverGroup target, int type, float[] newValues) {
            switch (type) {
                case SCORE:
                    // The cast truncates, so the label steps through whole numbers and lands on
                    // the target when the tween ends, e.g. 7.0 gives 7.
                    target.score = (int) newValues[0];
                    break;
                case NEW_BEST_SCALE:
                    target.newBestImage.setScale(newValues[0]);
                    break;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Tweens advance with the frame time only while the panel is drawn; if it is not drawn,
        // its timeline does not move.
        update(Gdx.graphics.getDeltaTime());
        super.draw(batch, parentAlpha);
    }

    public void update(float delta) {
        updater.update(delta);
        scoreLabel.setText("Score  " + score);

        // Position comes from the scaled size so the badge stays centred as its scale falls; at
        // scale 20 a 400-wide badge spans 8000 and x = center.x - 4000, at scale 1 x = center.x -
        // 200.
        float newBestWidth = newBestImage.getScaleX() * newBestImage.getWidth();
        float newBestHeight = newBestImage.getScaleY() * newBestImage.getHeight();
        newBestImage.setX(center.x - newBestWidth / 2);
        newBestImage.setY(center.y - newBestHeight / 2);
    }

}
