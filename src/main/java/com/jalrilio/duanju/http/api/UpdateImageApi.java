/*
 * Request carrying a single File in image, set through a chaining setter; image stays null until
 * setImage is called.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(54136);
    }

    private File image;

    public final UpdateImageApi setImage(File file) {
        this.image = file;
        return this;
    }
}
