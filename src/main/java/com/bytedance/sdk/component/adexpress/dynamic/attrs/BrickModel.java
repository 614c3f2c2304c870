package com.bytedance.sdk.component.adexpress.dynamic.attrs;

/**
 * One brick of a dynamic template as StyleAttrs reads it: its numeric type, name, source and
 * value, with its props and the alternate props that the other props mode uses.
 */
public class BrickModel {
    private final int type;
    private final String name;
    private final String source;
    private final String value;
    private final TemplateConfig props;
    private final TemplateConfig alternateProps;

    public BrickModel(int type, String name, String source, String value, TemplateConfig props,
                      TemplateConfig alternateProps) {
        this.type = type;
        this.name = name;
        this.source = source;
        this.value = value;
        this.props = props;
        this.alternateProps = alternateProps;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getValue() {
        return value;
    }

    public TemplateConfig getProps() {
        return props;
    }

    public TemplateConfig getAlternateProps() {
        return alternateProps;
    }
}
