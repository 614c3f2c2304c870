package com.kwai.network.core;

import com.StringDecoder;

/**
 * Enum key path representing a variable property.
 */
public class EnumSetting extends NamedOption {

  public static final KeyPathFactory FACTORY = new KeyPathFactory() {
    @Override
    public int getPriority() {
      return 26;
    }

    @Override
    public NamedOption create(String path) {
      // Paths without the prefix yield null.
      if (path.startsWith(StringDecoder.decode(64554))) {
        // The enum constant name is the text from index 5 on.
        String valueStr = path.substring(5);
        try {
          // An unknown constant name does not fail; it falls back to AcSignals.g.
          Signals.AcSignals value = Signals.AcSignals.valueOf(valueStr);
          return new EnumSetting(path, value);
        } catch (IllegalArgumentException e) {
          // Value is invalid.
          return new EnumSetting(path, Signals.AcSignals.g);
        }
      }
      return null;
    }
  };

  public final Signals.AcSignals value;

  /**
   * Constructs a new key path with the specified name.
   *
   * @param path The key path.
   */
  public EnumSetting(String path, Signals.AcSignals value) {
    super(path);
    this.value = value;
  }

  @Override
  public Object evaluate(CommandContext context, Object context2) {
    return 0;
  }

}
