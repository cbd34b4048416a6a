/*
 * Button whose background is a rounded rectangle with a darker strip, shadowHeight pixels tall,
 * along its bottom edge, and which appears to sink into that strip while touched. The constructors
 * take colors and sizes from resource defaults, then from XML attributes, and register the view as
 * its own touch listener. updateButton turns the current colors, radius and shadow height into a
 * normal and a pressed LayerDrawable, applies the normal one and sets the padding; onFinishInflate
 * and every setter run it. onTouch then swaps between the two drawables and moves the bottom extra
 * padding to the top, so the label moves down with the face.
 */
package lorbefen.lib.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.v7.widget.i;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lorbefen.lib.android.AppResources;

public class FButton extends i implements View.OnTouchListener{

    /**
     * Sizes are in pixels and colors are packed ARGB ints, filled by initDefaults and then by
     * loadAttributes or the setters.
     */
    private int shadowHeight;
    private int cornerRadius;
    private int buttonColor;
    private int shadowColor;
    private boolean shadowEnabled= true;
	
	/**
	 * Padding read from XML, kept apart from the view's live padding so that every setPadding call
	 * adds shadowHeight to the same base instead of adding it again.
	 */
	private int paddingTop, paddingRight, paddingBottom, paddingLeft;
	/**
	 * Both are built by updateButton and stay null until it first runs; applyBackground ignores
	 * null, so touches before then change only the padding.
	 */
	private Drawable pressedBackground, normalBackground;
	/**
	 * Set once a shadow color comes from XML or setShadowColor, and never cleared; while it is
	 * false, updateButton derives the shadow from the button color.
	 */
	boolean hasCustomShadowColor = false;
	
