/*
 * Presents one text view built from a text model. It sizes the view within the layout limits and
 * applies every style attribute from a model. On start it attaches a gesture handler when the
 * config has a style, a colour override or children. Two models are kept on the config, the base
 * one in context and an alternate one in data; bound items and optional events merge task payloads
 * into them, and the state callbacks switch the view between the two.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public class TextViewPresenter extends BasePresenter<TextViewPresenter.TextViewModel> implements GestureHandler.StateListener {

    /**
     * Created once in the constructor; getView and createView both return this same instance.
     */
    public final SpannableTextView textView;

    public static class TextViewModel extends BaseModel {
        public int textColor;
        public boolean bold;
        public boolean italic;
        public String fontPath;
        public float textSize;
        public String text;
        public int gravity;
        public int maxLines;
        public int paintFlags;
        public int lineSpacingExtra;
        public int lineHeight;
        public List<LinkInfo> actions;
        public TextUtils.TruncateAt ellipsize;
        /**
         * Null means no override. When set, it turns on a logging state listener in onStart and
         * recolours the text in the not-visible state callback.
         */
        public Integer textColorOverride;
        public int maxWidth;
        public int backgroundColor;
    }

    public TextViewPresenter(AbstractAdView.ViewParams<TextViewModel> context) {
        super(context);
        textView = new SpannableTextView(this.config.adInfo.context);
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public View createView() {
        return textView;
    }

    @Override
    public void updateSize(int parentWidth, int parentHeight) {
        // Maximum sizes are clamped to the parent before measuring so the measured text already
        // respects them.
        textView.setMaxWidth(ValueHelper.clampSize(parentWidth, this.config.layoutConfig.maxWidth));
        textView.setMaxHeight(ValueHelper.clampSize(parentHeight, this.config.layoutConfig.maxHeight));

        applyMaxLines(config.context.maxLines);
        // Zero specs are MeasureSpec.UNSPECIFIED, so the view reports its natural size for the
        // current text and line limit.
        textView.measure(0, 0);

        // The layout spec then chooses between the measured size and the parent size, and the
        // result is clamped again to the configured maximum.
        size.width = ValueHelper.clampFieldId(config.layoutConfig.widthSpec, textView.getMeasuredWidth(), parentWidth);
        size.height = ValueHelper.clampFieldId(this.config.layoutConfig.heightSpec, textView.getMeasuredHeight(), parentHeight);
        size.width = ValueHelper.clampSize(size.width, this.config.layoutConfig.maxWidth);
        size.height = ValueHelper.clampSize(size.height, this.config.layoutConfig.maxHeight);
    }

    public final void applyMaxLines(int maxLines) {
        // Zero, negative values and 1 all mean a single line, while 3 makes the view multi-line
        // with a limit of 3. In that branch setSingleLine(false) lifts the line limit, so
        // setMaxLines has to come after it.
        if (maxLines <= 1) {
            textView.setMaxLines(1);
            textView.setSingleLine(true);
        } else {
            textView.setSingleLine(false);
            textView.setMaxLines(maxLines);
        }
    }

    public void setLayoutState(TextViewModel model) {

        // Paint flags are replaced as a whole, not merged with the current ones.
        textView.getPaint().setFlags(model.paintFlags);
        applyMaxLines(model.maxLines);

        textView.setAlpha(model.alpha);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.textSize);
        textView.setTextColor(model.textColor);
        textView.setGravity(model.gravity);

        String fontPath = model.fontPath;
        boolean bold = model.bold;
        boolean italic = model.italic;
        Context context = this.config.adInfo.context;
        Typeface tf = Typeface.DEFAULT;
        // A font that fails to load from assets is logged, and the default typeface is kept.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (tf == null) {
            tf = Typeface.DEFAULT;
        }

        if (bold && italic) {
            textView.setTypeface(tf, Typeface.BOLD_ITALIC);
        } else if (bold) {
            textView.setTypeface(tf, Typeface.BOLD);
        } else {
            if (!italic) {
                textView.setTypeface(tf, Typeface.NORMAL);
            } else {
                textView.setTypeface(tf, Typeface.ITALIC);
            }
        }

        textView.setText(model.text);

        String text = textView.getText().toString();
        // Link spans are set up after layout by a global layout listener, and only when there is
        // text and at least one action.
        if (!TextUtils.isEmpty(text) && ValueHelper.isNotEmpty(model.actions)) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanLayoutListener(textView, this.config.serviceHost,
                    model.actions, this.config.adInfo, text, this.config.adInfo.dimension));
        }

        textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        textView.setLineSpacing(model.lineSpacingExtra, 1.0f);
        if (model.lineHeight > 0) {
            textView.setLineHeight(model.lineHeight);
        }
        // Ellipsize and background are left untouched when null, so a model without them keeps
        // what an earlier model set.
        if (model.ellipsize != null) {
            textView.setEllipsize(model.ellipsize);
        }
        if (model.background != null) {
            textView.setBackground(model.background);
        }
    }

    @Override
    public void onStart() {
        int viewId = this.config.adInfo.id;
        setLayoutState(this.config.context);

        ValueHelper.setWrapContent(textView);

        AbstractAdView.ViewParams<TextViewModel> context = this.config;
        // The gesture handler is created only when at least one of these three is present, and
        // each one present adds its own part.
        boolean hasAction = context.style != null;
        boolean hasOptional = context.context.textColorOverride != null;
        boolean hasItem = context.children.size() > 0;

        if (hasAction || hasOptional || hasItem) {
            Logger2 logger = ((ServiceHost) this.config.serviceHost).getService(Logger2.class);
            LinkClickListener logReporter = ((ServiceHost) this.config.serviceHost).getService(LinkClickListener.class);
            GestureHandler gestureHandler = new GestureHandler(this.config.adInfo, logger);
            if (hasOptional) {
                gestureHandler.stateListener = new LoggingListener(logger, this.config.adInfo, this);
            }
            if (hasAction) {
                gestureHandler.config = new GestureActionHandler(this.config.adInfo, logger, this.config.style, logReporter);
            }
            if (hasItem) {
                for (ChildItem item : this.config.children) {
                    DownloadTask request = item.action;
                    if (request != null) {
                        // Each child with a download action adds its own status callback; children
                        // without one are skipped.
                        gestureHandler.addCallbacks(new DownloadStatusListener(request, this.config.adInfo, logger, logReporter));
                    }
                }
            }
            ViewTarget target = new ViewTarget(textView);
            TouchGestureListener touchListener = new TouchGestureListener(target);
            // attach hands the handler's callbacks to the listener itself.
            gestureHandler.attach(textView, touchListener);
        }
    }

    @Override
    public boolean onOptionalEvent(String methodKey, List<Integer> ids, TaskEnvelope tasks) {
        // When containsTargetId accepts the ids, the event's tasks are merged into the base model.
        // A non-null result is applied and also becomes the new base, so later restores in onEnd
        // use it. Returns true only in that case.
        if (containsTargetId(ids)) {
            AbstractAdView.ViewParams<TextViewModel> context = this.config;
            TextViewModel textViewModel = ValueHelper.mergeTextStyle(context.adInfo.context, context.serviceHost, context.adInfo.dimension, context.context, tasks);
            if (textViewModel != null) {
                setLayoutState(textViewModel);
                this.config.context = textViewModel;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindItems(List<ItemList.Item> items) {
        int viewId = this.config.adInfo.id;
        if (ValueHelper.isNotEmpty(items)) {
            Iterator<ItemList.Item> iterator = items.iterator();

            while (iterator.hasNext()) {
                ItemList.Item item = iterator.next();
                // Stops at the first item whose kind equals this view's id, even if its payload is
                // null. The merged model is stored as the alternate and is not applied until
                // onStart(true).
                if (item != null && item.kind == viewId) {
                    TaskEnvelope tasks = item.payload;
                    if (tasks != null) {
                        this.config.data = ValueHelper.mergeTextStyle(this.config.adInfo.context, this.config.serviceHost, this.config.adInfo.dimension, this.config.context, tasks);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onEnd(boolean isVisible) {
        AbstractAdView.ViewParams<TextViewModel> context = this.config;
        // Restores the base model.
        setLayoutState(context.context);
    }

    @Override
    public void onStart(boolean visible) {
        // When visible, the alternate model is applied if one was bound. When not visible, only
        // the colour override is applied, and other attributes stay as they are.
        if (visible) {
            if (this.config.data != null) {
                setLayoutState(this.config.data);
            }
        } else {
            AbstractAdView.ViewParams<TextViewModel> context = this.config;
            if (context.context.textColorOverride != null) {
                textView.setTextColor(context.context.textColorOverride);
            }
        }
    }
}
