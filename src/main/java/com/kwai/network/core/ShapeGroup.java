/*
 * Groups a list of child content items under an optional animated transform and passes drawing,
 * bounds, path building and key-path lookup on to them. The children are built from the model's
 * items in order. When a transform is present, it supplies a matrix and an opacity for the child
 * calls, and its changes reach onValueChanged, which invalidates the drawable. The matrix and path
 * fields are shared scratch objects, reset at the start of draw, getBounds and getPath, so these
 * calls must not overlap.
 */
package com.kwai.network.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup implements DrawingContent, PathContent, BaseKeyframeAnimation.Listener, PathElement {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public final String name;
    public final CompositionDrawable drawable;
    public final List<ContentModel> contents;
    public AnimatableTransform transform;

    /**
     * Items whose toContent returns null are dropped. The transform is the first
     * TransformSpec among the items, or none.
     */
    public ShapeGroup(CompositionDrawable drawable, BaseLayer layer, ShapeGroupModel coreRatio) {
        this(drawable, layer, coreRatio.getName(), createContents(drawable, layer, coreRatio.getItems()),
                findTransform(coreRatio.getItems()));
    }

    public ShapeGroup(CompositionDrawable drawable, BaseLayer layer, String name, List<ContentModel> contents,
               TransformSpec transform) {
        this.name = name;
        this.drawable = drawable;
        this.contents = contents;
        // Without a transform, the group adds no matrix or opacity of its own and registers no
        // listener.
        if (transform != null) {
            this.transform = transform.createTransform();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Trim paths are collected from last to first and then walked backwards, so they are
        // handled in the order they appear in contents. Each gets an iterator positioned past the
        // last item.
        List<TrimPathContent> trimPaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            if (content instanceof TrimPathContent) {
                trimPaths.add((TrimPathContent) content);
            }
        }

        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            trimPaths.get(i).setContents(contents.listIterator(contents.size()));
        }
    }

    public static TransformSpec findTransform(List<ContentData> contents) {
        for (int i = 0; i < contents.size(); i++) {
            ContentData content = contents.get(i);
            if (content instanceof TransformSpec) {
                return (TransformSpec) content;
            }
        }
        return null;
    }

    public static List<ContentModel> createContents(
            CompositionDrawable drawable, BaseLayer layer, List<ContentData> contentData) {
        List<ContentModel> contents = new ArrayList<>(contentData.size());
        for (int i = 0; i < contentData.size(); i++) {
            ContentModel content = contentData.get(i).toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Scales parentAlpha by the opacity percentage and truncates. For example, opacity 50
            // with parentAlpha 200 gives 0.5 × 200 / 255 × 255 = 100.
            parentAlpha =
                    (int)
                            ((transform.opacity.getCurrentValue().intValue() / 100f * parentAlpha / 255f * 255));
        }
        // Children are drawn from last to first, so the item at index 0 is painted on top.
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object drawingContent = contents.get(i);
            if (drawingContent instanceof DrawingContent) {
                ((DrawingContent) drawingContent).draw(canvas, matrix, parentAlpha);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        // The bounds field is reused for each child. While outBounds is still empty (zero width or
        // height) it is replaced; after that the union is taken, so (0,0,10,10) and (5,5,20,8)
        // give (0,0,20,10).
        bounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(bounds, matrix);
                if (outBounds.isEmpty()) {
                    outBounds.set(bounds);
                } else {
                    outBounds.set(
                            Math.min(outBounds.left, bounds.left),
                            Math.min(outBounds.top, bounds.top),
                            Math.max(outBounds.right, bounds.right),
                            Math.max(outBounds.bottom, bounds.bottom));
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(
            PathMatcher matcher, int depth, List<PathMatcher> accumulator, PathMatcher currentPartialKeyPath) {
        if (!matcher.matchesOrWildcard(name, depth)) {
            return;
        }
        // A group whose name equals the SigL360.d(7580) string adds no segment and is never
        // matched itself, but its children are still searched.
        if (!SigL360.d(7580).equals(name)) {
            currentPartialKeyPath = currentPartialKeyPath.withSegment(name);
            if (matcher.matchesAt(name, depth)) {
                accumulator.add(currentPartialKeyPath.withRule(this));
            }
        }

        if (matcher.canEnd(name, depth)) {
            // Children are searched at the depth advanced by matchType, each with the partial key
            // path built so far.
            int newDepth = depth + matcher.matchType(name, depth);
            for (int i = 0; i < contents.size(); i++) {
                ContentModel content = contents.get(i);
                if (content instanceof PathElement) {
                    ((PathElement) content).resolveKeyPath(matcher, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void setContents(List<ContentModel> replacements, List<ContentModel> collector) {
        // newContents starts with the replacements. Each child, from last to first, is given the
        // list so far and the contents before it, and is then appended.
        int size = replacements.size() + contents.size();
        ArrayList<ContentModel> newContents = new ArrayList<>(size);
        newContents.addAll(replacements);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            content.setContents(newContents, contents.subList(0, i));
            newContents.add(content);
        }
    }

    @Override
    public Path getPath() {
        // Unlike draw, the path uses only the group's own transform and no parent matrix.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }

        path.reset();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentModel content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }
        // The returned Path is this object's field and is reset by the next call, so a caller that
        // keeps it must copy it.
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
