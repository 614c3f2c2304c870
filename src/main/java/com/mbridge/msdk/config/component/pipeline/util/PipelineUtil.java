/*
 * Helpers for the pipeline: one turns a delay given in seconds into milliseconds, the other
 * derives the package that reflected component class names are built from.
 */
package com.mbridge.msdk.config.component.pipeline.util;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.pipeline.ComponentPipeline;
import com.mbridge.msdk.foundation.tools.LogUtil2;

/**
 * 组件管道工具类，提供延迟解析和包路径工具
 */
public class PipelineUtil {

    /**
     * 解析延迟时间字符串
     */
    public static long parseDelay(String delay) {
        int seconds;
        try {
            // Empty input gives 0. A value containing the decoded separator is read as a float and
            // rounded to milliseconds, so 0.25 seconds gives 250; otherwise it is read as whole
            // seconds, so 3 gives 3000. Anything unparseable is logged and gives 0.
            if (TextUtils.isEmpty(delay)) {
                return 0L;
            }
            
            if (delay.contains(StringDecoder.decode(475))) {
                float f = Float.parseFloat(delay);
                return Math.round(f * 1000.0F);
            }
            
            seconds = Integer.parseInt(delay);
        } catch (Throwable e) {
            LogUtil2.log(StringDecoder.decode(91995), StringDecoder.decode(91996));
            return 0L;
        }
        
        // Multiplying by 1000L widens to long before the product, so large second counts cannot
        // overflow int.
        return seconds * 1000L;
    }

    /**
     * 获取包路径
     */
    public static String getBasePackage() {
        // Starts from a decoded default. It is replaced by ComponentPipeline's package name cut at
        // its last separator, when that prefix is non-empty.
        String result = StringDecoder.decode(91997);
        
        Package pkg = ComponentPipeline.class.getPackage();
        if (pkg != null) {
            String pkgName = pkg.getName();

            if (!TextUtils.isEmpty(pkgName)) {

                int index = pkgName.lastIndexOf(StringDecoder.decode(475));
                if (index != 0) {
                    String path = pkgName.substring(0, index);
                    if (!TextUtils.isEmpty(path)) {
                        result = path;
                    }
                }
            }
        }
        return result;
    }
}
