/*
 * Mutable holder for one custom function call, a name and an argument array, each set separately
 * through its setter and shown together by toString.
 */
package com.bytedance.adsdk.nb.feh.call;

import com.StringDecoder;

import java.util.Arrays;

/**
 *	自定义函数调用
 */
public class FunctionCall {

	/*函数名*/
	private String name;
	
	/*参数*/
	private Object[] args;
	
	public Object[] getArgs() {
		return args;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setArgs(Object[] args) {
		this.args = args;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints each argument in turn, or prints null when setArgs was never
		// called.
		return new StringBuilder(StringDecoder.decode(53057))
			.append(name)
			.append(StringDecoder.decode(53058))
			.append(Arrays.toString(args))
			.append('}')
			.toString();
	}
	
}
