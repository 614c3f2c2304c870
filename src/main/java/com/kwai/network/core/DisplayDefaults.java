package com.kwai.network.core;

import com.StringDecoder;

/**
 * 默认颜色与取值范围校正
 */
public class DisplayDefaults {
  public static final int DEFAULT_FONT_STYLE = ValueHelper.parseColorOr(null, StringDecoder.decode(63175), 0);
  /**
   * The fallback 0xFF << 24 is 0xFF000000, opaque black in ARGB.
   */
  public static final int DEFAULT_BACKGROUND_COLOR = ValueHelper.parseColorOr(null, StringDecoder.decode(9359), 0xFF << 24);

  /**
   * 类型范围 1 到 8，其他值返回 1
   *
   * @param type 类型数值
   * @return 合法类型值
   */
  public static int clampType(int type) {
    // Values 1 to 8 pass through unchanged; 0, 9 and negatives all become 1.
    switch (type) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        break;

      default:
        type = 1;
        break;
    }
    return type;
  }

  /**
   * 取值范围 1 或 2，其他值返回 1
   *
   * @param ratio 比例数值
   * @return 合法缩放值
   */
  public static int clampScale(int ratio) {
    switch (ratio) {
      case 1:
      case 2:
        break;

      default:
        ratio = 1;
        break;
    }
    return ratio;
  }

  /**
   * 取值范围 1 或 2，其他值返回 1
   */
  public static int clampMode(int mode) {
    switch (mode) {
      case 1:
      case 2:
        break;
      default:
        mode = 1;
        break;
    }
    return mode;
  }

  /**
   * 取值范围 1 到 6，其他值返回 6
   *
   * @param align 方向原始值
   * @return 合法定位方向
   */
  public static int clampAlignment(int align) {
    // Unlike most of the other clamps, the fallback here is 6, not 1.
    switch (align) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        break;

      default:
        align = 6;
        break;
    }
    return align;
  }

  /**
   * 取值范围 1 到 3，其他值返回 1
   *
   * @param position 位置原始值
   * @return 合法指定位置值
   */
  public static int clampPosition(int position) {
    switch (position) {
      case 1:
      case 2:
      case 3:
        break;

      default:
        position = 1;
        break;
    }
    return position;
  }

  /**
   * 取值范围 1 到 3，其他值返回 3
   *
   * @param priority 原始优先级
   * @return 合法优先级
   */
  public static int clampPriority(int priority) {
    // The fallback is 3, the highest allowed value, not 1.
    switch (priority) {
      case 1:
      case 2:
      case 3:
        break;

      default:
        priority = 3;
        break;
    }
    return priority;
  }

  /**
   * A text span's type (ValueHelper.buildSpans): no range is named in the tree, so it takes the
   * range of the other position values here, 1 to 3, and other values give 1.
   */
  public static int clampSpanType(int type) {
    return type >= 1 && type <= 3 ? type : 1;
  }
}
