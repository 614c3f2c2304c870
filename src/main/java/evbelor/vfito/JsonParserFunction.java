package evbelor.vfito;

import com.yandex.div.internal.parser.JsonParser;

import kotlin.jvm.functions.Function1;

public final class JsonParserFunction implements Function1 {
    public JsonParserFunction() {}

    /**
     * The argument is passed on uncast, so any type, null included, reaches doNotConvert.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        return JsonParser.doNotConvert(p0);
    }

    public JsonParserFunction(int i) {}
}
