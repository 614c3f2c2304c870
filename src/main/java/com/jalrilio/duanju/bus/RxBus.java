/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * subscribers pick out events by class through ofType. postSticky also keeps the latest event for
 * each exact runtime class in a map, so toObservableSticky can replay it to a late subscriber
 * alongside live events. getSticky, removeSticky and clearStickyEvents read or drop stored entries
 * while holding a lock on that map.
 */
package com.jalrilio.duanju.bus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {
    public static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once. PublishSubject delivers only
     * events posted after a subscriber joins, which is why the sticky map is needed for replay.
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    /**
     * Keyed by the event's exact runtime class, so a later sticky event of the same class replaces
     * the earlier one, and a lookup by a superclass does not find a subclass event.
     */
    public final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T> T removeSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        synchronized (stickyEvents) {
            // ofType filters with isInstance, so live events of subclasses pass, while the stored
            // lookup below matches only the exact class.
            Observable<T> observable = subject.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if (event != null) {
                // The stored event is captured now and emitted once to each subscriber of the
                // returned observable; a sticky posted after this call reaches it only through the
                // live subject.
                return Observable.merge(
                    observable,
                    Observable.create(new ObservableOnSubscribe<T>() {
                        @Override
                        public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                            emitter.onNext(eventType.cast(event));
                        }
                    })
                );
            } else {
                return observable;
            }
        }
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public <T> T getSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasSubscribers() {
        return subject.hasObservers();
    }

    public void reset() {
        // Only clears the static reference. The next getInstance builds a new bus with no sticky
        // events, while code already holding the old one keeps using it.
        instance = null;
    }

    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }
}
