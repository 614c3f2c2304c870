package com.fyber.inneractive.sdk.flow.endcard;

import android.view.View;

/** An end card shown after the video: its holder has the content on screen, whose layout names the view that takes focus. */
public class EndCard {
    public final ContentHolder contentHolder = new ContentHolder();

    /** Holds the end card's content once it shows. */
    public static final class ContentHolder {
        public Content content;

        public Content getContent() {
            return content;
        }
    }

    /** The end card's content on screen. */
    public static final class Content {
        public final Layout layout;

        public Content(Layout layout) {
            this.layout = layout;
        }

        public Layout getLayout() {
            return layout;
        }
    }

    /** The content's layout and the view in it that takes focus. */
    public static final class Layout {
        public final View focusTarget;

        public Layout(View focusTarget) {
            this.focusTarget = focusTarget;
        }

        public View getFocusTarget() {
            return focusTarget;
        }
    }
}
