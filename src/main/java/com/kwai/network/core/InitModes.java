package com.kwai.network.core;

import com.kwai.network.sdk.api.KwaiInitMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The init modes besides NORMAL in which a module runs; InitStepTask drops a module not marked for the mode. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InitModes {
    KwaiInitMode[] value();
}
