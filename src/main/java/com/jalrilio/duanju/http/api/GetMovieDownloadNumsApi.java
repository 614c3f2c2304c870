/*
 * Request whose path StringDecoder supplies, with a response Bean extending HttpData that holds a
 * left_nums count exposed through a getter and setter.
 */
package com.jalrilio.duanju.http.api;

import com.StringDecoder;
import com.jalrilio.duanju.http.model.HttpData;
import com.hjq.http.config.IRequestApi;

public final class GetMovieDownloadNumsApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(88723);
    }

    public static final class Bean extends HttpData<Object> {
        /**
         * Defaults to zero as an int field until setLeft_nums assigns a value.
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
