/*
 * Creates a FlexView and feeds it flexbox settings parsed from string attributes. setAttribute
 * turns container keys into integer codes held in five fields, and applyAttributes pushes those
 * codes to the view after the base attributes. The nested FlexLayoutParams parses per-child keys
 * the same way and turns them into FlexView.LayoutParams whenever the parent asks for layout
 * params. Each parser maps a few decoded keywords to fixed codes and falls back to a default for
 * anything else.
 */
package com.bytedance.adsdk.ugeno.flex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.ViewComponent;

/**
 * 布局管理类
 */
public class FlexLayout extends ViewComponent<FlexView> {
    /**
     * All five codes start at 0 and change only through setAttribute; they reach the view at the
     * next applyAttributes call.
     */
    private int flexDirection;
    private int flexWrap;
    private int justifyContent;
    private int alignItems;
    private int alignContent;
    public FlexLayout(Context context) {
        super(context);
    }

    @Override
    public void applyAttributes() {
        // Base attributes are applied first, then the five codes are copied to the view in a fixed
        // order.
        super.applyAttributes();
        view.setFlexDirection(flexDirection);
        view.setFlexWrap(flexWrap);
        view.setJustifyContent(justifyContent);
        view.setAlignItems(alignItems);
        view.setAlignContent(alignContent);
    }

    @Override
    public ViewComponent.LayoutConfig createLayoutConfig() {
        // Children of this layout get FlexLayoutParams so that their flex keys are parsed.
        return new FlexLayoutParams(this);
    }

    public FlexView createFlexView() {
        FlexView flexView = new FlexView(context);
        // The view keeps a reference back to this component.
        flexView.setComponent(this);
        return flexView;
    }

    @Override
    public View createView() {
        return createFlexView();
    }

    public static class FlexLayoutParams extends ViewComponent.LayoutConfig {
        /**
         * The defaults for grow (1), shrink (0), basis (0), alignSelf (-1) and aspectRatio (-1)
         * match each parser's fallback, so bad input behaves like an unset key.
         */
        public int flexGrow = 1;
        public float flexShrink = 0;
        public float flexBasis = 0;
        public int alignSelf = -1;
        public float aspectRatio = -1;
        /**
         * setAttribute never sets the max and min fields and toLayoutParams never copies them;
         * only toString reads them.
         */
        public int maxWidth = -1;
        public int maxHeight = -1;
        public int minWidth = 0xFFFFFF;
        public int minHeight = 0xFFFFFF;

        public FlexLayoutParams(ViewComponent source) {
            super(source);
        }

        public FlexView.LayoutParams toLayoutParams() {
            // Width, height and margins are floats truncated by the casts, for example 12.9
            // becomes 12; padding is not carried over.
            FlexView.LayoutParams params = new FlexView.LayoutParams((int) width, (int) height);
            params.leftMargin = (int) marginLeft;
            params.rightMargin = (int) marginRight;
            params.topMargin = (int) marginTop;
            params.bottomMargin = (int) marginBottom;
            params.setFlexGrow(flexGrow);
            params.setAlignSelf(alignSelf);
            params.setFlexShrink(flexShrink);
            params.setFlexBasis(flexBasis);
            params.setAspectRatio(aspectRatio);
            return params;
        }

        @Override
        public String toString() {
            // Joins decoded labels with each field value and ends with the base class text.
            return StringDecoder.decode(35262) + width + StringDecoder.decode(35263) + height + StringDecoder.decode(35264) + margin + StringDecoder.decode(35265) + marginLeft + StringDecoder.decode(35266) + marginRight + StringDecoder.decode(35267) + marginTop + StringDecoder.decode(35268) + marginBottom + StringDecoder.decode(35269) + padding + StringDecoder.decode(35271) + flexGrow + StringDecoder.decode(27291) + flexShrink + StringDecoder.decode(27292) + flexBasis + StringDecoder.decode(27293) + alignSelf + StringDecoder.decode(35272) + aspectRatio + StringDecoder.decode(35273) + maxWidth + StringDecoder.decode(35274) + maxHeight + StringDecoder.decode(35275) + minWidth + StringDecoder.decode(35276) + minHeight + StringDecoder.decode(35277) + super.toString();
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            // Each call builds a new LayoutParams, so attribute changes show up on the next call.
            return toLayoutParams();
        }

        private float parseAspectRatio(String aspectRatioStr) {
            float ratio = -1;
            try {
                // Null or malformed text throws, and the catch keeps -1; for example "1.5" gives
                // 1.5 and "abc" gives -1.
                ratio = Float.parseFloat(aspectRatioStr);
            } catch (Exception ignored) {
            }
            return ratio;
        }

        private int parseAlignSelf(String alignSelfStr) {
            int alignSelf = -1;
            // Five keywords map to 1, 2, 0, 3 and 4, and any other string gives -1; the input must
            // not be null, because equals is called on it.
            if (alignSelfStr.equals(StringDecoder.decode(27316))) {
                alignSelf = 1;
            } else if (alignSelfStr.equals(StringDecoder.decode(562))) {
                alignSelf = 2;
            } else if (alignSelfStr.equals(StringDecoder.decode(27318))) {
                alignSelf = 0;
            } else if (alignSelfStr.equals(StringDecoder.decode(27320))) {
                alignSelf = 3;
            } else if (alignSelfStr.equals(StringDecoder.decode(581))) {
                alignSelf = 4;
            }
            return alignSelf;
        }

        private float parseFlexShrink(String flexShrinkStr) {
            float flexShrink = 0;
            try {
                // Decimals are accepted here, and unparsable text keeps 0.
                flexShrink = Float.parseFloat(flexShrinkStr);
            } catch (Exception ignored) {
            }
            return flexShrink;
        }

