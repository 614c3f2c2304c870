/*
 * Walks ad data to collect URLs: feed items, scene records, nested envelopes, layout trees and
 * action lists. URLs with one of two accepted schemes are passed to an image loader found through
 * the service manager. A handled URL is recorded in a set, and recorded URLs are skipped on later
 * calls. The public preload entry point does nothing unless the static enabled flag is set, and it
 * runs the walk on an executor from the service manager, so the set is also touched from that
 * executor's thread.
 */
package com.kwai.network.core;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

// 对数据中出现的资源地址进行预加载。
public class ResourcePreloader {

    /**
     * Off by default; while it is false, preload returns at once without submitting any work.
     */
    public static boolean enabled = false;

    /**
     * Entries are only ever added, so the set grows for the life of the instance.
     */
    public final Set<String> loadedUrls = new HashSet<String>();

    public ResourcePreloader() {
    }

    private void preloadResources(AdState adState) {
        if (adState == null) return;

        if (adState.feedItems != null) {
            for (FeedItem item : adState.feedItems) {
                if (item == null) continue;

                if (item.header != null ) {
                    preloadUrl(item.header.url);
                }
            }
        }

        if (adState.sceneItems != null) {
            // Each record that is present contributes either a single URL or an action list, and
            // an action list may lead into nested scenes.
            for (SceneItem sceneItem : adState.sceneItems) {

                if (sceneItem.record != null) {
                    preloadActions(sceneItem.record.items);
                }
                if (sceneItem.textRecord != null) {
                    preloadUrl(sceneItem.textRecord.url);
                }
                if (sceneItem.countedRecord != null) {
                    preloadActions(sceneItem.countedRecord.items);
                }
                if (sceneItem.urlRecord != null) {
                    preloadUrl(sceneItem.urlRecord.url);
                }
                if (sceneItem.listRecord != null) {
                    preloadActions(sceneItem.listRecord.items);
                }
                if (sceneItem.widgetList != null && sceneItem.widgetList.entries != null) {
                    for (ListMessage widget : sceneItem.widgetList.entries) {
                        preloadActions(widget.extras);
                    }
                }
            }
        }
    }
    public final void preloadNodeTree(LayoutSpec root) {
        if (root == null) return;

        // A root with no children has its own URL loaded; otherwise only leaf URLs are loaded,
        // never the URL of a node that has children.
        if (root.children == null || root.children.length <= 0) {
            preloadUrl(root.url);
            return;
        }

        // Breadth-first walk: nodes with children are queued and expanded later, so deep trees do
        // not deepen the call stack.
        final LinkedList<LayoutSpec> queue = new LinkedList<LayoutSpec>();
        queue.add(root);

        while (!queue.isEmpty()) {
            LayoutSpec processing = queue.removeFirst();
            if (processing == null) continue;
            for (int i = 0; i < processing.children.length; i++) {
                LayoutSpec node = processing.children[i];
                if (node == null) continue;
                if (node.children == null || node.children.length <= 0) {
                    preloadUrl(node.url);
                } else {
                    queue.addLast(node);
                }
            }
        }
    }

    public void preload(final AdState adState) {
        if (!enabled) return;

        ExecutorProvider provider = ServiceManager.get(ExecutorProvider.class);
        if (provider != null) {
            // The walk runs asynchronously; with no executor provider registered, nothing is
            // preloaded.
            provider.getExecutor().submit(() -> preloadResources(adState));
        }
    }

    public final void preloadScene(final TaskEnvelope scene) {
        if (scene == null) return;

        // The four link URLs are each offered separately; empty ones are dropped inside
        // preloadUrl.
        if (scene.links != null) {
            preloadUrl(scene.links.primaryUrl);
            preloadUrl(scene.links.secondaryUrl);
            preloadUrl(scene.links.previewUrl);
            preloadUrl(scene.links.fallbackUrl);
        }

        if (scene.itemList != null) {
            // The header is walked as the root of a layout tree, and each item's payload is
            // another envelope walked recursively in the same way.
            preloadNodeTree(scene.itemList.header);
            if (scene.itemList.items != null) {
                for (ItemList.Item item : scene.itemList.items) {
                    if (item != null) {
                        preloadScene(item.payload);
                    }
                }
            }
        }

        if (scene.settings != null && scene.settings.items != null) {
            for (SettingsMessage.SettingsItem action : scene.settings.items) {
                if (action != null && action.meta != null) {
                    preloadUrl(action.meta.url);
                }
            }
        }
    }

    public final void preloadUrl(String url) {
        // Null or empty strings and URLs with no scheme are ignored; only the two schemes compared
        // below, matched without regard to case, go on.
        if (TextUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();
        if (scheme == null) {
            return;
        }

        if (scheme.equalsIgnoreCase(StringDecoder.decode(4476)) || scheme.equalsIgnoreCase(StringDecoder.decode(157))) {
            if (loadedUrls.contains(url)) return;
            // A failed service lookup returns before the URL is recorded, so a later call can try
            // it again.
            ProgressCallback.Request handler = null;
            try {
                ProgressCallback mProgressCallback = ServiceManager.get(ProgressCallback.class);
                if (mProgressCallback != null && mProgressCallback.get() != null) {
                    handler = mProgressCallback.get();
                }
            } catch (Exception ignored) {
                return;
            }
            // The handler is cast to an image request and asked to load the URL; if that throws,
            // the URL stays unrecorded. With no handler at all, the URL is still recorded and will
            // not be tried again.
            if (handler != null) {
                ImageLoaderFactory.ImageRequest imageLoader = (ImageLoaderFactory.ImageRequest) handler;
                try {
                    imageLoader.loadImage(url);
                } catch (Exception ignored) {
                    return;
                }
            }
            try {
                loadedUrls.add(url);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Each action may carry a page URL and info entries whose payload envelopes are walked as
     * scenes, which leads back into preloadScene.
     */
    public final void preloadActions(final ProtoRequestMessage[] actions) {
        if (actions == null) return;

        for (ProtoRequestMessage action : actions) {
            if (action.pageBlock != null) {
                preloadUrl(action.pageBlock.url);
            }

            if (action.infoBlock != null && action.infoBlock.entries != null) {
                for (InfoEntry entry : action.infoBlock.entries) {
                    if (entry.payload != null && entry.payload.envelope != null) {
                        preloadScene(entry.payload.envelope);
                    }
                }
            }
        }
    }
}
