package com.bytedance.adsdk.extension;

import com.bytedance.adsdk.ugeno.function.FunctionProvider;

/**
 * The template engine's default extension (core.template.UgenoRegistrar registers it last): the built-in template
 * functions of FunctionProvider, which UgenoManager.registerExtension adds to the function registry.
 */
public class DefaultExtension extends FunctionProvider {
}
