package com.brilano.sdk.core.api;

/** What a caller passes with a show: the scenario, its custom extra, the ad info it shows and its ranked custom contents. */
public class ATShowConfig {
    private String scenarioId;
    private String showCustomExt;
    private ATAdInfo atAdInfo;
    private ATCustomContentResult customContentResult;

    private ATShowConfig() {
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getShowCustomExt() {
        return showCustomExt;
    }

    public ATAdInfo getATAdInfo() {
        return atAdInfo;
    }

    public ATCustomContentResult getATCustomContentResult() {
        return customContentResult;
    }

    public static class Builder {
        private final ATShowConfig config = new ATShowConfig();

        public Builder scenarioId(String scenarioId) {
            config.scenarioId = scenarioId;
            return this;
        }

        public ATShowConfig build() {
            return config;
        }
    }
}
