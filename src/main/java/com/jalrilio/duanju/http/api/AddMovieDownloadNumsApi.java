/*
 * Request whose path comes from StringDecoder, paired with a response Bean that extends HttpData
 * and carries a left_nums count through a plain getter and setter.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.jalrilio.duanju.http.model.HttpData;
import com.hjq.http.config.IRequestApi;

public final class AddMovieDownloadNumsApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(42772);
    }

    public static final class Bean extends HttpData<Object> {
        /**
         * An int field, so it reads as zero until setLeft_nums assigns it.
         */
        private int left_nums;

        public final int getLeft_nums() {
            return this.left_nums;
        }

        public final void setLeft_nums(int left_nums) {
            this.left_nums = left_nums;
        }
    }
}
