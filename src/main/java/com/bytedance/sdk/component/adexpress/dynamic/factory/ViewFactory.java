/*
 * Maps a style's label text to the interaction controller that will drive a dynamic frame layout,
 * or returns null when the label is unknown or a required input is missing. create hashes the
 * label to pick a case and then compares the label with a decoded string to confirm it, so text
 * with a matching hash but different content still yields null. Most cases build a controller from
 * the context, layout and style alone. Some also take the label and values from viewConfig, and a
 * group of cases depends on AdContextHolder.isEnabled and the action callback's prefix to build a
 * resource path.
 */
package com.bytedance.sdk.component.adexpress.dynamic.factory;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.callback.ActionCallback;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.ViewConfig;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicFrameLayout;

import evbelor.vfito.NameJoiner;

public class ViewFactory {
    /**
     * context, dynamicFrameLayout and styleAttrs are checked for null, but actionCallback and the
     * label text are dereferenced before any case, so both must be non-null whenever the first
     * three are; viewConfig is read only by the cases that pass its values.
     */
    public static InteractionController create(Context context, DynamicFrameLayout dynamicFrameLayout, StyleAttrs styleAttrs, ViewConfig viewConfig, ActionCallback actionCallback) {
        if (context != null && dynamicFrameLayout != null && styleAttrs != null) {
            String labelText = styleAttrs.getLabelText();
            // The prefix is read for every label, though only the resource-backed cases use it.
            String prefix = actionCallback.getPrefix();
            // Picks the controller by the label text of the style attributes
            switch (labelText.hashCode()) {
                // Every case follows the same pattern: a matching hash alone is not enough, and a
                // failed equals check returns null instead of falling through to another case.
                case 48:
                    if (labelText.equals(StringDecoder.d(1183))) {
                        return new BasicInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 49:
                    if (labelText.equals(StringDecoder.d(21))) {
                        return new StandardInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 50:
                    if (labelText.equals(StringDecoder.d(1843))) {
                        return new CommonInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 53:
                    if (labelText.equals(StringDecoder.d(5287))) {
                        // Mode 1 selects the rounded controller, built with the style's radius;
                        // any other mode gets the plain one.
                        if (styleAttrs.getMode() == 1) {
                            return new RoundedInteraction<>(context, dynamicFrameLayout, styleAttrs, styleAttrs.getRadius());
                        }
                        return new PlainInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 54:
                    if (labelText.equals(StringDecoder.d(1353))) {
                        return new SharedInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 55:
                    if (labelText.equals(StringDecoder.d(5289))) {
                        return new PairedInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 56:
                    if (labelText.equals(StringDecoder.d(5291))) {
                        return new SingleInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 57:
                    if (labelText.equals(StringDecoder.d(5292))) {
                        // Passes the label itself plus the four values from viewConfig, so
                        // viewConfig must be non-null here.
                        return new LabeledInteraction(context, dynamicFrameLayout, styleAttrs, labelText, viewConfig.getFirstValue(), viewConfig.getSecondValue(), viewConfig.getThirdValue(), viewConfig.getFourthValue());
                    }
                    return null;
                case 1567:
                    if (labelText.equals(StringDecoder.d(1785))) {
                        return new SimpleInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1568:
                    if (labelText.equals(StringDecoder.d(1784))) {
                        // Different labels can map to the same controller class, as here and in
                        // the case for hash 54.
                        return new SharedInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1569:
                    if (labelText.equals(StringDecoder.d(1783))) {
                        return new PlainInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1570:
                    if (labelText.equals(StringDecoder.d(1782))) {
                        return new RoundedInteraction<>(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1571:
                    if (labelText.equals(StringDecoder.d(14877))) {
                        return new PairedInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1573:
                    if (labelText.equals(StringDecoder.d(14875))) {
                        return new LabeledInteraction(context, dynamicFrameLayout, styleAttrs, labelText, viewConfig.getFirstValue(), viewConfig.getSecondValue(), viewConfig.getThirdValue(), viewConfig.getFourthValue());
                    }
                    return null;
                case 1574:
                    if (labelText.equals(StringDecoder.d(10067))) {
                        // Takes the whole viewConfig instead of single values; the next case
                        // builds the same controller for another label.
                        return new ConfiguredInteraction(context, dynamicFrameLayout, styleAttrs, labelText, viewConfig);
                    }
                    return null;
                case 1575:
                    if (labelText.equals(StringDecoder.d(14874))) {
                        return new ConfiguredInteraction(context, dynamicFrameLayout, styleAttrs, labelText, viewConfig);
                    }
                    return null;
                case 1598:
                    if (labelText.equals(StringDecoder.d(14872))) {
                        // When AdContextHolder is enabled, the resource path is the prefix joined
                        // with a decoded suffix, and the matched label is passed as the last
                        // argument.
                        if (AdContextHolder.isEnabled()) {
                            return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, NameJoiner.join(prefix, StringDecoder.d(53211)), StringDecoder.d(14872));
                        }
                        // When it is disabled, a path is built with a different suffix and only
                        // from a non-empty prefix; an empty or null prefix leaves the path null.
                        String path = !TextUtils.isEmpty(prefix) ? NameJoiner.join(prefix, StringDecoder.d(53212)) : null;
                        return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, path, StringDecoder.d(14872));
                    }
                    return null;
                case 1600:
                    if (labelText.equals(StringDecoder.d(14880))) {
                        if (AdContextHolder.isEnabled()) {
                            return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, NameJoiner.join(prefix, StringDecoder.d(53210)), StringDecoder.d(14880));
                        }
                        // With AdContextHolder disabled, this label falls back to a controller
                        // that needs no resource path.
                        return new FallbackInteraction(context, dynamicFrameLayout, styleAttrs);
                    }
                    return null;
                case 1601:
                    if (labelText.equals(StringDecoder.d(14881))) {
                        if (AdContextHolder.isEnabled()) {
                            return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, NameJoiner.join(prefix, StringDecoder.d(53209)), StringDecoder.d(14881));
                        }
                        // This label and the one for hash 1603 have no controller unless
                        // AdContextHolder is enabled.
                        return null;
                    }
                    return null;
                case 1602:
                    if (labelText.equals(StringDecoder.d(14882))) {
                        if (AdContextHolder.isEnabled()) {
                            // Here the enabled state gives a controller without a resource path,
                            // and the disabled state builds the path from the prefix as in the
                            // case for hash 1598.
                            return new AlternateInteraction(context, dynamicFrameLayout, styleAttrs);
                        }
                        String path = !TextUtils.isEmpty(prefix) ? NameJoiner.join(prefix, StringDecoder.d(53208)) : null;
                        return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, path, StringDecoder.d(14882));
                    }
                    return null;
                case 1603:
                    if (labelText.equals(StringDecoder.d(14883))) {
                        if (AdContextHolder.isEnabled()) {
                            return new ResourceInteraction(context, dynamicFrameLayout, styleAttrs, NameJoiner.join(prefix, StringDecoder.d(53207)), StringDecoder.d(14883));
                        }
                        return null;
                    }
                    return null;
                case 1607:
                    if (labelText.equals(StringDecoder.d(14887))) {
                        // Passes the four viewConfig values but not the label.
                        return new OptionsInteraction(context, dynamicFrameLayout, styleAttrs, viewConfig.getFirstValue(), viewConfig.getSecondValue(), viewConfig.getThirdValue(), viewConfig.getFourthValue());
                    }
                    return null;
                default:
                    return null;
            }
        }
        // Reached only when one of the null checks above fails.
        return null;
    }
}
