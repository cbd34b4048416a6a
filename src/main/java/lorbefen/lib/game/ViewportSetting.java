/*
 * Works out the visible UI size and world size for the current screen. Each design size is
 * stretched along one axis so that its aspect ratio matches the device's. uiScale then converts UI
 * units into world units.
 */
package lorbefen.lib.game;

import com.badlogic.gdx.Gdx;

import lorbefen.lib.gdx.game.tools.Logger;

public class ViewportSetting
{
    private static final String TAG = ViewportSetting.class.getSimpleName();

    public final float uiWidth;
	public final float uiHeight;
    public final float worldWidth;
    public final float worldHeight;
    public final float uiScale;

    public ViewportSetting(int designWidth, int designHeight, float worldWidth, float worldHeight)
	{
		// Device aspect ratio. For example, 1920x1080 gives 1.78.
		float deviceRatio = Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
		float designRatio = designWidth / (float)designHeight;

		// With a 1.5 design ratio, 1.78 > 1.5, so uiHeight = 1000 and uiWidth = 1000 × 1.78 ≈
		// 1778.
		if(deviceRatio > designRatio)
		{
			// device is wider than the ui design: keep the height, widen the width
            uiHeight = designHeight;
            uiWidth = uiHeight * deviceRatio;
		}
		else
		{
            // The device is narrower than or equal to the design: keep the width and make the
            // height taller.
            uiWidth = designWidth;
            uiHeight = uiWidth / deviceRatio;
		}

        // designRatio is reused for the world's own aspect ratio. The same fit then runs on the
        // world size.
        designRatio = worldWidth / worldHeight;

        if (deviceRatio > designRatio) {
            // device is wider than the world: keep the height, widen the width
            this.worldHeight = worldHeight;
            this.worldWidth = this.worldHeight * deviceRatio;
        }
        else {
            this.worldWidth = worldWidth;
            this.worldHeight = this.worldWidth / deviceRatio;
        }

        // World units per UI unit. For example, a 15x10 world on a 1.78 screen becomes about 17.8
        // wide, and 17.8 / 1778 ≈ 0.01.
        uiScale = this.worldWidth / uiWidth;

        Logger.debug(TAG, "UI   : " + uiWidth + "x" + uiHeight + "=" + uiWidth/uiHeight);
        Logger.debug(TAG, "Box2d: " + this.worldWidth + "x" + this.worldHeight + "=" + this.worldWidth/this.worldHeight);
	}
}
