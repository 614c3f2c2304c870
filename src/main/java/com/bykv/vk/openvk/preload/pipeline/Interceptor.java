package com.bykv.vk.openvk.preload.pipeline;

public abstract class Interceptor extends PreloadRecord<Object, Object> {
}