	/**
	 * Nothing here builds the backgrounds, so a button created in code gets them only once
	 * updateButton or a setter runs.
	 */
	public FButton(Context context) {
		super(context);
		initDefaults();
        setOnTouchListener(this);
	}
	
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        initDefaults();
        loadAttributes(context, attrs);
        setOnTouchListener(this);
	}
	
	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initDefaults();
        loadAttributes(context, attrs);
        setOnTouchListener(this);
	}

    /**
     * Runs after inflation, when loadAttributes has already set every field, so the first
     * background is built from the final values.
     */
    @Override
    protected void onFinishInflate() {
            super.onFinishInflate();
            updateButton();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyBackground(pressedBackground);
                // Pressing adds shadowHeight to the top padding and drops it from the bottom,
                // moving the label down by shadowHeight to match the pressed drawable.
                setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom);                
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                applyBackground(normalBackground);
                setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect();
                v.getLocalVisibleRect(rect);
                // The finger still counts as on the button within three shadow heights above or
                // below the visible rect, with no margin sideways. With shadowHeight 4 and a rect
                // 100 pixels high, y = 108 tests 96, which is inside, so the button stays pressed;
                // y = 113 tests 101 and 125, both outside, so it is released.
                if (rect.contains((int)event.getX(), (int)event.getY() + shadowHeight * 3) || rect.contains((int)event.getX(), (int)event.getY() - shadowHeight * 3)) {
                	//do nothing
                } else {
                    applyBackground(normalBackground);
                    setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run.
        return false;
    }

    private void initDefaults() {
        this.shadowEnabled = true;

        //read defaults
        final Resources res = this.getResources();
        // Without Resources the colors and sizes stay 0.
        if (res!=null) {
            this.buttonColor = res.getColor(AppResources.ColorRes.fbutton_default_color);
            this.shadowColor = res.getColor(AppResources.ColorRes.fbutton_default_shadow_color);
            this.shadowHeight = res.getDimensionPixelSize(AppResources.DimenRes.fbutton_default_shadow_height);
            this.cornerRadius = res.getDimensionPixelSize(AppResources.DimenRes.fbutton_default_conner_radius);
        }
    }
    /**
     * Must run after initDefaults, whose values it overrides.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.FButton);
        if (a != null) {
            // Only attributes present in the XML are visited, so any that are absent keep the
            // defaults from initDefaults.
            for (int i=0; i<a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                if (attr == AppResources.StyleableRes.FButton_shadowEnabled)
                    this.shadowEnabled = a.getBoolean(attr, true);
                else if (attr == AppResources.StyleableRes.FButton_buttonColor)
                	this.buttonColor = a.getColor(attr, getResources().getColor(AppResources.ColorRes.fbutton_default_color));
                else if (attr == AppResources.StyleableRes.FButton_shadowColor) {
                	this.shadowColor = a.getColor(attr, getResources().getColor(AppResources.ColorRes.fbutton_default_shadow_color));
                	// Marks the color as chosen, so updateButton won't replace it with a derived
                	// shade.
                	this.hasCustomShadowColor = true; 
                }
                else if (attr == AppResources.StyleableRes.FButton_shadowHeight)
                    this.shadowHeight = a.getDimensionPixelSize(attr, getResources().getDimensionPixelSize(AppResources.DimenRes.fbutton_default_shadow_height));
                else if (attr == AppResources.StyleableRes.FButton_cornerRadius)
                    this.cornerRadius = a.getDimensionPixelSize(attr, getResources().getDimensionPixelSize(AppResources.DimenRes.fbutton_default_conner_radius));
            }
            // TypedArrays are pooled by the framework, and recycle hands this one back before the
            // next one is obtained.
            a.recycle();  // Required step.        

            // Only the explicit side attributes are read, each defaulting to 0; the values come
            // back in the order of the array passed in.
            a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.paddingLeft, android.R.attr.paddingRight });
            if (a != null) {
                this.paddingLeft = a.getDimensionPixelSize(0, 0);
                this.paddingRight = a.getDimensionPixelSize(1, 0);
                a.recycle();  // Required step.  
                
                a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.paddingTop, android.R.attr.paddingBottom });
                if (a != null) {
                    this.paddingTop = a.getDimensionPixelSize(0, 0);
                    this.paddingBottom = a.getDimensionPixelSize(1, 0);
                    a.recycle();  // Required step. 
                }
            }
        }
    }
    
    /* Updates the values (for example when changed at runtime) */
    public void updateButton(){
        // The default shadow keeps the button color's hue and saturation and scales its brightness
        // by 0.8, so a color with value 1.0 gets a shadow with value 0.8.
        float[] hsv = new float[3];
        Color.colorToHSV(this.buttonColor, hsv);
        hsv[2] *= 0.8f; // value component
        if (!hasCustomShadowColor)
            shadowColor = Color.HSVToColor(hsv);
        
        // With a shadow, the normal state shows the face above a full-height shadow layer, and the
        // pressed state shows only the face, moved down by shadowHeight, under a transparent top
        // layer.
        if (shadowEnabled) {
            pressedBackground = createLayerDrawable(cornerRadius, 0, this.buttonColor);
            normalBackground = createLayerDrawable(cornerRadius, this.buttonColor, this.shadowColor);
        }
        else {
            // The height is forced to 0 and stays 0 afterwards, so the insets and extra padding
            // vanish and pressing just shows the darker shadow color.
            shadowHeight = 0;
            pressedBackground = createLayerDrawable(cornerRadius, this.shadowColor, 0);
            normalBackground = createLayerDrawable(cornerRadius, this.buttonColor, 0);
        }
       
        applyBackground(normalBackground);

        // Both edges get shadowHeight added; onTouch moves the bottom share to the top while the
        // button is pressed.
        setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight, paddingBottom + shadowHeight);
    }        
    
    /**
     * Uses setBackground from API 16 (Jelly Bean) and the older setBackgroundDrawable below that;
     * a null background is ignored and the current one stays.
     */
    @SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
    private void applyBackground(Drawable background) {
        if (background != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.JELLY_BEAN)
                setBackground(background);
            else
                setBackgroundDrawable(background);
        }
    }

    /**
     * Stacks a topColor rounded rectangle over a bottomColor one with the same radius, and the top
     * layer always ends shadowHeight above the bottom edge. The bottom layer fills the whole
     * bounds only when the shadow is on and topColor is not 0; otherwise it starts shadowHeight
     * below the top edge. Color 0 is fully transparent.
     */
    private LayerDrawable createLayerDrawable(int r, int topColor, int bottomColor) {

        // Eight radii, one x and y pair for each of the four corners, all equal to r.
        float[] outerR = new float[] {r, r, r, r, r, r, r, r};

        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable topDrawable = new ShapeDrawable(rr);           
        topDrawable.getPaint().setColor(topColor);

        RoundRectShape rr1 = new RoundRectShape(outerR, null, null);
        ShapeDrawable bottomDrawable = new ShapeDrawable(rr1);
        bottomDrawable.getPaint().setColor(bottomColor);

        Drawable[] layers = new Drawable[2];
        // Index 0 is drawn first, so the bottom color lies underneath.
        layers[0] = bottomDrawable;
        layers[1] = topDrawable;

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        if (shadowEnabled && topColor != 0) {
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        } else {
            layerDrawable.setLayerInset(0, 0, shadowHeight,0 ,0);
        }

        layerDrawable.setLayerInset(1, 0, 0, 0, shadowHeight); 
        
        return layerDrawable;
    }
    
    /**
     * setShadowHeight(0) runs whether the shadow is being enabled or disabled, so after enabling,
     * a visible shadow also needs a later setShadowHeight call.
     */
    public void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
        setShadowHeight(0);
        updateButton();
    }

    /**
     * Unless a custom shadow color is set, the shadow is re-derived from the new color.
     */
    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        updateButton();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        hasCustomShadowColor = true;
        updateButton();
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
        updateButton();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        updateButton();
    }

    public int getButtonColor() {
        return this.buttonColor;
    }

    @Override
    public int getShadowColor() {
        return this.shadowColor;
    }

    public int getShadowHeight() {
        return this.shadowHeight;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

}
