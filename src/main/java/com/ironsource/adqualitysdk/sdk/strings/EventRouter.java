/*
 * Routes an event through an optional type check to an optional handler. The Builder fills in a
 * single router and hands back that same instance, so each require call replaces the previous
 * matcher and only the last one counts. Matchers compare their stored Class with the event
 * source's type, either for equality or for assignability, or test the payload with isInstance.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import java.util.ArrayList;
import java.util.List;

public final class EventRouter {
    private EventMatcher matcher;
    private EventHandler handler;

    /**
     * Static setter that stores the matcher on the given router and returns the same matcher
     * unchanged.
     */
    public static EventMatcher setMatcher(EventRouter router, EventMatcher eventMatcher) {
        router.matcher = eventMatcher;
        return eventMatcher;
    }

    public static EventHandler setHandler(EventRouter router, EventHandler eventHandler) {
        router.handler = eventHandler;
        return eventHandler;
    }

    public static final class Builder {
        /**
         * Every builder call changes this one router, and build returns it without copying, so
         * calls made after build still affect the returned router.
         */
        private EventRouter router = new EventRouter();

        public final Builder setHandler(EventHandler handler) {
            EventRouter.setHandler(this.router, handler);
            return this;
        }

        public final EventRouter build() {
            return this.router;
        }

        public final Builder requireExact(Class cls) {
            EventRouter.setMatcher(this.router, new ExactClassMatcher(cls));
            return this;
        }

        public final Builder requireSubclass(Class cls) {
            EventRouter.setMatcher(this.router, new SubclassMatcher(cls));
            return this;
        }

        public final Builder requireInstance(Class cls) {
            EventRouter.setMatcher(this.router, new ClassInstanceMatcher(cls));
            return this;
        }
    }

    public static final class ExactClassMatcher extends EventMatcher {
        @Override
        public final boolean matches(Event event) {
            // Equality check, so a source whose type is a subclass of the stored class is rejected
            // here but accepted by SubclassMatcher.
            return getType().equals(event.getSource().getType());
        }

        public ExactClassMatcher(Class cls) {
            super(cls);
        }
    }

    public static final class SubclassMatcher extends EventMatcher {
        @Override
        public final boolean matches(Event event) {
            // True when the source type is the stored class itself or any subclass or implementer
            // of it.
            return getType().isAssignableFrom(event.getSource().getType());
        }

        public SubclassMatcher(Class cls) {
            super(cls);
        }
    }

    public static final class ClassInstanceMatcher extends EventMatcher {
        @Override
        public final boolean matches(Event event) {
            // Looks at the payload rather than the source, and a null payload never matches.
            return getType().isInstance(event.getPayload());
        }

        public ClassInstanceMatcher(Class cls) {
            super(cls);
        }
    }

    public abstract static class EventMatcher {
        private Class type;

        public abstract boolean matches(Event event);

        public EventMatcher(Class cls) {
            this.type = cls;
        }

        public final Class getType() {
            return this.type;
        }
    }

    /**
     * Returns false only when a matcher is set and rejects the event. With no matcher every event
     * passes, and with no handler a passing event returns true.
     */
    public final boolean route(Event event, ConfigHolder2 configHolder2, Session session, List<Object> list) {
        EventMatcher eventMatcher = this.matcher;
        if (eventMatcher != null && !eventMatcher.matches(event)) {
            return false;
        }
        if (this.handler != null) {
            // Builds a copy so the caller's list is left unchanged, then puts the event at index
            // 0; for example, [a, b] becomes [event, a, b].
            ArrayList arrayList = new ArrayList<>(list);
            arrayList.add(0, event);
            return this.handler.handle(configHolder2, session, arrayList).isConsumed();
        }
        return true;
    }
}
