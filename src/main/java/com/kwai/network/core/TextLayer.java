/*
 * Renders an animated text layer onto a canvas, drawing either the glyph shapes stored in the
 * composition or characters in a loaded typeface. The constructor subscribes the layer to the text
 * document animation and to optional fill color, stroke color, stroke width and tracking
 * animations, and addValueCallback routes overrides to them. drawLayer chooses the mode, sets both
 * paints from the current values and delegates to drawTextGlyph or drawTextWithFont. Each of those
 * draws one character at the origin and then translates the canvas to advance. Glyph shape groups
 * are cached per character, and typefaces are cached in the drawable's FontCache.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieProperty;
import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evbelor.vfito.StringBuilderConcat;

public class TextLayer extends BaseLayer {

    /**
     * A single-element buffer reused for every character drawn in font mode.
     */
    public final char[] charBuffer = new char[1];
    public final RectF textBounds = new RectF();
    // Reused to transform each glyph path.
    public final Matrix matrix = new Matrix();
    /**
     * Only the style of the two paints is fixed here; color, alpha, stroke width, typeface and
     * text size are set again on each draw.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            this.setStyle(Paint.Style.FILL);
        }
    };
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {
        {
            this.setStyle(Paint.Style.STROKE);
        }
    };
    /**
     * Filled by getContentsForCharacter, so the shape groups for each glyph are built only once.
     */
    public final Map<CharacterGlyph, List<ShapeGroup>> glyphPaths = new HashMap<>();

    public final CompositionDrawable drawable;
    public final AnimationComposition composition;
    public final TextDocumentAnimation transform;
    /**
     * Each of these stays null when the text properties lack that value, and drawing then falls
     * back to the document's own color, stroke width or tracking.
     */
    public BaseKeyframeAnimation<Integer, Integer> fillColor;
    public BaseKeyframeAnimation<Integer, Integer> strokeColor;
    public BaseKeyframeAnimation<Float, Float> strokeWidth;
    public BaseKeyframeAnimation<Float, Float> letterSpacing;

    public TextLayer(CompositionDrawable lotieDrawable, SolidLayerData layerModel) {
        super(lotieDrawable, layerModel);
        this.drawable = lotieDrawable;
        this.composition = layerModel.getComposition();
        this.transform = layerModel.getTextData().createAnimation();
        // The document animation is always created; the four property animations below exist only
        // when their property is present.
        transform.addListener(this);
        this.addAnimation(transform);

        TextProperties textProperties = layerModel.getTextProperties();
        if (textProperties != null && textProperties.color != null) {
            fillColor = textProperties.color.createAnimation();
            fillColor.addListener(this);
            this.addAnimation(fillColor);
        }
        if (textProperties != null && textProperties.stroke != null) {
            strokeColor = textProperties.stroke.createAnimation();
            strokeColor.addListener(this);
            this.addAnimation(strokeColor);
        }
        if (textProperties != null && textProperties.strokeWidth != null) {
            strokeWidth = textProperties.strokeWidth.createAnimation();
            strokeWidth.addListener(this);
            this.addAnimation(strokeWidth);
        }
        if (textProperties != null && textProperties.tracking != null) {
            letterSpacing = textProperties.tracking.createAnimation();
            letterSpacing.addListener(this);
            this.addAnimation(letterSpacing);
        }
    }

    public final void drawPath(Path path, Paint paint, Canvas canvas) {
        // Skips draws that would show nothing: a fully transparent color, or a stroke of width
        // zero.
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public <T> void addValueCallback(T property,
        LottieValueCallback<T> callback) {
        // The base transform sees every callback first; a text animation is updated only when it
        // exists, so a callback for a missing property changes nothing here.
        super.transform.applyValueCallback(property, callback);
        if (property == LottieProperty.COLOR && fillColor != null) {
            fillColor.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_COLOR && strokeColor != null) {
            strokeColor.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH && strokeWidth != null) {
            strokeWidth.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TEXT_TRACKING && letterSpacing != null) {
            letterSpacing.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    public final void drawText(char[] characters, Paint paint, Canvas canvas) {
        if (paint.getColor() == Color.TRANSPARENT) {
            return;
        }
        if (paint.getStyle() == Paint.Style.STROKE && paint.getStrokeWidth() == 0) {
            return;
        }
        // Draws a single character at the origin; the callers translate the canvas between
        // characters.
        canvas.drawText(characters, 0, 1, 0, 0, paint);

    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        canvas.save();
        // Glyph mode requires no text delegate and a non-empty character map; the same test
        // chooses the drawing method below.
        if (drawable.textDelegate == null && drawable.composition.characterMap.size() > 0) {
            // Glyph paths are transformed with the parent matrix themselves.
        } else {
            canvas.setMatrix(parentMatrix);
        }

        TextDocument documentData = transform.getCurrentValue();
        FontInfo font = composition.fontMap.get(documentData.fontName);
        // A font missing from the composition ends the draw; the canvas is restored first, so the
        // earlier save stays balanced.
        if (font == null) {
            // Something is wrong.
            canvas.restore();
            return;
        }

        // An animated color, when present, takes priority over the document's color; the same
        // holds for the stroke color.
        if (fillColor != null) {
            fillPaint.setColor(fillColor.getCurrentValue());
        } else {
            fillPaint.setColor(documentData.color);
        }

        if (strokeColor != null) {
            strokePaint.setColor(strokeColor.getCurrentValue());
        } else {
            strokePaint.setColor(documentData.strokeColor);
        }

        int opacity = super.transform.opacity.getCurrentValue();
        // The opacity is scaled by 255 / 100 in integer math, so 50 gives 50 * 255 / 100 = 127.
        int alpha = opacity * 255 / 100;
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);

        if (strokeWidth != null) {
            strokePaint.setStrokeWidth(strokeWidth.getCurrentValue());
        } else {
            // Without an animated width, the document width is scaled by density and the parent's
            // scale, so a width of 2 at density 3 and scale 0.5 gives 3.
            float parentScale = PathUtils.matrixScale(parentMatrix);
            strokePaint.setStrokeWidth((float) (documentData.strokeWidth * PathUtils.getDensity() * parentScale));
        }

        if (drawable.textDelegate == null && drawable.composition.characterMap.size() > 0) {
            drawTextGlyph(documentData, parentMatrix, font, canvas);
        } else {
            drawTextWithFont(documentData, font, parentMatrix, canvas);
        }

        // Restoring also undoes every per-character translation made during the draw.
        canvas.restore();
    }

    private void drawTextGlyph(TextDocument documentData, Matrix parentMatrix, FontInfo font, Canvas canvas) {
        // Glyph paths and widths are scaled by size / 100, so a size of 50 draws them at half
        // their stored size.
        float fontScale = (float) documentData.size / 100f;
        float parentScale = PathUtils.matrixScale(parentMatrix);
        String text = documentData.text;

        for (int i = 0; i < text.length(); i++) {
            // Glyphs are keyed by the character together with the font family and style; a
            // character missing from the map is skipped without moving the canvas.
            int c = CharacterGlyph.hashFor(text.charAt(i), font.family, font.style);
            CharacterGlyph character = composition.characterMap.get(c);
            if (character == null) {
                // Something is wrong.
                continue;
            }
            drawCharacterAsGlyph(character, parentMatrix, fontScale, documentData, canvas);

            // The glyph paths carry the parent matrix while the canvas does not, so the advance
            // includes parentScale. A width of 60 at size 50, density 2 and scale 1 advances 60
            // before letter spacing is added.
            float tx = (float) character.width * fontScale * PathUtils.getDensity() * parentScale;
            // Document tracking is divided by 10 and any animated tracking is added on top; a
            // tracking of 20 with no animation adds 2 times parentScale.
            float tracking = documentData.tracking / 10f;
            if (letterSpacing != null) {
                tracking += letterSpacing.getCurrentValue();
            }

            float letterSpacing = tracking * parentScale;
            canvas.translate(tx + letterSpacing, 0);
        }
    }

    private void drawTextWithFont(TextDocument documentData, FontInfo font, Matrix parentMatrix,
        Canvas canvas) {
        float parentScale = PathUtils.matrixScale(parentMatrix);
        CompositionDrawable drawable = this.drawable;
        String fontFamily = font.family;
        String fontStyle = font.style;
        Typeface typeface = null;
        FontCache fontCache;
        // Without a drawable callback no FontCache is used, the typeface stays null and nothing is
        // drawn.
        if (drawable.getCallback() == null) {
            fontCache = null;
        } else {
            if (drawable.fontCache == null) {
                drawable.fontCache =
                    new FontCache(drawable.getCallback(), drawable.fontAssetDelegate);
            }
            fontCache = drawable.fontCache;
        }

        if (fontCache != null) {
            // The single shared key object is overwritten with this font's family and style before
            // each lookup.
            fontCache.fontKey.first = fontFamily;
            fontCache.fontKey.second = fontStyle;

            // Try to get this from the specific-font/style, fontFamily map.
            Typeface specificTypeface = fontCache.typefaceByKey.get(fontCache.fontKey);

            if (specificTypeface != null) {
                typeface = specificTypeface;
            } else {
                // Next, look for that typeface just by name in the cache
                Typeface typefaceByFamily = fontCache.typefaceByName.get(fontFamily);
                // On a miss in the family cache, the lookup tries the provider's typeface, then an
                // asset at the provider's path, then an asset path built from a fixed prefix, the
                // family name and fontCache.fontPath.
                if (typefaceByFamily == null) {
                    // Next, ask the delegate to get the typeface based on font-name
                    FontDelegate delegate = fontCache.fontProvider;
                    if (delegate != null) {
                        typefaceByFamily = delegate.getTypeface(fontFamily);
                    }
                    delegate = fontCache.fontProvider;
                    if (delegate != null && typefaceByFamily == null) {
                        String path = delegate.getFontPath(fontFamily);
                        if (path != null) {
                            typefaceByFamily = Typeface.createFromAsset(fontCache.assets, path);
                        }
                    }
                    // Finally, load the typeface from the assets.
                    if (typefaceByFamily == null) {
                        String path = StringBuilderConcat.builderOf(StringDecoder.decode(34530), fontFamily)
                            .append(fontCache.fontPath)
                            .toString();
                        typefaceByFamily = Typeface.createFromAsset(fontCache.assets, path);
                    }

                    // Add it to the cache to be found by name next time.
                    fontCache.typefaceByName.put(fontFamily, typefaceByFamily);
                }
                // The style comes from two markers in the style name: the first alone gives
                // ITALIC, the second alone gives BOLD, both give BOLD_ITALIC and neither gives
                // NORMAL.
                int style = Typeface.NORMAL;
                boolean hasFirstStyle = fontStyle.contains(StringDecoder.decode(849));
                boolean hasSecondStyle = fontStyle.contains(StringDecoder.decode(34529));
                if (hasFirstStyle && hasSecondStyle) {
                    style = Typeface.BOLD_ITALIC;
                } else if (hasFirstStyle) {
                    style = Typeface.ITALIC;
                } else if (hasSecondStyle) {
                    style = Typeface.BOLD;
                }
                // Typeface.create runs only when the family typeface has a different style; the
                // result is then stored under the family and style key.
                if (typefaceByFamily.getStyle() == style) {
                    typeface = typefaceByFamily;
                } else {
                    typeface = Typeface.create(typefaceByFamily, style);
                }
                fontCache.typefaceByKey.put(fontCache.fontKey, typeface);
            }
        }
        if (typeface == null) {
            // Something went wrong.
            return;
        }

        String text = documentData.text;
        TextDelegate textDelegate = this.drawable.textDelegate;
        if (textDelegate != null) {
            // With caching on, a text seen for the first time is stored as its own value, and
            // later draws use whatever value the cache holds for that text.
            if (textDelegate.cacheEnabled && textDelegate.cache.containsKey(text)) {
                text = textDelegate.cache.get(text);
            } else if (textDelegate.cacheEnabled) {
                textDelegate.cache.put(text, text);
            }
        }
        fillPaint.setTypeface(typeface);
        // The text size is the document size times the density; the stroke paint copies the
        // typeface and size, so both passes draw the same outline.
        fillPaint.setTextSize((float) (documentData.size * PathUtils.getDensity()));
        strokePaint.setTypeface(fillPaint.getTypeface());
        strokePaint.setTextSize(fillPaint.getTextSize());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            charBuffer[0] = c;
            // With strokeOverFill the fill is drawn first, so the stroke lands on top; otherwise
            // the fill is drawn over the stroke.
            if (documentData.strokeOverFill) {
                drawText(charBuffer, fillPaint, canvas);
                drawText(charBuffer, strokePaint, canvas);
            } else {
                drawText(charBuffer, strokePaint, canvas);
                drawText(charBuffer, fillPaint, canvas);
            }

            charBuffer[0] = c;
            // The advance is the measured width of the character plus the tracking, built as in
            // glyph mode and scaled by parentScale.
            float charWidth = fillPaint.measureText(charBuffer, 0, 1);
            float tracking = documentData.tracking / 10f;

            if (letterSpacing != null) {
                tracking += letterSpacing.getCurrentValue();
            }
            float letterSpacing = tracking * parentScale;
            // Advance by the character width plus the letter spacing
            canvas.translate(charWidth + letterSpacing, 0);
        }
    }

    private void drawCharacterAsGlyph(CharacterGlyph character, Matrix parentMatrix,
        float fontScale, TextDocument documentData, Canvas canvas) {
        List<ShapeGroup> contentGroups = getContentsForCharacter(character);
        for (int j = 0; j < contentGroups.size(); j++) {
            Path path = contentGroups.get(j).getPath();
            path.computeBounds(textBounds, false);

            matrix.set(parentMatrix);
            // The transforms apply right to left: the glyph is scaled by fontScale, shifted up by
            // baselineShift times the density, and then mapped by the parent matrix.
            matrix.preTranslate(0, (float) -documentData.baselineShift * PathUtils.getDensity());
            matrix.preScale(fontScale, fontScale);
            // The path is transformed in place before it is drawn.
            path.transform(matrix);
            if (documentData.strokeOverFill) {
                drawPath(path, fillPaint, canvas);
                drawPath(path, strokePaint, canvas);
            } else {
                drawPath(path, strokePaint, canvas);
                drawPath(path, fillPaint, canvas);
            }
        }
    }

    /**
     * Returns the cached shape groups of a character, creating them on first use.
     */
    private List<ShapeGroup> getContentsForCharacter(CharacterGlyph character) {
        // Lookup relies on CharacterGlyph equality and hash.
        if (glyphPaths.containsKey(character)) {
            return glyphPaths.get(character);
        }

        // Builds one ShapeGroup for each shape model, each bound to the drawable and this layer,
        // and stores the list for later draws.
        List<ShapeGroupModel> strings = character.shapes;
        int size = strings.size();
        List<ShapeGroup> paths = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ShapeGroupModel containerGroup = strings.get(i);
            ShapeGroup shapeGroup = new ShapeGroup(drawable, this, containerGroup);
            paths.add(shapeGroup);
        }

        glyphPaths.put(character, paths);
        return paths;
    }
}
