package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A template's containers size themselves around their children and place each child inside their padding. */
@RunWith(RobolectricTestRunner.class)
public class ContainerLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ImageLayer image(int width, int height, int marginStart, int marginTop, int weight) {
        LayoutConfig layout = new LayoutConfig();
        layout.widthSpec = width;
        layout.heightSpec = height;
        layout.margin.start = marginStart;
        layout.margin.top = marginTop;
        layout.weight = weight;
        return new ImageLayer(new AbstractAdView.ViewParams<>(new ImageLayer.ImageState(), layout, view(), new ServiceContainer()));
    }

    private ViewConfig view() {
        ViewConfig view = new ViewConfig();
        view.context = context;
        return view;
    }

    private static LayoutConfig wrapWithPadding(int padding) {
        LayoutConfig layout = new LayoutConfig();
        layout.widthSpec = -2;
        layout.heightSpec = -2;
        layout.padding.start = padding;
        layout.padding.top = padding;
        layout.padding.end = padding;
        layout.padding.bottom = padding;
        return layout;
    }

    @Test
    public void aFrameWrapsItsLargestChildAndPlacesEachAtPaddingPlusMargin() {
        ContainerLayout frame = new ContainerLayout(new AbstractAdView.ViewParams<>(new BaseModel(), wrapWithPadding(10), view(), new ServiceContainer()));
        ImageLayer small = image(40, 20, 0, 0, 0);
        ImageLayer large = image(50, 30, 5, 5, 0);
        frame.children.add(small);
        frame.children.add(large);

        frame.updateSize(300, 300);
        frame.layoutChildren();

        assertEquals(10 + 55 + 10, frame.size.width);
        assertEquals(10 + 35 + 10, frame.size.height);
        assertEquals(15, frame.offsets.get(large).left);
        assertEquals(10, frame.offsets.get(small).top);
    }

    @Test
    public void aRowSplitsTheWidthLeftByItsFixedChildrenByWeight() {
        HorizontalFlowLayout row = new HorizontalFlowLayout(new AbstractAdView.ViewParams<>(new BaseModel(), wrapWithPadding(0), view(), new ServiceContainer()));
        ImageLayer fixed = image(100, 20, 0, 0, 0);
        ImageLayer one = image(-2, 20, 0, 0, 1);
        ImageLayer three = image(-2, 20, 0, 0, 3);
        row.children.add(fixed);
        row.children.add(one);
        row.children.add(three);

        row.updateSize(300, 100);
        row.layoutChildren();

        assertEquals(50, one.size.width);
        assertEquals(150, three.size.width);
        assertEquals(150, row.offsets.get(three).left);
    }

    @Test
    public void aScrollColumnStacksItsChildrenInsideItsExactSize() {
        ScrollState model = new ScrollState();
        LayoutConfig layout = new LayoutConfig();
        layout.widthSpec = 200;
        layout.heightSpec = 100;
        ScrollLayer column = new ScrollLayer(new AbstractAdView.ViewParams<>(model, layout, view(), new ServiceContainer()));
        ImageLayer first = image(50, 80, 0, 10, 0);
        ImageLayer second = image(50, 60, 5, 10, 0);
        column.children.add(first);
        column.children.add(second);

        column.updateSize(300, 300);
        column.layoutChildren();
        column.layoutWithOffsets();

        assertEquals(200, column.size.width);
        assertEquals(100, column.size.height);
        assertEquals(10, column.offsets.get(first).top);
        assertEquals(10 + 80 + 10, column.offsets.get(second).top);
        assertEquals(5, column.offsets.get(second).left);
        assertFalse(column.scrollView.isVerticalScrollBarEnabled());
    }

    @Test
    public void aSingleChildBoxIsSquareAndKeepsOnlyItsFirstChild() {
        ChildLayoutController box = new ChildLayoutController(new AbstractAdView.ViewParams<>(new BaseModel(), wrapWithPadding(10), view(), new ServiceContainer()));
        ImageLayer only = image(40, 40, 0, 0, 0);
        box.children.add(only);
        box.children.add(image(40, 40, 0, 0, 0));

        box.updateSize(300, 200);
        box.layoutChildren();

        assertEquals(200, box.size.width);
        assertEquals(200, box.size.height);
        assertEquals(List.of(only), box.children);
        assertEquals(180, only.size.width);
        assertEquals(10, box.offsets.get(only).left);
    }
}
