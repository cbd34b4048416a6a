/*
 * Draws a rectangular block of tiles from its top-left corner, with one set of left, middle and
 * right regions for the top row and another set for every row below it. Rows go downward from the
 * given top, each tileHeight tall, and columns go right, each tileWidth wide. The nested Builder
 * collects the regions and sizes through chained setters and passes them all to the constructor in
 * build; any setter not called leaves null or 0.
 */
package com.lorbefen.supertroll.game.world;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlatformRenderer {

    private TextureRegion texTopLeft;
    private TextureRegion texTopMid;
    private TextureRegion texTopRight;
    private TextureRegion texCenterLeft;
    private TextureRegion texCenter;
    private TextureRegion texCenterRight;
    private float tileWidth;
    private float tileHeight;
    private float tileCountHorizontal;
    private float tileCountVertical;

    PlatformRenderer(TextureRegion texTopLeft, TextureRegion texTopMid, TextureRegion texTopRight, TextureRegion texCenterLeft, TextureRegion texCenter, TextureRegion texCenterRight, float tileWidth, float tileHeight, float tileCountHorizontal, float tileCountVertical) {
        this.texTopLeft = texTopLeft;
        this.texTopMid = texTopMid;
        this.texTopRight = texTopRight;
        this.texCenterLeft = texCenterLeft;
        this.texCenter = texCenter;
        this.texCenterRight = texCenterRight;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.tileCountHorizontal = tileCountHorizontal;
        this.tileCountVertical = tileCountVertical;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * y is the row's top edge, since each tile is drawn with its bottom at y - tileHeight. With 4
     * tiles of width 3 at x 0, the left tile lands at 0, the middle tiles at 3 and 6, and the
     * right one at 9. With a count of 1 the middle loop is skipped and the right tile is drawn
     * over the left one at x.
     */
    private void drawRow(Batch batch, TextureRegion texLeft, TextureRegion texMid, TextureRegion texRight, float x, float y) {
        // render left tile
        batch.draw(texLeft, x, y - tileHeight,
                tileWidth, tileHeight);

        // render center tiles
        for (int i = 1; i < tileCountHorizontal - 1; i++) {
            // The loop covers the second through the second-to-last column, because the two ends
            // use their own regions.
            batch.draw(texMid, x + i
                    * tileWidth, y - tileHeight, tileWidth, tileHeight);
        }

        // render right tile
        batch.draw(texRight, x + (tileCountHorizontal - 1)
                * tileWidth, y - tileHeight, tileWidth, tileHeight);
    }

    /**
     * platformLeft and platformTop are the block's top-left corner, which Platform derives from
     * its body center and size.
     */
    public void render(Batch batch, float platformLeft, float platformTop) {

        drawRow(batch, texTopLeft, texTopMid, texTopRight, platformLeft, platformTop);
        // Row 0 is the top row. Center rows run from 1 to tileCountVertical - 1, each one
        // tileHeight lower than the last.
        for (int row = 1; row < tileCountVertical; row++) {
            // With a top of 10, tileHeight 3 and two rows, the top row covers y 7 to 10 and row 1
            // is passed y 7, covering 4 to 7.
            float y = platformTop - (tileHeight * row);
            drawRow(batch, texCenterLeft, texCenter, texCenterRight, platformLeft, y);
        }
    }

    /**
     * Setters may be called in any order; each returns the same Builder so calls can be chained.
     */
    public static class Builder {
        private TextureRegion texTopLeft;
        private TextureRegion texTopMid;
        private TextureRegion texTopRight;
        private TextureRegion texCenterLeft;
        private TextureRegion texCenter;
        private TextureRegion texCenterRight;
        private float tileWidth;
        private float tileHeight;
        private float tileCountHorizontal;
        private float tileCountVertical;

        Builder() {
        }

        public Builder setTileWidth(float tileWidth) {
            this.tileWidth = tileWidth;
            return this;
        }

        public Builder setTexTopLeft(TextureRegion texTopLeft) {
            this.texTopLeft = texTopLeft;
            return this;
        }

        /**
         * Every value goes to the constructor exactly as set, with no check or default beyond
         * Java's null and 0.
         */
        public PlatformRenderer build() {
            return new PlatformRenderer(texTopLeft, texTopMid, texTopRight, texCenterLeft, texCenter, texCenterRight, tileWidth, tileHeight, tileCountHorizontal, tileCountVertical);
        }

        public Builder setTileHeight(float tileHeight) {
            this.tileHeight = tileHeight;
            return this;
        }

        public Builder setTexTopMid(TextureRegion texTopMid) {
            this.texTopMid = texTopMid;
            return this;
        }

        public Builder setTileCountHorizontal(float tileCountHorizontal) {
            this.tileCountHorizontal = tileCountHorizontal;
            return this;
        }

        public Builder setTexTopRight(TextureRegion texTopRight) {
            this.texTopRight = texTopRight;
            return this;
        }

        public Builder setTileCountVertical(float tileCountVertical) {
            this.tileCountVertical = tileCountVertical;
            return this;
        }

        public Builder setTexCenterLeft(TextureRegion texCenterLeft) {
            this.texCenterLeft = texCenterLeft;
            return this;
        }

        public Builder setTexCenter(TextureRegion texCenter) {
            this.texCenter = texCenter;
            return this;
        }

        public Builder setTexCenterRight(TextureRegion texCenterRight) {
            this.texCenterRight = texCenterRight;
            return this;
        }

        /**
         * Lists every collected value, printing the regions through their own toString.
         */
        @Override
        public String toString() {
            return "PlatformRenderer.PlatformRendererBuilder(texTopLeft=" + this.texTopLeft + ", texTopMid=" + this.texTopMid + ", texTopRight=" + this.texTopRight + ", texCenterLeft=" + this.texCenterLeft + ", texCenter=" + this.texCenter + ", texCenterRight=" + this.texCenterRight + ", tileWidth=" + this.tileWidth + ", tileHeight=" + this.tileHeight + ", tileCountHorizontal=" + this.tileCountHorizontal + ", tileCountVertical=" + this.tileCountVertical + ")";
        }
    }
}
