/*
 * Holds one text style: font, size, colors and stroke values in base design units. Sizes are
 * converted to screen units only when asked, through the shared configuration and the base design
 * set with setBaseDesign. The font comes either as a Typeface given up front or as a path.
 * getTypeface resolves that path through the configuration on first use and caches the result by
 * path for all instances. Colors are returned as stored.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Typeface;

import im.getsocial.sdk.core.GetSocial;

import java.util.HashMap;
import java.util.Map;

public class TextStyle {

    private String typefacePath;
    private Typeface typeface;
    private float textSize;
    private int textColor;
    private Configuration.BaseDesign baseDesign;
    private int strokeColor;
    private float strokeSize;
    private float strokeXOffset;
    private float strokeYOffset;

    /**
     * Static and keyed by path, so every TextStyle naming the same font path reuses one lookup.
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Keeps only the path; the Typeface is resolved on the first getTypeface call.
     */
    public TextStyle(String typefacePath, float textSize, int textColor, int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
        this.typefacePath = typefacePath;
        this.textSize = textSize;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeSize = strokeSize;
        this.strokeXOffset = strokeXOffset;
        this.strokeYOffset = strokeYOffset;
    }

    /**
     * Rejects null with a RuntimeException; typefacePath stays null, so the cache is never touched
     * for this style.
     */
    public TextStyle(Typeface typeface, float textSize, int textColor, int strokeColor, float strokeSize, float strokeXOffset, float strokeYOffset) {
        if (typeface != null) {
            this.typeface = typeface;
            this.textSize = textSize;
            this.textColor = textColor;
            this.strokeColor = strokeColor;
            this.strokeSize = strokeSize;
            this.strokeXOffset = strokeXOffset;
            this.strokeYOffset = strokeYOffset;
        } else {
            throw new RuntimeException("Typeface could not be null");
        }
    }

    /**
     * Set this before calling the size getters, which pass it into every Dimension; until then
     * they pass null.
     */
    public void setBaseDesign(Configuration.BaseDesign baseDesign) {
        this.baseDesign = baseDesign;
    }

    public Typeface getTypeface() {
        //try to apply custom font if specified
        if (typeface != null) {
            return typeface;
        } else if (typefaceCache.containsKey(typefacePath)) {
            typeface = typefaceCache.get(typefacePath);
            return typeface;
        } else {
            if (typefacePath != null) {
                typeface = GetSocial.getConfiguration().getTypeface(getTypefacePath());
                typefaceCache.put(typefacePath, typeface);
            }
            return typeface;
        }
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    /**
     * Text size goes through scaleTextSize here, while getTextSizeInPixels uses scaleDimension on
     * the same value.
     */
    public float getTextSizeInPoints() {
        Configuration.Dimension sizeInDP = GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
        return GetSocial.getConfiguration().scaleTextSize(sizeInDP);
    }

    public int getTextSizeInPixels() {
        Configuration.Dimension sizeInDP = GetSocial.getConfiguration().new Dimension(textSize, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(sizeInDP);
    }

    public int getTextColor() {
        return textColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * scaleDimension returns an integer, so the stroke size and offsets come back as whole numbers
     * stored in floats.
     */
    public float getStrokeSize() {
        Configuration.Dimension sizeInDP = GetSocial.getConfiguration().new Dimension(strokeSize, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(sizeInDP);
    }

    public float getStrokeXOffset() {
        Configuration.Dimension sizeInDP = GetSocial.getConfiguration().new Dimension(strokeXOffset, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(sizeInDP);
    }

    public float getStrokeYOffset() {
        Configuration.Dimension sizeInDP = GetSocial.getConfiguration().new Dimension(strokeYOffset, baseDesign);
        return GetSocial.getConfiguration().scaleDimension(sizeInDP);
    }
}
