package com.bytedance.sdk.component.bme.feh.feh;

import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageRequest;
import com.bytedance.sdk.component.image.Listener;

/**
 * One step of the image loader's chain (component.image.ImageLoader runs them in order): its name,
 * and the step itself, which returns whether the chain goes on. A step that ends the chain has
 * answered the callback, or left the request waiting for another one's answer.
 */
public interface on {

    String nb();

    boolean nb(ImageRequest request, Listener listener, BaseModel callback);
}
