/*
 * Holds one node of a layout tree: name, type, attributes, labels, position and size, a parent
 * link, and children both as a flat list and grouped into rows. Most derived values read the
 * TemplateConfig of the attached ElementModel. So setStyle must be called with a model whose
 * config is present before the space, total-size, identifier, text-node or margin checks are used.
 * Only buildKey tolerates a null config. Setters store values without validation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.ListCharAppender;
import util.text.TextBuilder;

/**
 * 布局节点
 */
public class LayoutNode {

    /**
     * 组件名
     */
    private String name;

    /**
     * 类型
     */
    private String nodeType;

    /**
     * 属性键值对
     */
    private Map<String, String> attributes= new HashMap<>();

    /**
     * 按行分组的子节点
     */
    private List<List<LayoutNode>> childRows;

    /**
     * 子节点
     */
    private List<LayoutNode> childNodes;

    /**
     * Only written by setWeight and read by toString.
     */
    private float weight;

    /**
     * Position and size are stored exactly as set; nothing in this class computes them.
     */
    private float x, y;

    private float width;

    private float height;

    /**
     * 动态化模板样式
     */
    private ElementModel styleObj;

    /**
     * 标签，按 id 存放
     */
    private Map<Integer, String> labels=new HashMap<>();
    private float marginStart;
    private float marginEnd;
    /**
     * Neither setChildNodes nor setChildRows fills this in; it changes only through setParent.
     */
    private LayoutNode parent;
    /**
     * Defaults to false until setVisible is called.
     */
    private boolean visible;

