/*
 * Registers the template engine's building blocks with its singleton manager, and can optionally
 * load a native library. registerComponents makes four registration calls on
 * UgenoManager.getInstance(), in this order: widget creators together with an ImageLoader2, then
 * trigger creators, then action adapters, then a DefaultExtension. Each creator or adapter pairs a
 * key decoded by StringDecoder with a create method that returns a new object. The manager can
 * therefore build a widget, trigger or action for that key at a later time. The class keeps no
 * state of its own, so everything registered lives in the manager singleton.
 */
package com.bytedance.sdk.openadsdk.core.template;

import android.content.Context;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.core.WidgetProvider;
import com.bytedance.adsdk.ugeno.flex.FlexLayout;
import com.bytedance.adsdk.ugeno.function.ErrorListener;
import com.bytedance.adsdk.ugeno.function.LogUtil2;
import com.bytedance.adsdk.ugeno.bjc.base.DefaultAction;
import com.bytedance.adsdk.ugeno.bjc.action2.ActivateAction;
import com.bytedance.adsdk.ugeno.bjc.action2.SetValueAction;
import com.bytedance.adsdk.ugeno.bjc.action2.StartAction;
import com.bytedance.adsdk.ugeno.bjc.action.CompareAction;
import com.bytedance.adsdk.ugeno.function.trigger.ConditionAction;
import com.bytedance.adsdk.ugeno.function.trigger.GenericAction;
import com.bytedance.adsdk.ugeno.bjc.action.ValueCheckAction;
import com.bytedance.adsdk.ugeno.view.basic.BasicViewWidget;
import com.bytedance.adsdk.ugeno.view.button.ButtonWidget;
import com.bytedance.adsdk.ugeno.view.group.ViewGroupWidget;
import com.bytedance.adsdk.ugeno.view.image.ImageWidget;
import com.bytedance.adsdk.ugeno.view.text.TextWidget;
import com.bytedance.adsdk.ugeno.yoga.component.YogaWidget;
import com.bytedance.sdk.openadsdk.core.ekn.animation.AnimationEndAction;
import com.bytedance.sdk.openadsdk.core.template.event.trigger.ClickTrigger;
import com.bytedance.sdk.openadsdk.core.ekn.trigger.TimeProgressTrigger;
import com.bytedance.sdk.openadsdk.core.template.widget.ListWidget;
import com.bytedance.sdk.openadsdk.core.ekn.widget.LocalizedTextMapper;
import com.bytedance.sdk.openadsdk.core.template.widget.MarkWidget;
import com.bytedance.sdk.openadsdk.core.ekn.widget.NumberFormatTextView;
import com.bytedance.sdk.openadsdk.core.ekn.widget.PrefixSuffixTextView;
import com.bytedance.sdk.openadsdk.core.template.widget.TickerWidget;
import com.bytedance.sdk.openadsdk.core.list.JsonListWidget;
import com.bytedance.sdk.openadsdk.core.lottie.LottieWidget;
import com.bytedance.sdk.openadsdk.core.progress.ProgressTrigger;
import com.bytedance.sdk.openadsdk.core.progress.ProgressWidget;
import com.bytedance.sdk.openadsdk.core.template.widget.video.VideoMarkWidget;
import com.bytedance.sdk.openadsdk.core.template.widget.web.WebWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only holder of the registration code; it has no fields and is never instantiated within
 * this code.
 */
public class UgenoRegistrar {

