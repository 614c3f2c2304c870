package com.kwai.network.library.switchconfig.model;

import com.kwai.network.core.JsonModel;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.util.List;

/** The remote switch config: groups of switch items, and the cold config. */
public class AllianceSwitchModel extends JsonModel {
    public AllianceColdConfig coldConfig;
    public List<SwitchItemWrap> switchItems;

    /** One named group of switch items. */
    public static class SwitchItemWrap extends JsonModel {
        public String name;
        public List<SwitchItemModel> items;
    }

    /** One switch: its key, type and value; cachedObject keeps the value once parsed into a model. */
    public static class SwitchItemModel extends JsonModel {
        public String key;
        public int type;
        public Object value;
        public String extra;
        public Object cachedObject;
    }
}
