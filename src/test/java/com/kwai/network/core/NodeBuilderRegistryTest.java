package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A template's node tree is built into views by node type, each view with an id registered, and laid out into one Android view. */
@RunWith(RobolectricTestRunner.class)
public class NodeBuilderRegistryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static LayoutSpec node(int type, int id, float width, float height) {
        LayoutSpec node = new LayoutSpec();
        node.type = type;
        node.id = id;
        node.layout = new SizeSpec();
        node.layout.width = width;
        node.layout.height = height;
        node.content = new TaskEnvelope();
        return node;
    }

    @Test
    public void aContainerNodeIsBuiltWithItsImageAndTextChildrenAndLaidOut() {
        LayoutSpec image = node(2, 5, 40, 30);
        image.content.image = new ImageStyle();
        image.content.image.scaleType = 1;
        LayoutSpec text = node(1, 6, -2, -2);
        text.content.text = new TextStyleSpec();
        text.content.text.text = "Hello";
        LayoutSpec unknown = node(0, 7, 10, 10);
        LayoutSpec root = node(4, 1, 200, 100);
        root.layout.padding = new PaddingSpecs.Item();
        root.layout.padding.start = 10;
        root.children = new LayoutSpec[] {image, text, unknown};
        Dimension canvas = new Dimension();
        canvas.width = 300;
        canvas.height = 300;
        Map<Integer, AbstractAdView<?>> views = new HashMap<>();

        AbstractAdView<?> built = new NodeBuilderRegistry().buildNode(context, new ServiceContainer(), canvas, root, views);

        assertTrue(built instanceof ContainerLayout);
        assertEquals(Set.of(1, 5, 6), views.keySet());
        assertEquals(List.of(views.get(5), views.get(6)), ((ContainerLayout) built).children);
        assertSame(built, views.get(1).config.holder.view);
        ImageLayer imageView = (ImageLayer) views.get(5);
        TextViewPresenter textView = (TextViewPresenter) views.get(6);
        assertEquals(ImageView.ScaleType.FIT_XY, imageView.config.context.scaleType);

        View shown = new ViewFactory().createView(context, built);

        assertEquals(40, imageView.size.width);
        assertEquals(10, ((ContainerLayout) built).offsets.get(imageView).left);
        assertEquals("Hello", textView.textView.getText().toString());
        // The text is bound before the tree is measured, so its view is sized around it.
        assertTrue(textView.size.width > 0);
        assertEquals(ImageView.ScaleType.FIT_XY, imageView.imageView.getScaleType());
        assertTrue(isInside(imageView.imageView, shown));
        assertTrue(isInside(textView.textView, shown));
        assertNull(new NodeBuilderRegistry().buildNode(context, new ServiceContainer(), canvas, unknown, views));
    }

    private static boolean isInside(View view, View root) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
