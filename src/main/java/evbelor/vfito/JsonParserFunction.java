package evbelor.vfito;

import com.yandex.div.internal.parser.JsonParser;

import kotlin.jvm.functions.Function1;

public final class JsonParserFunction implements Function1 {
    public JsonParserFunction() {}

    /**
     * The argument is passed on uncast, so any type, null included, reaches ydqcr77cL.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return JsonParser.ydqcr77cL(p0);
    }

    public JsonParserFunction(int i) {}
}
