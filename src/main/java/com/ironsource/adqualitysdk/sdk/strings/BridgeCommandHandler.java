package com.ironsource.adqualitysdk.sdk.strings;

import java.util.List;

/** A group of the rules' built-in functions, run by the command's name. */
public interface BridgeCommandHandler {
    Object handleCommand(String command, List<Object> args, BridgeCallback callback);
}
