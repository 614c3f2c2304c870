/*
 * Matches path segments against a pattern list one position at a time, with an optional
 * PathElement rule attached. Patterns can hold two special segments, decoded from 30526 and 465.
 * An input equal to the text decoded from 7580 is accepted by matchType, matchesOrWildcard and
 * canEnd without looking at the pattern. withRule and withSegment return copies rather than
 * changing the matcher, so a shared instance keeps its own segments.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import outline.helper.BuilderHelper;
import outline.helper.ListHelper;

/**
 * 路径匹配器
 */
public class PathMatcher {
    public final List<String> segments;
    public PathElement rule;

    public PathMatcher(PathMatcher pathMatcher) {
        // Copies into an ArrayList so withSegment can add to the copy; the varargs constructor's
        // Arrays.asList list has a fixed size.
        this.segments = new ArrayList<>(pathMatcher.segments);
        this.rule = pathMatcher.rule;
    }

    public PathMatcher(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    public PathMatcher withRule(PathElement rule) {
        PathMatcher pathMatcher = new PathMatcher(this);
        pathMatcher.rule = rule;
        return pathMatcher;
    }

    public PathMatcher withSegment(String segment) {
        PathMatcher pathMatcher = new PathMatcher(this);
        pathMatcher.segments.add(segment);
        return pathMatcher;
    }

    /**
     * A literal or 465 segment matches only at the last position, or at the second to last when
     * the pattern ends with the 30526 segment. For example, with pattern [a, m] where m is the
     * 30526 segment, matchesAt("a", 0) is true, and matchesAt(anything, 1) is true because m is
     * last.
     */
    public boolean matchesAt(String segment, int i) {
        boolean result = true;
        if (i >= this.segments.size()) {
            return false;
        }
        boolean isLast = i == this.segments.size() - 1;
        String current = this.segments.get(i);
        if (!current.equals(StringDecoder.decode(30526))) {
            boolean matches = current.equals(segment) || current.equals(StringDecoder.decode(465));
            return (isLast || (i == this.segments.size() - 2
                    && ListHelper.fromEnd(this.segments, 1).equals(StringDecoder.decode(30526))))
                   && matches;
        }
        // A 30526 segment in last place matches anything; when the next pattern segment differs
        // from the input, the result is false at any earlier position.
        if (isLast || !this.segments.get(i + 1).equals(segment)) {
            if (isLast) {
                return true;
            }
            int next = i + 1;
            if (next < this.segments.size() - 1) {
                return false;
            }
            return this.segments.get(next).equals(segment);
        } else if (i != this.segments.size() - 2 && (i != this.segments.size() - 3
                || !ListHelper.fromEnd(this.segments, 1).equals(StringDecoder.decode(30526)))) {
            result = false;
        }
        return result;
    }

    /**
     * Returns 0 for the 7580 input and 1 when the pattern segment at i is not the 30526 segment.
     * For that segment it returns 2 when the next pattern segment equals the input, else 0.
     * Expects i within the list.
     */
    public int matchType(String segment, int i) {
        if (segment.equals(StringDecoder.decode(7580))) {
            return 0;
        }
        if (!this.segments.get(i).equals(StringDecoder.decode(30526))) {
            return 1;
        }
        return i == this.segments.size() - 1 ? 0 :
               this.segments.get(i + 1).equals(segment) ? 2 : 0;
    }

    /**
     * Unlike matchesAt, an out-of-range position gives false here, and either special segment
     * accepts any input.
     */
    public boolean matchesOrWildcard(String segment, int i) {
        if (segment.equals(StringDecoder.decode(7580))) {
            return true;
        }
        return i < this.segments.size()
               && (this.segments.get(i).equals(segment) || this.segments.get(i).equals(
                StringDecoder.decode(30526)) || this.segments.get(i).equals(StringDecoder.decode(465)));
    }

    /**
     * True for the 7580 input or at any position before the last; at the last position only the
     * 30526 segment gives true. Expects i within the list.
     */
    public boolean canEnd(String segment, int i) {
        return segment.equals(StringDecoder.decode(7580)) || i < this.segments.size() - 1
               || this.segments.get(i).equals(StringDecoder.decode(30526));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(30527));
        sb.append(this.segments);
        sb.append(StringDecoder.decode(30528));
        return BuilderHelper.appendAndClose(sb, this.rule != null, '}');
    }
}