    /**
     * Loads a native library whose name is produced by StringDecoder at run time. Every Throwable
     * is caught and dropped, so an UnsatisfiedLinkError or SecurityException from
     * System.loadLibrary never reaches the caller. Callers receive no signal of whether the
     * library was loaded and must not assume it was.
     */
    public static void loadNativeLibrary() {
        try {
            System.loadLibrary(StringDecoder.decode(53098));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Fills the manager's widget, trigger, action and extension tables. The context argument
     * reaches only registerWidgets; the objects created later get their own Context through each
     * create method. If this is called more than once, the manager receives a fresh set of
     * providers each time, and how it handles repeats depends on the manager.
     */
    public static void registerComponents(Context context) {
        // The anonymous WidgetProvider only defines getWidgetCreators, so the list below is not
        // built at registration time. It is built whenever the manager calls that getter.
        // ImageLoader2 is handed to the manager in the same call as a separate argument.
        com.bytedance.adsdk.ugeno.UgenoManager.getInstance().registerWidgets(context, new WidgetProvider() {
            @Override
            public List<com.bytedance.adsdk.ugeno.core.WidgetCreator> getWidgetCreators() {
                // A new list is created on every call, so callers never share or mutate a previous
                // result. Entries keep insertion order, and several different keys map to the same
                // widget class.
                List<com.bytedance.adsdk.ugeno.core.WidgetCreator> list = new ArrayList<>();
                // This type is registered twice, the second time further below
                String reusedType;

                // The assignment inside the constructor argument captures the decoded key in
                // reusedType while also passing it to this creator. The later entry reads the
                // variable instead of decoding the same id again.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(reusedType = StringDecoder.decode(73050)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new LottieWidget(context);
                    }
                });
                // Each create call returns a new ListWidget for the Context it receives; no
                // instance is cached or reused between calls.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73051)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new ListWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73052)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new NumberFormatTextView(context);
                    }
                });
                // YogaWidget is registered here and again under the next key. Each key produces
                // its own separate YogaWidget instance when created.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(22991)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new YogaWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73053)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new YogaWidget(context);
                    }
                });
                // BasicViewWidget and ViewGroupWidget come from the engine's own basic and group
                // view packages. They are registered under separate keys.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(18961)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new BasicViewWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(18946)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new ViewGroupWidget(context);
                    }
                });
                // FlexLayout is taken directly from the engine's flex package rather than wrapped
                // in a local widget class.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73054)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new FlexLayout(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73055)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new ImageWidget(context);
                    }
                });
                // This key and the following one both create a TextWidget, so templates can use
                // either key for plain text.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73056)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new TextWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73057)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new TextWidget(context);
                    }
                });
                // ButtonWidget is the engine's own button type and has a single key here.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73058)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new ButtonWidget(context);
                    }
                });
                // VideoMarkWidget is reachable through two keys, this one and the next.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(9897)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new VideoMarkWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8720)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new VideoMarkWidget(context);
                    }
                });
                // This creator reads reusedType, so it has to stay below the first Lottie entry
                // that assigns the variable. Moving it above that entry would break Java's
                // definite-assignment rule and the code would no longer compile.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(reusedType) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new LottieWidget(context);
                    }
                });
                // ScrollContainerWidget is referenced by its fully qualified name because it is
                // not imported at the top of the file.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(27226)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new com.bytedance.adsdk.ugeno.ScrollContainerWidget(context);
                    }
                });
                // LocalizedTextMapper is a local widget type that is created in the same way as
                // the engine's own widgets.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(20152)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new LocalizedTextMapper(context);
                    }
                });
                // PrefixSuffixTextView is registered under three keys in total, this one and the
                // next plus a later one after the MarkWidget entries. Each of those keys builds an
                // independent instance.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8714)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new PrefixSuffixTextView(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8713)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new PrefixSuffixTextView(context);
                    }
                });
                // MarkWidget is registered under three consecutive keys. As with the other shared
                // classes, each call to create returns a new object.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8717)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new MarkWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8716)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new MarkWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8718)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new MarkWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8715)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new PrefixSuffixTextView(context);
                    }
                });
                // TickerWidget is registered with a single key.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73059)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new TickerWidget(context);
                    }
                });
                // CustomWidget is referenced by its fully qualified name from the engine package.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(35243)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new com.bytedance.adsdk.ugeno.CustomWidget(context);
                    }
                });
                // JsonListWidget is a separate class from the ListWidget registered near the top
                // of the list, and it has its own key.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73060)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new JsonListWidget(context);
                    }
                });
                // WebWidget and ProgressWidget are local widget types from the template.widget.web
                // and progress packages.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8734)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new WebWidget(context);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(8722)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new ProgressWidget(context);
                    }
                });
                // CacheWidget is the last entry in the list and is referenced by its fully
                // qualified name.
                list.add(new com.bytedance.adsdk.ugeno.core.WidgetCreator(StringDecoder.decode(73061)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.component.NodeHolder create(Context context) {
                        return new com.bytedance.sdk.openadsdk.core.template.widget.cache.CacheWidget(context);
                    }
                });
                // The returned list holds every creator added above. Nothing is removed or
                // filtered before it is returned.
                return list;
            }
        }, new ImageLoader2());
        // Trigger creators are wrapped in an ErrorListener implementation whose getTriggerCreators
        // builds LogUtil2 entries. Each entry's create takes only a Context and returns a
        // bjc.action BaseAction. Unlike the action adapters further down, these entries receive no
        // node holder or config.
        com.bytedance.adsdk.ugeno.UgenoManager.getInstance().registerTriggers(new ErrorListener() {
            @Override
            public List<LogUtil2> getTriggerCreators() {
                // As with widgets, a new list is built on every call to the getter.
                List<LogUtil2> list = new ArrayList<>();
                // CompareAction, ConditionAction and ValueCheckAction come from the engine's own
                // action and trigger packages. Each is registered under its own key.
                list.add(new LogUtil2(StringDecoder.decode(73062)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new CompareAction(context);
                    }
                });
                list.add(new LogUtil2(StringDecoder.decode(73063)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new ConditionAction(context);
                    }
                });
                list.add(new LogUtil2(StringDecoder.decode(73064)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new ValueCheckAction(context);
                    }
                });
                // GenericAction is registered here and again later under a different key. Either
                // key produces a new GenericAction.
                list.add(new LogUtil2(StringDecoder.decode(67890)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new GenericAction(context);
                    }
                });
                // AnimationTrigger is referenced by its fully qualified name from the local
                // trigger package.
                list.add(new LogUtil2(StringDecoder.decode(73065)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new com.bytedance.sdk.openadsdk.core.ekn.trigger.AnimationTrigger(context);
                    }
                });

                // TimeProgressTrigger, ClickTrigger and ProgressTrigger are local trigger classes.
                // Each one gets a single key.
                list.add(new LogUtil2(StringDecoder.decode(8724)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new TimeProgressTrigger(context);
                    }
                });
                list.add(new LogUtil2(StringDecoder.decode(8721)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new ClickTrigger(context);
                    }
                });
                list.add(new LogUtil2(StringDecoder.decode(6626)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new GenericAction(context);
                    }
                });
                list.add(new LogUtil2(StringDecoder.decode(8710)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new ProgressTrigger(context);
                    }
                });
                // ValueMatchTrigger is the last trigger entry and is referenced by its fully
                // qualified name.
                list.add(new LogUtil2(StringDecoder.decode(2970)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.action.BaseAction create(Context context) {
                        return new com.bytedance.sdk.openadsdk.core.ekn.trigger.ValueMatchTrigger(context);
                    }
                });
                // Returns the ten trigger creators added above, in insertion order.
                return list;
            }
        });
        //注册组件行为
        com.bytedance.adsdk.ugeno.UgenoManager.getInstance().registerActions(new com.bytedance.adsdk.ugeno.function.FunctionSource() {

            // Builds the action adapter list on demand, just like the widget and trigger getters.
            @Override
            public List<com.bytedance.adsdk.ugeno.function.ActionAdapter> getFunctions() {
                // Each adapter's create receives the NodeHolder the action belongs to, an id
                // string and an ActionConfig.Item. The action is therefore tied to one widget node
                // and its configuration, not just to a Context.
                List<com.bytedance.adsdk.ugeno.function.ActionAdapter> list = new ArrayList<>();
                // StartAction, ActivateAction and SetValueAction receive the holder, id and config
                // unchanged from the adapter.
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(73066)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new StartAction(holder, id, config);
                    }
                });

                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(73067)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new ActivateAction(holder, id, config);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(73068)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new SetValueAction(holder, id, config);
                    }
                });
                // This key and the next three all build a DefaultAction from the bjc.base package.
                // The four keys share one implementation and differ only in the key the manager
                // stores.
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(8727)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new DefaultAction(holder, id, config);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(8728)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new DefaultAction(holder, id, config);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(8726)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new DefaultAction(holder, id, config);
                    }
                });
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(8725)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new DefaultAction(holder, id, config);
                    }
                });
                // AnimationEndAction comes from the local animation package and is the last action
                // adapter added.
                list.add(new com.bytedance.adsdk.ugeno.function.ActionAdapter(StringDecoder.decode(73069)) {
                    @Override
                    public com.bytedance.adsdk.ugeno.bjc.base.BaseAction create(com.bytedance.adsdk.ugeno.component.NodeHolder holder, String id, com.bytedance.adsdk.ugeno.function.ActionConfig.Item config) {
                        return new AnimationEndAction(holder, id, config);
                    }
                });
                // Returns the eight adapters in the order they were added.
                return list;
            }
        });

        // The extension is registered last, after the widget, trigger and action tables have all
        // been handed to the manager.
        com.bytedance.adsdk.ugeno.UgenoManager.getInstance().registerExtension(new com.bytedance.adsdk.extension.DefaultExtension());
    }
}