        /**
         * 布局参数解析 flexBasis
         */
        private float parseFlexBasis(String flexBasisStr) {
            float flexBasis = 0;
            try {
                // Same rule as shrink: any float parses, and anything else leaves 0.
                flexBasis = Float.parseFloat(flexBasisStr);
            } catch (Exception ignored) {
            }
            return flexBasis;
        }

        /**
         * 布局参数解析 flexGrow
         */
        private int parseFlexGrow(String flexGrowStr) {
            int flexGrow = 1;
            try {
                // Only whole numbers parse, so "2.5" falls back to 1; Integer.parseInt(null) also
                // throws NumberFormatException and lands here.
                flexGrow = Integer.parseInt(flexGrowStr);
            } catch (NumberFormatException ignored) {
            }
            return flexGrow;
        }

        @Override
        public void setAttribute(Context context, String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The base class handles every key first, for example size and margins; the chain
            // below then updates at most one flex field.
            super.setAttribute(context, key, value);
            if (key.equals(StringDecoder.decode(26690))) {
                this.flexGrow = parseFlexGrow(value);
            } else if (key.equals(StringDecoder.decode(27286))) {
                this.alignSelf = parseAlignSelf(value);
            } else if (key.equals(StringDecoder.decode(27287))) {
                this.flexShrink = parseFlexShrink(value);
            } else if (key.equals(StringDecoder.decode(27288))) {
                this.flexBasis = parseFlexBasis(value);
            } else if (key.equals(StringDecoder.decode(35270))) {
                this.aspectRatio = parseAspectRatio(value);
            }
        }
    }

    /**
     * 解析值
     */
    private int parseAlignItems(String alignItemsStr) {
        // Unknown strings default to 4, the same code the last keyword maps to.
        int alignItems = 4;
        if (alignItemsStr.equals(StringDecoder.decode(27318))) {
            alignItems = 0;
        } else if (alignItemsStr.equals(StringDecoder.decode(27316))) {
            alignItems = 1;
        } else if (alignItemsStr.equals(StringDecoder.decode(562))) {
            alignItems = 2;
        } else if (alignItemsStr.equals(StringDecoder.decode(27320))) {
            alignItems = 3;
        } else if (alignItemsStr.equals(StringDecoder.decode(581))) {
            alignItems = 4;
        }
        return alignItems;
    }

    /**
     * 解析值
     */
    private int parseFlexWrap(String flexWrapStr) {
        int flexWrap = 0;
        // Only this keyword turns wrapping on (1); every other value gives 0.
        if (flexWrapStr.equals(StringDecoder.decode(15473))) {
            flexWrap = 1;
        }
        return flexWrap;
    }

    /**
     * 解析对应的位置
     */
    private int parseAlignContent(String alignContentStr) {
        // Six cases give codes 0 to 5, and unknown text defaults to 5, the same code as the last
        // keyword.
        int alignContent = 5;
        if (alignContentStr.equals(StringDecoder.decode(27318))) {
            alignContent = 0;
        } else if (alignContentStr.equals(StringDecoder.decode(27316))) {
            alignContent = 1;
        } else if (alignContentStr.equals(StringDecoder.decode(562))) {
            alignContent = 2;
        } else if (alignContentStr.equals(StringDecoder.decode(27319))) {
            alignContent = 4;
        } else if (alignContentStr.equals(StringDecoder.decode(27317))) {
            alignContent = 3;
        } else if (alignContentStr.equals(StringDecoder.decode(581))) {
            alignContent = 5;
        }
        return alignContent;
    }

    private int parseJustifyContent(String justifyContentStr) {
        // Four keywords map to 1, 3, 2 and 4, and all other text gives 0.
        int justifyContent = 0;
        if (justifyContentStr.equals(StringDecoder.decode(27316))) {
            justifyContent = 1;
        } else if (justifyContentStr.equals(StringDecoder.decode(27317))) {
            justifyContent = 3;
        } else if (justifyContentStr.equals(StringDecoder.decode(562))) {
            justifyContent = 2;
        } else if (justifyContentStr.equals(StringDecoder.decode(27319))) {
            justifyContent = 4;
        }
        return justifyContent;
    }

    public int parseFlexDirection(String flexDirectionStr) {
        // Unlike the other parsers it is public; three keywords give 1, 2 and 3, and everything
        // else gives 0.
        int flexDirection  =0;
        if (flexDirectionStr.equals(StringDecoder.decode(35278))) {
            flexDirection = 1;
        } else if (flexDirectionStr.equals(StringDecoder.decode(21348))) {
            flexDirection = 2;
        } else if (flexDirectionStr.equals(StringDecoder.decode(35279))) {
            flexDirection = 3;
        }
        return flexDirection;
    }

    /**
     * 解析配置内容
     */
    @Override
    public void setAttribute(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Parsed codes stay in the fields until the next applyAttributes call sends them to the
        // view.
        super.setAttribute(key, value);
        if (key.equals(StringDecoder.decode(27300))) {
            this.justifyContent = parseJustifyContent(value);
        } else if (key.equals(StringDecoder.decode(27304))) {
            this.alignItems = parseAlignItems(value);
        } else if (key.equals(StringDecoder.decode(27302))) {
            this.alignContent = parseAlignContent(value);
        } else if (key.equals(StringDecoder.decode(27301))) {
            this.flexWrap = parseFlexWrap(value);
        } else if (key.equals(StringDecoder.decode(27303))) {
            this.flexDirection = parseFlexDirection(value);
        }
    }
}
