package evbelor.vfito;

import io.ktor.util.internal.LockFreeLinkedListHead;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that gives a new handler list for an event definition (the argument), as Events.subscribe keeps one per
 * definition.
 */
public final class EventDefinitionFunction implements Function1 {
    public EventDefinitionFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return new LockFreeLinkedListHead();
    }

    public EventDefinitionFunction(int i) {}
}
