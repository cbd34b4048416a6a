package com.lorbefen.supertroll.gameover;

import a.a.d;
import a.a.h;

import com.badlogic.gdx.e.a.b.e;
import com.badlogic.gdx.e.a.b.f;
import com.badlogic.gdx.g;
import com.badlogic.gdx.math.i;
import com.badlogic.gdx.utils.c.c;
import com.lorbefen.supertroll.game.FontAssetLoader;
import com.lorbefen.supertroll.game.GameAssets;
import com.lorbefen.supertroll.game.GameScoreData;
import com.lorbefen.supertroll.tween.ActorTweenAccessor;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.core.game.common.GameEventListener;
import lorbefen.lib.core.game.common.IconButton;
import lorbefen.lib.core.game.panel.Panel;

/**
 * Panel shown after each round. Play again fires event 1 and back fires event 2; GameScreen
 * handles these as restart and return to intro.
 */
public class GameOverGroup extends Panel {
    public f scoreLabel;
    public f bestLabel;
    public f gameOverLabel;
    /**
     * GameOverAccessor overwrites this during the animation, so after show() it holds the number
     * on screen, not necessarily the stored last score.
     */
    public Integer score;
    public e newBestImage;

    private final GameScoreData scoreStore;
    private final h updater;
    private i center;

    public GameOverGroup(c size) {
        super(size);
        buildLayout(size);
        // Assigned after buildLayout, so buildLayout must not touch scoreStore.
        scoreStore = (GameScoreData) BaseGame.getGameData();
        updater = new h();
        d.a(f.class, new ActorTweenAccessor());
        d.a(GameOverGroup.class, new GameOverAccessor());
    }

