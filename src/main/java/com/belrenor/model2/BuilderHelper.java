/*
 * Static overloads that hand a builder, an int or String value and a delimiter to
 * BuilderSupport.appendAndBuild and return its string.
 */
package com.belrenor.model2;

import support.text.BuilderSupport;

public abstract class BuilderHelper {
	public static String appendValue(StringBuilder builder, int value, String delimiter) {
		return BuilderSupport.appendAndBuild(builder, value, delimiter);
	}

	/** The same for a text value (adcallback.AdInteractionCallback's setting codes). */
	public static String appendValue(StringBuilder builder, String value, String delimiter) {
		return BuilderSupport.appendAndBuild(builder, value, delimiter);
	}
}
