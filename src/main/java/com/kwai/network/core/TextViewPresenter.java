package com.kwai.network.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/**
 * Binds a TextViewModel onto one SpannableTextView, which is both created and returned by getView2
 * and createView.
 */
public class TextViewPresenter extends BasePresenter<TextViewPresenter.TextViewModel> implements GestureHandler.StateListener {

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
        public List<SpanConfig> actions;
        public TextUtils.TruncateAt ellipsize;
        public Integer textColorOverride;
        public int maxWidth;
        public int backgroundColor;
    }

    public TextViewPresenter(LayoutNode.PresenterContext<TextViewModel> context) {
        super(context);
        textView = new SpannableTextView(this.presenterContext.config.context);
    }

    @Override
    public View getView2() {
        return textView;
    }

    @Override
    public View createView() {
        return textView;
    }

    @Override
    public void updateSize(int parentWidth, int parentHeight) {
        // Parent sizes are capped by the spec maxima before measuring, so measurement sees the
        // limited bounds.
        textView.setMaxWidth(ViewUtils.clampIndex(parentWidth, this.presenterContext.sizeSpec.maxWidth));
        textView.setMaxHeight(ViewUtils.clampIndex(parentHeight, this.presenterContext.sizeSpec.maxHeight));

        applyMaxLines(presenterContext.model.maxLines);
        // A spec of 0 is MeasureSpec.UNSPECIFIED for both axes. The measured size is therefore the
        // text's natural size, bounded only by the max width and height set above.
        textView.measure(0, 0);

        // The measured size is resolved against the spec and parent first, then clamped to the
        // spec maxima a second time.
        size.width = ViewUtils.clampFieldId(presenterContext.sizeSpec.width, textView.getMeasuredWidth(), parentWidth);
        size.height = ViewUtils.clampFieldId(this.presenterContext.sizeSpec.height, textView.getMeasuredHeight(), parentHeight);
        size.width = ViewUtils.clampIndex(size.width, this.presenterContext.sizeSpec.maxWidth);
        size.height = ViewUtils.clampIndex(size.height, this.presenterContext.sizeSpec.maxHeight);
    }

    public final void applyMaxLines(int maxLines) {
        // Zero or a negative value is treated as one line, and single-line mode stops wrapping.
        if (maxLines <= 1) {
            textView.setMaxLines(1);
            textView.setSingleLine(true);
        } else {
            textView.setMaxLines(maxLines);
        }
    }

    public void setLayoutState(TextViewModel model) {

        // setFlags replaces every paint flag with the model value instead of adding to the current
        // flags.
        textView.getPaint().setFlags(model.paintFlags);
        applyMaxLines(model.maxLines);

        textView.setAlpha(model.alpha);
        // textSize is read as dip, not sp, so the system font scale does not change it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.textSize);
        textView.setTextColor(model.textColor);
        textView.setGravity(model.gravity);

        String fontPath = model.fontPath;
        boolean bold = model.bold;
        boolean italic = model.italic;
        Context context = this.presenterContext.config.context;
        Typeface tf = Typeface.DEFAULT;
        // A font that fails to load from assets is logged, and Typeface.DEFAULT is kept.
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

        // bold and italic are merged into one style constant on top of the chosen typeface.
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
        // A new layout listener is registered on every call where both text and actions are
        // non-empty.
        if (!TextUtils.isEmpty(text) && ValueHelper.isNotEmpty(model.actions)) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanLayoutListener(textView, this.presenterContext.theme,
                    model.actions, this.presenterContext.config, text, this.presenterContext.config.dimension));
        }

        textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // A multiplier of 1.0 means only lineSpacingExtra changes the spacing.
        textView.setLineSpacing(model.lineSpacingExtra, 1.0f);
        // lineHeight, ellipsize and background are set only when present, so earlier values stay
        // on the view otherwise.
        if (model.lineHeight > 0) {
            textView.setLineHeight(model.lineHeight);
        }
        if (model.ellipsize != null) {
            textView.setEllipsize(model.ellipsize);
        }
        if (model.background != null) {
            textView.setBackground(model.background);
        }
    }

    @Override
    public void init() {
        int viewId = this.presenterContext.config.id;
        setLayoutState(this.presenterContext.model);

        ViewUtils.setWrapContent(textView);

        LayoutNode.PresenterContext<TextViewModel> context = this.presenterContext;
        // Touch handling is attached only when there is a request, a color override or bound
        // items. Otherwise the view gets no gesture handler.
        boolean hasAction = context.request != null;
        boolean hasOptional = context.model.textColorOverride != null;
        boolean hasItem = context.items.size() > 0;

        if (hasAction || hasOptional || hasItem) {
            Logger2 logger = ((ServiceHost) this.presenterContext.theme).getService(Logger2.class);
            LogReporter logReporter = ((ServiceHost) this.presenterContext.theme).getService(LogReporter.class);
            GestureHandler gestureHandler = new GestureHandler(this.presenterContext.config, logger);
            if (hasOptional) {
                gestureHandler.stateListener = new LoggingListener(logger, this.presenterContext.config, this);
            }
            if (hasAction) {
                gestureHandler.config = new LoadTask(this.presenterContext.request, this.presenterContext.config, logger, logReporter);
            }
            if (hasItem) {
                for (ItemBinding item : this.presenterContext.items) {
                    DownloadRequest request = item.request;
                    // Items without a request add no callback.
                    if (request != null) {
                        gestureHandler.addCallbacks(new DownloadStatusListener(request, this.presenterContext.config, logger, logReporter));
                    }
                }
            }
            ViewTarget target = new ViewTarget(textView);
            TouchListener touchListener = new TouchListener(target);
            touchListener.callbacks = gestureHandler.callbacks;
            gestureHandler.attach(textView, touchListener);
        }
    }

    @Override
    public boolean onOptionalEvent(String methodKey, List<Integer> ids, TaskEnvelope tasks) {
        if (containsTargetId(ids)) {
            LayoutNode.PresenterContext<TextViewModel> context = this.presenterContext;
            // The merged model replaces the current one only when the merge returns non-null. True
            // is returned only in that case.
            TextViewModel textViewModel = ViewUtils.mergeTextStyle(context.config.context, context.theme, context.config.dimension, context.model, tasks);
            if (textViewModel != null) {
                setLayoutState(textViewModel);
                this.presenterContext.model = textViewModel;
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindItems(List<ItemList.Item> items) {
        int viewId = this.presenterContext.config.id;
        if (ValueHelper.isNotEmpty(items)) {
            Iterator<ItemList.Item> iterator = items.iterator();

            while (iterator.hasNext()) {
                ItemList.Item item = iterator.next();
                // The first item whose kind equals the view id ends the loop, even when its
                // payload is null. Later matches are never read.
                if (item != null && item.kind == viewId) {
                    TaskEnvelope tasks = item.payload;
                    if (tasks != null) {
                        // The merged model is stored as nextModel and applied by
                        // updateVisibility(true), not straight away.
                        this.presenterContext.nextModel = ViewUtils.mergeTextStyle(this.presenterContext.config.context, this.presenterContext.theme, this.presenterContext.config.dimension, this.presenterContext.model, tasks);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh(boolean isVisible) {
        LayoutNode.PresenterContext<TextViewModel> context = this.presenterContext;
        setLayoutState(context.model);
    }

    @Override
    public void updateVisibility(boolean visible) {
        if (visible) {
            // nextModel is not cleared here, so it is applied again on every later visible update.
            if (this.presenterContext.nextModel != null) {
                setLayoutState((TextViewModel) this.presenterContext.nextModel);
            }
        } else {
            LayoutNode.PresenterContext<TextViewModel> context = this.presenterContext;
            // While hidden, only the text color switches to the override. Every other field stays
            // as it is.
            if (context.model.textColorOverride != null) {
                textView.setTextColor(context.model.textColorOverride);
            }
        }
    }
}
