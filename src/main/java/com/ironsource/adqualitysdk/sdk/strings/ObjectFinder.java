package com.ironsource.adqualitysdk.sdk.strings;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/** Finds values inside objects by their fields: a breadth-first scan, and a static-field reader. */
public final class ObjectFinder {
    private static final ObjectFinder INSTANCE = new ObjectFinder();
    private final Scanner scanner = new Scanner();
    private final Resolver resolver = new Resolver();
    private int prepared;

    private ObjectFinder() {
    }

    public static ObjectFinder get() {
        return INSTANCE;
    }

    public static ObjectFinder getInstance() {
        return INSTANCE;
    }

    public Scanner getScanner() {
        return scanner;
    }

    public Resolver getResolver() {
        return resolver;
    }

    /** Counts the objects whose fields were listed. */
    public synchronized void prepare() {
        prepared++;
    }

    /** Walks an object's fields, level by level, for the first value the matcher takes. */
    public static final class Scanner {
        @SuppressWarnings("unchecked")
        public <T> Event<T> scan(Object root, Placement2 matcher, FieldsSupplier supplier, List<String> skipped, int maxDepth) {
            Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            Deque<Event<?>> queue = new ArrayDeque<>();
            queue.add(new Event<>(null, root, null));
            int depth = 0;
            while (!queue.isEmpty() && (maxDepth < 0 || depth <= maxDepth)) {
                for (int n = queue.size(); n > 0; n--) {
                    Event<?> holder = queue.poll();
                    Object target = holder.getValue();
                    if (target == null || !seen.add(target)) {
                        continue;
                    }
                    for (Field field : supplier.getFields(target)) {
                        try {
                            field.setAccessible(true);
                            Event<Object> found = new Event<>(field, field.get(target), holder);
                            if (matcher.matches(found)) {
                                return (Event<T>) found;
                            }
                            queue.add(found);
                        } catch (Throwable unreadable) {
                            // a field that can't be read is passed over
                        }
                    }
                }
                depth++;
            }
            return null;
        }
    }

    /** Reads a class's static field by its name, as text. */
    public static final class Resolver {
        public String resolveField(Class type, String name) throws Exception {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase(name)) {
                    field.setAccessible(true);
                    return String.valueOf(field.get(null));
                }
            }
            throw new NoSuchFieldException(name);
        }
    }
}
