/*
 * Function1 that casts each element to RankTabApi.RankTabBean and returns the result of
 * RankFragment.describeRankTab for it. An element of any other type throws ClassCastException.
 */
package evbelor.vfito;

import com.jalrilio.duanju.http.api.RankTabApi;
import com.jalrilio.duanju.ui.fragment.RankFragment;

import kotlin.jvm.functions.Function1;

public final class RankFragmentMapper implements Function1 {

    public RankFragmentMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return RankFragment.describeRankTab((RankTabApi.RankTabBean) obj);
    }

    public RankFragmentMapper(int i) {}
}
