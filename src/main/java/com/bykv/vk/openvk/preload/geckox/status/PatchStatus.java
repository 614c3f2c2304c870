/*
 * Labels an UpdatePackage by its patch. describe returns the decode(7158) label only when a patch
 * exists with a non-empty URL list, and otherwise the decode(8339) label; each path logs the
 * channel. handleFailure falls back to the decode(8339) label when the failed label was
 * decode(7158), and throws otherwise.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.pipeline.PatchDescriber;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.util.List;

import evbelor.vfito.ErrorMessages;

public class PatchStatus extends PatchDescriber {

    @Override
    public final String describe(Object o) {
        UpdatePackage updatePackage = (UpdatePackage) o;
        UpdatePackage.Package patch = updatePackage.getPatch();
        if (patch == null) {
            GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84191), updatePackage.getChannel());
            return StringDecoder.decode(8339);
        }
        List<String> urlList = patch.getUrlList();
        // A patch whose URL list is null or empty is labelled the same as a missing patch.
        if (urlList != null && !urlList.isEmpty()) {
            GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84191), updatePackage.getChannel());
            return StringDecoder.decode(7158);
        }
        GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84191), updatePackage.getChannel());
        return StringDecoder.decode(8339);
    }

    @Override
    public final String handleFailure(Object o, Throwable th, String str) {
        UpdatePackage updatePackage = (UpdatePackage) o;
        // Only a failure under the decode(7158) label is recovered by switching labels; any other
        // label throws a RuntimeException with th as the cause.
        if (StringDecoder.decode(7158).equals(str)) {
            GeckoLogger.d(StringDecoder.decode(8306), StringDecoder.decode(84191), updatePackage.getChannel());
            return StringDecoder.decode(8339);
        }
        throw new RuntimeException(ErrorMessages.buildMessage(th, new StringBuilder(StringDecoder.decode(84192))), th);
    }
}
