package evbelor.vfito;

import io.ktor.events.EventDefinition;
import io.ktor.events.Events;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that casts its argument to EventDefinition before a static Events call.
 */
public final class EventDefinitionFunction implements Function1 {
    public EventDefinitionFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return Events.FK5af4c((EventDefinition) obj);
    }

    public EventDefinitionFunction(int i) {}
}