    public float getMarginStart() {
        return marginStart;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMarginEnd() {
        return marginEnd;
    }

    public void setX(float x) {
        this.x = x;
    }

    /**
     * Adds the config's sort order and flags, so 4 and 6 give 10. getTotalWidth uses this sum.
     */
    public int getHorizontalSpace() {
        TemplateConfig internalConfig = styleObj.getConfig();
        return internalConfig.getSortOrder() + internalConfig.getFlags();
    }

    public float getX() {
        return x;
    }

    public LayoutNode getParent() {
        return parent;
    }

    /**
     * 移除空的子节点行
     */
    public void removeEmptyChildren() {
        // A null or empty childRows is left as it is. Otherwise it is replaced by a new list that
        // keeps row order but drops null and empty rows, so [[a], [], null, [b]] becomes [[a],
        // [b]]. childNodes is not touched.
        if (childRows != null && childRows.size()>0) {
            List<List<LayoutNode>> validChildrens=new ArrayList<>();
            for (List<LayoutNode> layoutNodeList : childRows) {
                if(layoutNodeList!=null && layoutNodeList.size()>0){
                    validChildrens.add(layoutNodeList);
                }
            }
            childRows=validChildrens;
        }
    }

    /**
     * Returns the live map, so changes made by callers affect this node.
     */
    public Map<Integer, String> getLabels() {
        return labels;
    }

    public void setMarginEnd(float marginEnd) {
        this.marginEnd = marginEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChildRows(List<List<LayoutNode>> childRows) {
        this.childRows = childRows;
    }


    public ElementModel getStyle() {
        return styleObj;
    }

    /**
     * True for a null or empty childNodes list; childRows is not checked.
     */
    public boolean hasNoChildren() {
        return !(childNodes != null && childNodes.size() > 0);
    }

    public float getTotalHeight() {
        // Height ratio plus vertical space plus border radius plus twice the scale. For example,
        // 100, 10, 4 and scale 2 give 118.
        float mHeight = styleObj.getConfig().getHeightRatio() + getVerticalSpace() + styleObj.getConfig().getBorderRadius() + styleObj.getConfig().getScale() * 2;
        return mHeight;
    }

    public String getName() {
        return name;
    }

    public void setStyleName(String value) {
        // Writes into the config's action field, which is the same field getIdentifier reads back.
        styleObj.getConfig().setAction(value);
    }

    public void setWidth(float width) {
        this.width = width;
    }


    public float getY() {
        return y;
    }

    /**
     * Adds the config's size level and lines; getTotalHeight uses this sum.
     */
    public int getVerticalSpace() {
        TemplateConfig internalConfig = styleObj.getConfig();
        return internalConfig.getSizeLevel() + internalConfig.getLines();
    }

    public List<LayoutNode> getChildNodes() {
        return childNodes;
    }


    public boolean isVisible() {
        return visible;
    }

    public String getType() {
        return nodeType;
    }

    /**
     * Joins the style id, the name and, when the config exists, the step count, with a decoded
     * separator S between them, so id a, name b and step 3 build aSbS3. The builder, separator and
     * index then go to TextBuilder.appendWithSeparator, whose result is returned.
     */
    public String buildKey(int index) {
        StringBuilder output = new StringBuilder();
        output.append(styleObj.getId());
        output.append(StringDecoder.decode(1126));
        output.append(name);
        if (styleObj.getConfig() != null) {
            output.append(StringDecoder.decode(1126));
            output.append(styleObj.getConfig().getStepCount());
        }
        return TextBuilder.appendWithSeparator(output, StringDecoder.decode(1126), index);
    }

    public void setMarginStart(float marginStart) {
        this.marginStart = marginStart;
    }

    public void parseLabels(JSONArray labelArray) {
        try {
            // A null or empty array leaves labels unchanged.
            if (labelArray == null || labelArray.length() == 0) {
                return;
            }
            for (int n = 0; n < labelArray.length(); n++) {
                JSONObject labelObject = labelArray.optJSONObject(n);
                // Maps each element's integer id field to its text field, and a repeated id keeps
                // the last text. A non-object element leaves labelObject null, and the resulting
                // exception ends parsing while keeping the labels already added.
                labels.put(labelObject.optInt(StringDecoder.decode(745)), labelObject.optString(StringDecoder.decode(1148)));
            }
        } catch (Throwable ex) {
            // 不做处理
        }
    }


    public void setChildNodes(List<LayoutNode> childNodes) {
        this.childNodes = childNodes;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setParent(LayoutNode parent) {
        this.parent = parent;
    }

    public void setType(String type) {
        this.nodeType = type;
    }

    public void putAttribute(String key, String value) {
        attributes.put(key,value);
    }

    public void setStyle(ElementModel styleObj) {
        this.styleObj = styleObj;
    }


    public void setY(float y) {
        this.y = y;
    }
    public String getIdentifier(){
        return styleObj.getConfig().getAction();
    }

    public List<List<LayoutNode>> getChildRows() {
        return childRows;
    }


    public boolean isTextNode() {
        // Compares the config's note with a decoded constant using TextUtils.equals.
        return TextUtils.equals(styleObj.getConfig().getNote(),StringDecoder.decode(27346));
    }


    public boolean hasNegativeMargin(){
        // True if any of the config's orientation, max items, max count or border width is below
        // zero.
        return styleObj.getConfig().getOrientation()<0 || styleObj.getConfig().getMaxItems()<0 ||  styleObj.getConfig().getMaxCount()<0 || styleObj.getConfig().getBorderWidth()<0;
    }

    @Override
    public String toString() {
        // Writes the name, size, position, weight and style between decoded labels. The builder,
        // childNodes and '}' then go to ListCharAppender.appendListAndChar, which produces the
        // returned string.
        StringBuilder builder=new StringBuilder(StringDecoder.decode(35313));
        builder.append(name).append(StringDecoder.decode(35314)).append(width).append(StringDecoder.decode(35315)).append(height).append(StringDecoder.decode(4502)).append(x).append(StringDecoder.decode(26439)).append(y).append(StringDecoder.decode(35316)).append(weight).append(StringDecoder.decode(35317)).append(styleObj).append(StringDecoder.decode(35318));
        return ListCharAppender.appendListAndChar(builder,childNodes,'}');
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public float getTotalWidth() {
        // Width ratio plus horizontal space plus ratio Y plus twice the scale. For example, 200,
        // 10, 0 and scale 2 give 214.
        float mWidth = styleObj.getConfig().getWidthRatio() + getHorizontalSpace() + styleObj.getConfig().getRatioY() + styleObj.getConfig().getScale() * 2;
        return mWidth;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
