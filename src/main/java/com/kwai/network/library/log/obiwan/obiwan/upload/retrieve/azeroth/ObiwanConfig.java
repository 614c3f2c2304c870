package com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth;

import com.kwai.network.core.JsonModel;

import java.util.List;

/** The log retrieval config: its log settings and the retrieval tasks. */
public class ObiwanConfig extends JsonModel {
    public LogConfig logConfig;
    public List<Task> tasks;

    public static class LogConfig extends JsonModel {
        public int firstSetting;
        public int secondSetting;
        public int thirdSetting;
        public int fourthSetting;
        public int fifthSetting;
    }

    public static class Task extends JsonModel {
        public String id;
        public String type;
    }
}
