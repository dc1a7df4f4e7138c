/*
 * Reads a JSON design document into the shared Configuration from GetSocial.getConfiguration(),
 * with all writes placed between beginTransaction and endTransaction. parse handles the optional
 * base-design, assets-base-path and elements sections in that order. For each element,
 * parseElement joins the element name and each attribute into a key. It then asks the
 * configuration which kind of value that key holds and hands the raw JSON value to the matching
 * helper. Text-style references and proportional window sizes are resolved against the whole
 * document, so the helpers receive the root object rather than the element alone.
 */
package im.getsocial.sdk.core.configuration;

import android.graphics.Color;
import android.graphics.Typeface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Holds no per-call state: every method is static and writes straight into the one shared
 * configuration.
 */
public class JsonConfigurationParser {

    /**
     * Fetched once when the class is initialized and reused by every parse call.
     */
    private static Configuration configuration = GetSocial.getConfiguration();

    /**
     * Each top-level section is optional and skipped when GsonHelper.isNull reports it null; a
     * helper that throws ends the method before endTransaction runs.
     */
    public static void parse(JsonObject jsonObject) {
        configuration.beginTransaction();
        //parse base design properties
        if (!GsonHelper.isNull(jsonObject.get("base-design"))) {
            // Base design is applied before the elements are walked.
            parseBaseDesign(jsonObject.getAsJsonObject("base-design"));
        }

        //parse base path for resources
        if (!GsonHelper.isNull(jsonObject.get("assets-base-path"))) {
            configuration.setBasePath(jsonObject.get("assets-base-path").getAsString());
        }

        //parse elements properties
        if (!GsonHelper.isNull(jsonObject.get("elements"))) {
            JsonObject elementsObj = jsonObject.getAsJsonObject("elements");
            for (Map.Entry<String, JsonElement> elementInfo : elementsObj.entrySet()) {
                // Passes the root rather than elementsObj because parseElement looks the element
                // up again and its helpers read text-styles and base-design from the root.
                parseElement(elementInfo.getKey(), jsonObject);
            }
        }
        configuration.endTransaction();
    }

    private static void parseBaseDesign(JsonObject baseDesignObj) {
        // All four fields are required: a missing one makes get return null and the getAs call
        // throw NullPointerException.
        final String scaleMode = baseDesignObj.get("scale-mode").getAsString();
        final int width = baseDesignObj.get("width").getAsInt();
        final int height = baseDesignObj.get("height").getAsInt();
        final int ppi = baseDesignObj.get("ppi").getAsInt();
        configuration.setBaseDesign(width, height, ppi, scaleMode);
    }

    private static void parseElement(final String elementName, final JsonObject jsonObject) {
        JsonObject elementsObj = jsonObject.getAsJsonObject("elements");
        JsonObject elementObj = elementsObj.getAsJsonObject(elementName);

        for (Map.Entry<String, JsonElement> entry : elementObj.entrySet()) {
            final String key = entry.getKey();
            // For example, attribute bg-color under element window gives window.bg-color, matching
            // CoreProperty.WINDOW_BG_COLOR.
            final String completeKey = elementName + "." + key;

            // The checks run in this order and the first match wins, so a key reported as both a
            // dimension and insets is parsed as a dimension; a key matching none is skipped
            // without notice.
            if (configuration.isTextStyle(completeKey)) {
                parseTextStyle(jsonObject, completeKey, elementObj.get(key).getAsString());
            } else if (configuration.isDrawable(completeKey)) {
                configuration.setImagePath(completeKey, elementObj.get(key).getAsString());
            } else if (configuration.isColor(completeKey)) {
                String colorStr = elementObj.get(key).getAsString();
                // 0xFF3366CC becomes #FF3366CC; text that Color.parseColor cannot read throws
                // IllegalArgumentException and stops the parse.
                int color = Color.parseColor(colorStr.replace("0x", "#"));
                configuration.setColor(completeKey, color);
            } else if (configuration.isAnimationStyle(completeKey)) {
                parseAnimationStyle(completeKey, elementObj.get(key).getAsString());
            } else if (configuration.isAspectRatio(completeKey)) {
                // Passes the raw element because an aspect ratio may be written as text or as a
                // number.
                parseAspectRatio(elementName, completeKey, elementObj.get(key));
            } else if (configuration.isDimension(completeKey)) {
                parseDimension(elementName, jsonObject, completeKey, (float) elementObj.get(key).getAsDouble());
            } else if (configuration.isInsets(completeKey) || configuration.isPaddings(completeKey)) {
                parseInsetsAndPaddings(elementName, completeKey, elementObj.get(key).getAsString());
            }
        }
    }

