/*
 * Resolves key paths that start with a fixed prefix into user ad data. The factory, at priority
 * 31, drops the first 13 characters and keeps the name up to the first dot. evaluate returns one
 * of three values from UserAdDataCenter chosen by that name, or null.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.feature.reward.model.UserAdDataCenter;

public class UserDataVariable extends NamedOption {

    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 31;
        }

        @Override
        public NamedOption create(String path) {
            String type = StringDecoder.decode(70154);
            // For example, with 13 characters in front of "a.b", the feature name is "a", and "a"
            // alone also stays "a". A path without the prefix, or one no longer than 13
            // characters, gives null.
            if (path.startsWith(type) && path.length() > 13) {
                String name = path.substring(13);
                int pos = name.indexOf('.');
                if (pos < 0) {
                    return new UserDataVariable(path, name);
                } else {
                    String featureName = name.substring(0, pos);
                    name.substring(pos + 1);
                    return new UserDataVariable(path, featureName);
                }
            }
            return null;
        }

    };

    public final String featureName;

    public UserDataVariable(String path, String featureName) {
        super(path);
        this.featureName = featureName;
    }

    @Override
    public Object evaluate(CommandContext context, Object value) {
        String featureName = this.featureName;
        if (featureName.equals(StringDecoder.decode(70157))) {
            return UserAdDataCenter.getNamedClicks();
        } else if (featureName.equals(StringDecoder.decode(70156))) {
            return UserAdDataCenter.getAllClicks();
        } else if (featureName.equals(StringDecoder.decode(70155))) {
            return UserAdDataCenter.touchPosition;
        }
        return null;
    }
}
