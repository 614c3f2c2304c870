/*
 * Builds request path strings from a caller-given type, fixed segments, random letters, the parts
 * of Constant.apiVersion and a value looked up by version key in a static table. The table is
 * filled once when the class loads, and a lazily created singleton holds the Random used for the
 * letters. buildPath calls getApiVersionElement, getApiValue and randomLetters in the order their
 * pieces appear in the path.
 */
package com.yk.ads.util;

import com.SigL360;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiMappingUtils {
    /**
     * A key that is not in the table makes get return null, which StringBuilder.append writes as
     * the text null.
     */
    private static Map<String,String> apiMap = new HashMap<>();
    static {
        apiMap.put(SigL360.d(62181), SigL360.d(22678));
        apiMap.put(SigL360.d(62182), SigL360.d(18313));
        apiMap.put(SigL360.d(62183), SigL360.d(62184));
        apiMap.put(SigL360.d(62185), SigL360.d(62186));
        apiMap.put(SigL360.d(62187), SigL360.d(62188));
        apiMap.put(SigL360.d(62189), SigL360.d(62190));
        apiMap.put(SigL360.d(62191), SigL360.d(62192));
        apiMap.put(SigL360.d(62193), SigL360.d(62194));
        apiMap.put(SigL360.d(62195), SigL360.d(62196));
        apiMap.put(SigL360.d(62197), SigL360.d(62198));
        apiMap.put(SigL360.d(62199), SigL360.d(62200));
        apiMap.put(SigL360.d(62201), SigL360.d(11182));
        apiMap.put(SigL360.d(62202), SigL360.d(55152));
        apiMap.put(SigL360.d(62203),SigL360.d(25114));
        apiMap.put(SigL360.d(62204), SigL360.d(62205));
        apiMap.put(SigL360.d(62206), SigL360.d(62207));
        apiMap.put(SigL360.d(62208), SigL360.d(62209));
        apiMap.put(SigL360.d(62210), SigL360.d(22709));
    }

    private static ApiMappingUtils instance;

    private final String LETTERS = SigL360.d(62211);
    private final Random RANDOM = new Random();
    private final int randomSize = 5;

    private ApiMappingUtils() {
    }

    private String randomLetters(int size) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // nextInt(26) returns 0 to 25, so LETTERS must hold at least 26 characters or charAt
            // throws; characters after the 26th are never picked.
            int letterIndex = RANDOM.nextInt(26);
            s.append(LETTERS.charAt(letterIndex));
        }
        return s.toString();
    }

    private String getApiValue(String key) {
        try{
            String value = apiMap.get(key);
            // An empty mapped value is logged and returned as an empty string, while a null from a
            // missing key is returned unchanged.
            if( (value != null && value.isEmpty())) {
                AdLog.ad(SigL360.d(62212));
                return "";
            }else {
                return value;
            }
        }catch (Exception e) {
            AdLog.e(e.getMessage(),e);
        }
        return "";
    }

    private String[] getApiVersionElement() {
        // The three-slot default is kept only if split throws, and then its slots are null.
        // Otherwise the array has as many entries as split returns, so fewer than three parts
        // makes element[2] in buildPath throw, which buildPath catches.
        String[] element = new String[3];
        try{
            element = Constant.apiVersion.split(SigL360.d(638));
        }catch (Exception e) {
            AdLog.e(e.getMessage(),e);
            AdLog.ad(SigL360.d(62213));
        }
        return element;
    }

    public static ApiMappingUtils getInstance() {
        // Locking on the class means that concurrent first calls create just one instance.
        synchronized (ApiMappingUtils.class) {
            if(instance == null) {
                instance = new ApiMappingUtils();
            }
        }

        return instance;
    }

    // Interleaves random letters with the api version parts and the mapped api value
    public String buildPath(String type,String version){
        StringBuilder path = new StringBuilder();
        try{
            String[] element= getApiVersionElement();
            // Four groups of five random letters go into the path, so the result differs on each
            // call even for the same type and version.
            path.append(SigL360.d(3715))
                    .append(randomLetters(randomSize))
                    .append(SigL360.d(475))
                    .append(type)
                    .append(SigL360.d(1152))
                    .append(randomLetters(randomSize))
                    .append(element[0])
                    .append(getApiValue(version))
                    .append(element[1])
                    .append(randomLetters(randomSize))
                    .append(element[2])
                    .append(randomLetters(randomSize))
                    ;
        }catch (Exception e) {
            AdLog.e(e.getMessage(),e);
            AdLog.ad(new StringBuilder().append(SigL360.d(62214)).append(e.getMessage()).toString());
        }
        // After an exception, the part of the path built so far is still returned rather than an
        // empty string.
        return path.toString();
    }
}
