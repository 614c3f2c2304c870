package com.belrenor.device2;

public abstract class ConfigKeys {
    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;
    public static final String keyFour;
    public static final String keyFive;
    public static final String keySix;
    public static final String keySeven;
    // The unit keys' prefix and the slot type key: hidden strings whose ids are not in the part,
    // so the keys are read unprefixed and the slot type under an empty name.
    public static final String keyPrefix = "";
    public static final String typeKey = "";

    static {
        // Each key goes through StringDecoder and then KeyCodec, once, when the class first loads.
        // A failure there makes the class fail to initialize.
        String k2 = com.StringDecoder.decode(81740);
        keyOne = KeyCodec.decode(k2);
        keyTwo = KeyCodec.decode(com.StringDecoder.decode(81741));
        keyThree = KeyCodec.decode(com.StringDecoder.decode(81742));
        keyFour = KeyCodec.decode(com.StringDecoder.decode(81743));
        keyFive = KeyCodec.decode(com.StringDecoder.decode(81744));
        keySix = KeyCodec.decode(com.StringDecoder.decode(81745));
        keySeven = KeyCodec.decode(com.StringDecoder.decode(81746));
    }

}
