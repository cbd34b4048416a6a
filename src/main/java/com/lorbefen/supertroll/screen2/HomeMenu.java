package com.lorbefen.supertroll.screen2;

import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.b.i;
import com.badlogic.gdx.e.a.c.c;
import com.badlogic.gdx.e.a.f;
import com.lorbefen.supertroll.game.GameAssets;

import lorbefen.lib.game.BaseGame;
import lorbefen.lib.a.b.physics.BouncingSprite;
import lorbefen.lib.engine.game.screen.BaseScreen;
import lorbefen.lib.core.game.common.IconButton;

/**
 * Home menu: a bouncing banner, a column of play, leaderboard and share buttons, and text links in
 * the bottom corners.
 */
public class HomeMenu extends BaseScreen {
	private PlayListener listener;

	/**
	 * Must be called before play can be tapped; the play handler calls the listener without a null
	 * check.
	 */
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
		banner.d(BaseGame.getDesignWidth() * 0.8f);
		// With a viewport height of 800 and a banner height of 100, y = 800 - 50 - 200 = 550.
		banner.setPosition(k().viewportWidth / 2, k().viewportHeight - banner.l()/2 - banner.l() * 2);
		// Gravity is tied to the banner's own height instead of a fixed value.
		banner.setGravity(banner.l());

		//a play button at center
		IconButton playButton = new IconButton(api.getDrawable("btnPlay"), 5);
		playButton.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				listener.onPlay();
			}
		});
		// IconButtons take sound 5 in the constructor. The plain labels below play it in their
		// handlers instead.
		IconButton leaderboardButton = new IconButton(api.getDrawable("btnLeaderBoard"), 5);
		leaderboardButton.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				BaseGame.getListener().onGameReset();
			}
		});
		IconButton shareButton = new IconButton(api.getDrawable("btnShare"), 5);
		shareButton.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				BaseGame.getListener().onResume2();
			}
		});
		i shareLabel = new i("SHARE...", api.labelStyle);
		shareLabel.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				BaseGame.getListener().onGameOver();
				api.playSound(5);
			}
		});
		// Right-aligns the label 10 units left of the horizontal centre; it sits 10 up from the
		// bottom.
		shareLabel.b(k().position.x + k().viewportWidth/2 - shareLabel.k() - 10);
		shareLabel.c(10);


		i rateLabel = new i("RATE", api.labelStyle);
		rateLabel.a(new c() {
			@Override
			public void b(f actor, float x, float y) {
				BaseGame.getListener().onPause2();
				api.playSound(5);
			}
		});
		rateLabel.b(10);
		rateLabel.c(10);

		h table = new h();
		table.f(true);
		// Leaderboard and share rows get a fifth of the design height and play gets a third; for
		// 800 that is 160 and about 267.
		table.add(leaderboardButton).size(BaseGame.getDesignHeight() / 5).pad(50);
		table.add(playButton).size(BaseGame.getDesignHeight() / 3).pad(50);
		table.add(shareButton).size(BaseGame.getDesignHeight() / 5).pad(50);
		table.c(-100);

		b(banner);
		b(table);
		b(shareLabel);
		b(rateLabel);
	}
}
