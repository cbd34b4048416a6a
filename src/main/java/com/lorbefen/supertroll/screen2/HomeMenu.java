/*
 * Home menu screen. It shows a bouncing banner near the top, a row of leaderboard, play and share
 * icon buttons, and SHARE and RATE text labels in the bottom corners. Play is forwarded to the
 * PlayListener given through setListener. The other controls call methods on
 * BaseGame.getListener(). addActor order sets draw order, so the labels are drawn above the table
 * and banner.
 */
package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorbefen.supertroll.game.GameAssets;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.BouncingSprite;
import lorbefen.lib.engine.game.screen.BaseScreen;
import lorbefen.lib.core.game.common.IconButton;

public class HomeMenu extends BaseScreen {
	/**
	 * Null until setListener is called; a play click before that throws a NullPointerException.
	 */
	private PlayListener listener;

	public void setListener(PlayListener listener) {
		this.listener = listener;
	}

	public interface PlayListener {
		void onPlay();
	}

	private BouncingSprite banner;

	public HomeMenu() {
		GameAssets api = (GameAssets)BaseGame.getAssetManager();

		//a banner at top center
		banner = new BouncingSprite(api.findRegion("bannerHome"));
		// 80 percent of the design width, e.g. 384 for a design width of 480.
		banner.setWidth(BaseGame.getDesignWidth() * 0.8f);
		// With a viewport height of 800 and a banner height of 100, y = 800 - 50 - 200 = 550.
		banner.setPosition(getCamera().viewportWidth / 2, getCamera().viewportHeight - banner.getHeight()/2 - banner.getHeight() * 2);
		banner.setGravity(banner.getHeight());

		//a play button at center
		IconButton playButton = new IconButton(api.getDrawable("btnPlay"), 5);
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				listener.onPlay();
			}
		});
		// IconButtons take sound 5 in the constructor. The plain labels below play it in their
		// handlers instead.
		IconButton leaderboardButton = new IconButton(api.getDrawable("btnLeaderBoard"), 5);
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BaseGame.getListener().showLeaderboard();
			}
		});
		IconButton shareButton = new IconButton(api.getDrawable("btnShare"), 5);
		shareButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BaseGame.getListener().shareScore();
			}
		});
		TextButton shareLabel = new TextButton("SHARE...", api.labelStyle);
		shareLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BaseGame.getListener().shareApp();
				api.playSound(5);
			}
		});
		// Right-aligns the label 10 units in from the right edge; it sits 10 up from the bottom.
		shareLabel.setX(getCamera().position.x + getCamera().viewportWidth/2 - shareLabel.getWidth() - 10);
		shareLabel.setY(10);


		TextButton rateLabel = new TextButton("RATE", api.labelStyle);
		rateLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				BaseGame.getListener().rateApp();
				api.playSound(5);
			}
		});
		// Mirrors the share label: 10 units in from the left edge and 10 up from the bottom.
		rateLabel.setX(10);
		rateLabel.setY(10);

		Table table = new Table();
		table.setFillParent(true);
		// The play button takes a third of the design height and the side buttons a fifth, each
		// padded 50 on every side. A design height of 600 gives 200 and 120.
		table.add(leaderboardButton).size(BaseGame.getDesignHeight() / 5).pad(50);
		table.add(playButton).size(BaseGame.getDesignHeight() / 3).pad(50);
		table.add(shareButton).size(BaseGame.getDesignHeight() / 5).pad(50);
		// The table fills the stage, so its row is centred; setY(-100) moves the row 100 units
		// below the centre.
		table.setY(-100);

		addActor(banner);
		addActor(table);
		addActor(shareLabel);
		addActor(rateLabel);
	}
}