    public void buildLayout(c size) {
        GameAssets uiAssets = (GameAssets) BaseGame.getAssetManager();
        FontAssetLoader uiFonts = (FontAssetLoader) BaseGame.getFontManager();

        setBackground(uiAssets.getDrawable("bg_alpha"));

        com.badlogic.gdx.e.a.b.i btnShare = new com.badlogic.gdx.e.a.b.i("SHARE...", uiAssets.labelStyle);
        btnShare.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                BaseGame.getListener().onGameOver();
            }
        });
        btnShare.b(k() - btnShare.k() - 10);
        btnShare.c(10);

        com.badlogic.gdx.e.a.b.i btnRate = new com.badlogic.gdx.e.a.b.i("RATE", uiAssets.labelStyle);
        btnRate.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                BaseGame.getListener().onPause2();
            }
        });
        btnRate.b(10);
        btnRate.c(10);

        IconButton btnBack = new IconButton(uiAssets.getDrawable("btnBack"), 5);
        btnBack.c(100, 100);
        btnBack.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                // Event 2 makes GameScreen switch to the intro screen.
                fireEvent(2);
                hide();
            }
        });
        btnBack.b(10);
        btnBack.c(size.c() - btnBack.l() - 10);

        IconButton btnPlayAgain = new IconButton(uiAssets.getDrawable("btnPlayAgain"), 5);
        btnPlayAgain.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                // Event 1 makes GameScreen restart the round.
                fireEvent(1);
                hide();
            }
        });

        IconButton btnLeaderboard = new IconButton(uiAssets.getDrawable("btnLeaderBoard"), 5);
        btnLeaderboard.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                BaseGame.getListener().onGameReset();
            }
        });

        IconButton btnShareImage = new IconButton(uiAssets.getDrawable("btnShare"), 5);
        btnShareImage.a(new com.badlogic.gdx.e.a.c.c() {
            @Override
            public void b(com.badlogic.gdx.e.a.f actor, float x, float y) {
                BaseGame.getListener().onResume2();
            }
        });

        f.a_2 styleTitle = new f.a_2();
        styleTitle.font = uiFonts.getFont("CarterOne", 65);
        styleTitle.fontColor = com.badlogic.gdx.graphics.b.a("ffee58");
        gameOverLabel = new f("Game over", styleTitle);

        f.a_2 styleScore = new f.a_2();
        styleScore.font = uiFonts.getFont("CarterOne", 65);
        styleScore.fontColor = com.badlogic.gdx.graphics.b.a("ffbbbb");
        scoreLabel = new f("", styleScore);

        f.a_2 styleBest = new f.a_2();
        styleBest.font = uiFonts.getFont("CarterOne", 65);
        styleBest.fontColor = new com.badlogic.gdx.graphics.b(244.0F, 67.0F, 54.0F, 255.0F);
        bestLabel = new f("", styleBest);

        newBestImage = new e();
        newBestImage.a(uiAssets.getDrawable("imgNewBest"));
        newBestImage.a(false);
        newBestImage.I();
        newBestImage.c(400, 400 * newBestImage.l() / newBestImage.k());

        center = new i(k() * 3 / 4, l() / 2);
        e bannerGameOver = new e(uiAssets.findRegion("bannerGameOver"));
        float scale = BaseGame.getDesignHeight() / 5 / bannerGameOver.l();

        com.badlogic.gdx.e.a.b.h rootGroup = new com.badlogic.gdx.e.a.b.h();
        rootGroup.f(true);
        rootGroup.add(bannerGameOver).width(scale * bannerGameOver.k()).height(scale * bannerGameOver.l()).pad(10).colspan(3).row();
        rootGroup.add(gameOverLabel).colspan(3).row();
        rootGroup.add(scoreLabel).colspan(3).row();
        rootGroup.add(bestLabel).colspan(3).row();
        rootGroup.add(btnLeaderboard).size((float) (BaseGame.getDesignHeight() / 5)).pad(50);
        rootGroup.add(btnPlayAgain).size((float) (BaseGame.getDesignHeight() / 3)).pad(50);
        rootGroup.add(btnShareImage).size((float) (BaseGame.getDesignHeight() / 5)).pad(50);
        b(rootGroup);
        b(newBestImage);
        b(btnBack);
        b(btnShare);
        b(btnRate);
    }


    @Override
    public void show(com.badlogic.gdx.e.a.h mainStage, GameEventListener uiEvent) {
        super.show(mainStage, uiEvent);

        score = scoreStore.getLastScore();
        int bestScore = scoreStore.getBestScore();

        bestLabel.a("Best  " + bestScore);
        // The colour is reset on every show, so nothing from a previous show carries over.
        bestLabel.B().fontColor = com.badlogic.gdx.graphics.b.a("ffffff");
        // Hidden on every show so an earlier new-best badge does not linger. The sequence below
        // reveals it only for a new best.
        newBestImage.a(false);

        // Order matters. A zero score always gets this message, even when it equals the best. Ties
        // with the best are caught before the "close" check, and the range messages only apply
        // below best minus one.
        if (score == 0) {
            gameOverLabel.a("Oops! Did I say it's hard?");
        } else if (score > bestScore) {
            // Within a new best, 100 or more gets the stronger message.
            if (score >= 100) {
                gameOverLabel.a("You're truly Super Troll!");
            } else {
                gameOverLabel.a("Hurrah, you rock!");
            }
        } else if (score == bestScore) {
            gameOverLabel.a("You made it! Again?");
        } else if (score == bestScore - 1) {
            gameOverLabel.a("Very close! Try again!");
        } else if (score < 5) {
            gameOverLabel.a("I warned you. It's hard!");
        } else if (score < 10) {
            gameOverLabel.a("Good! But not enough");
        } else if (score < 20) {
            gameOverLabel.a("Nice try! Go on man");
        } else if (score < 30) {
            gameOverLabel.a("It's hurt, I know");
        } else {
            gameOverLabel.a("Winner never quit");
        }

        a.a.c seq = a.a.c.m().n()
                .a(d.a(gameOverLabel, 2).c(0))
                .a(d.a(scoreLabel, 2).c(0))
                .a(d.a(bestLabel, 2).c(0))
                .a(d.a(gameOverLabel, 2, 0.2f).c(1))
                .a(d.a(this, 1).c(0))
                .a(d.a(scoreLabel, 2, 0.2f).c(1))
                .a(d.a(this, 1, 0.2f).c(score))
                .a(d.a(bestLabel, 2, 0.2f).c(1));
        // Compared against the best read above. Only a score strictly above it adds the badge
        // steps, and the callback makes the badge visible partway through.
        if (score > bestScore) {
            seq.a(d.a(this, 2).c(20))
                    .a(d.b(new a.a.f() {
                        @Override
                        public void a(int type, a.a.a_2<?> source) {
                            newBestImage.a(true);
                        }
                    }))
                    .a(d.a(this, 2, .2f).c(1));
        }
        // The sequence only moves while update() hands the frame delta to updater.
        seq.o().a(updater);
    }


    /**
     * Exposes one value per type for animation. The type ids match the ones passed for this object
     * in show().
     */
    private class GameOverAccessor implements a.a.e<GameOverGroup> {

        public static final int SCORE = 1;
        public static final int NEW_BEST_SCALE = 2;


        @Override
        public int a(GameOverGroup target, int type, float[] tweenValues) {
            // Returns 1 when a value was written and 0 for an unknown type.
            int validType = 1;
            switch (type) {
                case SCORE:
                    tweenValues[0] = target.score;
                    break;
                case NEW_BEST_SCALE:
                    tweenValues[0] = target.newBestImage.t();
                    break;
                default:
                    validType = 0;
            }
            return validType;
        }

        @Override
        public void b(GameOverGroup target, int type, float[] newValues) {
            switch (type) {
                case SCORE:
                    // The cast truncates, so the shown score steps through whole numbers: 12.7
                    // shows as 12.
                    target.score = (int) newValues[0];
                    break;
                case NEW_BEST_SCALE:
                    target.newBestImage.f(newValues[0]);
                    break;
            }
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Updating from the draw call ties the animation to drawing, so it advances only while the
        // panel is drawn.
        update(g.b.e());
        super.a(batch, parentAlpha);
    }

    public void update(float delta) {
        updater.a(delta);
        // Rebuilt every frame so each intermediate score is displayed.
        scoreLabel.a("Score  " + score);

        // Keeps the badge centred on center as its size changes. A scaled width of 200 shifts it
        // left by 100.
        float newBestWidth = newBestImage.t() * newBestImage.k();
        float newBestHeight = newBestImage.u() * newBestImage.l();
        newBestImage.b(center.x - newBestWidth / 2);
        newBestImage.c(center.y - newBestHeight / 2);
    }

}
