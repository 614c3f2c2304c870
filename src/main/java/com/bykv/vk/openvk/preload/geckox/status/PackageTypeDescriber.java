/*
 * Maps an UpdatePackage's package type to a label: types 0 and 1 each return their own decoded
 * string, and any other value throws.
 */
package com.bykv.vk.openvk.preload.geckox.status;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.pipeline.ValueDescriber;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

public class PackageTypeDescriber extends ValueDescriber {

    @Override
    public final String describe(Object o) {
        int packageType = ((UpdatePackage) o).getPackageType();
        if (packageType != 0) {
            if (packageType == 1) {
                return StringDecoder.decode(8340);
            }
            // An unknown type, for example 2, fails with the value appended to the message.
            throw new RuntimeException(StringDecoder.decode(84190) + packageType);
        }
        return StringDecoder.decode(8338);
    }
}
