/*
 * Turns a layout node into a view. buildNode finds the first registered renderer whose type equals
 * the node type. It converts the node's size spec to a pixel layout, builds the model, and packs
 * insets, per-status track events, borders and child actions into view params. It then creates the
 * view and records it by id in the shared results map. Finally it lets the renderer attach
 * children, which receive the same results map.
 */
package com.kwai.network.core;

import android.content.Context;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按节点类型查找构建器并生成视图。
 */
public class NodeBuilderRegistry {

  /**
   * Registration order matters: if two renderers report the same type, the earlier one always
   * wins.
   */
  public final List<Renderer<?>> builders = new ArrayList<>();

  public NodeBuilderRegistry() {

    builders.add(new TextBuilder());
    builders.add(new ImageBuilder());
    builders.add(new ButtonBuilder());
    builders.add(new ContainerBuilder());
    builders.add(new ShapeBuilder());
    builders.add(new LinkBuilder());
    builders.add(new VideoBuilder());
    builders.add(new ProgressBuilder());
    builders.add(new SliderBuilder());
    builders.add(new StackBuilder());
    builders.add(new GridBuilder());
    builders.add(new FrameBuilder());
  }

  // 根据节点数据构建视图，并登记带 ID 的节点
  public AbstractAdView<?> buildNode(Context context, Theme ctx, Dimension size,
    LayoutSpec node, Map<Integer, AbstractAdView<?>> results) {
    // 数据为 null 返回 null
    if (null == node) {
      // The theme must also be a ServiceContainer; otherwise this cast throws before the warning
      // is logged.
      ValueHelper.logWarning(((ServiceContainer) ctx).getService(Logger2.class), StringDecoder.decode(64549));
      return null;
    }

    // 类型为 0 时返回 null
    if (0 == node.type) {
      // Type 0 yields null without a warning.
      return null;
    }

    AbstractAdView<?> ret = null;
    // 找到 Builder 处理
    for (Renderer builder : builders) {
      if (node.type != builder.type()) {
        continue;
      }

      // 获取全局 ID 索引
      int id = node.id;
      ViewConfig config = new ViewConfig(node, context, size);
      config.id = id; // 填充 ID

      // 构建布局样式
      SizeSpec style = node.layout;
      LayoutConfig layout = new LayoutConfig();
      // Without a size spec, the layout keeps LayoutConfig's own defaults.
      if (null != style) {
        layout.align = style.align;
        layout.mode = style.mode;
        ValueHelper.applyPaddingFrom(context, layout.margin, style.margin);
        ValueHelper.applyPaddingFrom(context, layout.padding, style.padding);
        layout.widthSpec = ValueHelper.dpToPxOrNegative(context, style.width);
        layout.heightSpec = ValueHelper.dpToPxOrNegative(context, style.height);
        // A missing max width or max height becomes Integer.MAX_VALUE, meaning no limit.
        layout.maxWidth = null == style.maxWidth ? Integer.MAX_VALUE : ValueHelper.dpToPxOrNegative(context, style.maxWidth.value);
        layout.maxHeight = null != style.maxHeight ? ValueHelper.dpToPxOrNegative(context, style.maxHeight.value) : Integer.MAX_VALUE;
      }
      // 构建 Model 树
      BaseModel model = builder.createModel(config, ctx, builder.template(), node.content, results);

      AbstractAdView.ViewParams cfg = new AbstractAdView.ViewParams<>(model, layout, config, ctx);
      cfg.insets = null == node.insets ? null : ValueHelper.convertInsets(node.insets);

      TrackSet tracks = null;
      // Only statuses 3 to 7 get events; these are the same slots TrackDispatcher reads when a
      // status changes.
      if (null != node.tracks) {
        tracks = new TrackSet();
        tracks.status3Event = ValueHelper.toTrackEvent(node.tracks.status3);
        tracks.status4Event = ValueHelper.toTrackEvent(node.tracks.status4);
        tracks.status5Event = ValueHelper.toTrackEvent(node.tracks.status5);
        tracks.status6Event = ValueHelper.toTrackEvent(node.tracks.status6);
        tracks.status7Event = ValueHelper.toTrackEvent(node.tracks.status7);
      }
      cfg.tracks = tracks;

      BorderStyle border = null;
      if (null != node.border) {
        border = new BorderStyle();
        border.left = ValueHelper.toBorderSide(node.border.left);
        border.top = ValueHelper.toBorderSide(node.border.top);
        border.right = ValueHelper.toBorderSide(node.border.right);
        border.bottom = ValueHelper.toBorderSide(node.border.bottom);
      }
      cfg.border = border;

      List items = cfg.children;
      if (null != node.items) {
        // Every item adds one ChildItem, even a null one, so positions match node.items. An action
        // is set only when the item has a child, and an event only when the child's values are
        // non-empty; the event shares that values array.
        for (ItemHolder item : node.items) {
          ChildItem wrapper = new ChildItem();
          items.add(wrapper);
          if (item != null && item.child != null) {
            DownloadTask spec = wrapper.action = new DownloadTask();
            spec.status = item.child.value;
            int[] values = item.child.values;
            if (values != null && values.length > 0) {
              TrackEvent event = new TrackEvent();
              event.values = item.child.values;
              wrapper.action.event = event;
            }
          }
        }
      }

      // 拿到自身 Contoller
      AbstractAdView<?> self = builder.create(cfg);
      // An id of 0 is not recorded, and a repeated id overwrites the earlier view in results.
      if (config.id != 0) { // 需要记录的节点
        results.put(config.id, self); // 收集已有节点
      }
      // The holder points to the view only after create returns.
      cfg.holder.view = self;

      // 交给构建器做后续绑定
      builder.addChildren(context, ctx, size, node, self, results);
      ret = self;
      break;
    }
    // Null when no renderer handles the node type.
    return ret;
  }

}