    private static void parseDimension(String elementName, JsonObject jsonObject, String completeKey, float dimensionValue) {

        //Proportional value: convert to pixels
        if (elementName.equals("window") && dimensionValue > 0.0f && dimensionValue < 1.0f) {
            if (completeKey.equals(CoreProperty.WINDOW_WIDTH)) {
                dimensionValue *= jsonObject.getAsJsonObject("base-design").get("width").getAsInt();
            } else if (completeKey.equals(CoreProperty.WINDOW_HEIGHT)) {
                dimensionValue *= jsonObject.getAsJsonObject("base-design").get("height").getAsInt();
            }
        }

        // handle deprecated title.margin-top
        if (elementName.equals("title")) {
            // Pattern.quote is needed because split takes a regex and a bare dot would match every
            // character; title.margin-top yields margin-top.
            String attribute = completeKey.split(Pattern.quote("."))[1];
            if (attribute.equals("margin-top")) {
                // From here on the value is stored under header.padding-top, and nothing lands
                // under title.margin-top.
                completeKey = CoreProperty.HEADER_PADDING_TOP;
                Log.w("This property is deprecated, use " + completeKey + " instead");
            }
        }
        configuration.setDimension(completeKey, dimensionValue);
    }

    private static void parseInsetsAndPaddings(String elementName, String completeKey, String value) {
        // Splits on single spaces only, so tabs or doubled spaces change the part count.
        String[] insets = value.split(" ");
        if (insets.length == 4) {
            // The four numbers are passed in the order written.
            configuration.setInsets(completeKey, Integer.parseInt(insets[0]), Integer.parseInt(insets[1]), Integer.parseInt(insets[2]), Integer.parseInt(insets[3]));
        } else {
            throw new RuntimeException(String.format("Insets for %s cannot be parsed", elementName));
        }
    }

    private static void parseAspectRatio(String elementName, String completeKey, JsonElement aspectRatioElement) {
        if (GsonHelper.isTextual(aspectRatioElement)) {
           String[] sides = aspectRatioElement
                    .getAsString()
                    .split(":");

            if (sides.length == 2) {
                // "4:3" gives 4/3, about 1.33; a zero second side such as "4:0" gives Infinity
                // from float division instead of an exception.
                configuration.setAspectRatio(completeKey, Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]));
            } else {
                throw new RuntimeException(String.format("Aspect ratio for %s cannot be parsed", elementName));
            }
        } else {
            // A JSON number is narrowed from double to float.
            configuration.setAspectRatio(completeKey, (float) aspectRatioElement.getAsDouble());
        }
    }

    private static void parseAnimationStyle(final String completeKey, final String animationStyleValue) {
        // 0 = none, 1 = scale, 2 = fade, 3 = fade and scale
        int style = 1;
        switch (animationStyleValue) {
            case "none":
                style = 0;
                break;
            case "scale":
                style = 1;
                break;
            case "fade":
                style = 2;
                break;
            case "fade-and-scale":
                style = 3;
                break;
        }

        configuration.setAnimationStyle(completeKey, style);
    }

    private static void parseTextStyle(JsonObject jsonObject, final String completeKey, final String textStyleValue) {

        // The element value only names a style; its fields come from the top-level text-styles
        // object, and an unknown name leaves textStyleObj null so the next call throws
        // NullPointerException.
        JsonObject stylesObj = jsonObject.getAsJsonObject("text-styles");
        JsonObject textStyleObj = stylesObj.getAsJsonObject(textStyleValue);

        // font and font-size are required; the stroke fields fall back to 0 or transparent.
        String fontPath = textStyleObj.get("font").getAsString();
        float fontSize = (float) textStyleObj.get("font-size").getAsDouble();
        // An absent color stays transparent.
        int fontColor = Color.TRANSPARENT;
        if (!GsonHelper.isNull(textStyleObj.get("font-color"))) {
            String fontColorStr = textStyleObj.get("font-color").getAsString();
            fontColor = Color.parseColor(fontColorStr.replace("0x", "#"));
        }

        int strokeSize = GsonHelper.optInt(textStyleObj, "stroke-size", 0);
        int strokeColor = Color.TRANSPARENT;
        if (!GsonHelper.isNull(textStyleObj.get("stroke-color"))) {
            String strokeColorStr = textStyleObj.get("stroke-color").getAsString();
            strokeColor = Color.parseColor(strokeColorStr.replace("0x", "#"));
        }

        int strokeXOffset = GsonHelper.optInt(textStyleObj, "stroke-offset-x", 0);
        int strokeYOffset = GsonHelper.optInt(textStyleObj, "stroke-offset-y", 0);

        // Any dot marks a font file path such as fonts/title.ttf; a bare family name such as
        // sans-serif goes through Typeface.create in normal weight, and a family name containing a
        // dot would take the file branch.
        if (fontPath.lastIndexOf(".") != -1) {
            //font file path with an extension
            configuration.setTextStyle(completeKey, fontPath, fontSize, fontColor, strokeColor, strokeSize, strokeXOffset, strokeYOffset);
        } else {
            configuration.setTextStyle(completeKey, Typeface.create(fontPath, Typeface.NORMAL), fontSize, fontColor, strokeColor, strokeSize, strokeXOffset, strokeYOffset);
        }
    }
}
