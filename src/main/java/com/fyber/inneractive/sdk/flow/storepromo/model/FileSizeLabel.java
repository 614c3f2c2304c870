/*
 * Builds a readable size label once, at construction, from a byte-count string. An unparsable
 * string gets a fixed label. Otherwise the count is formatted with a DecimalFormat pattern and a
 * unit suffix chosen by magnitude.
 */
package com.fyber.inneractive.sdk.flow.storepromo.model;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.SafeLongParser;

import java.text.DecimalFormat;

import evbelor.vfito.NameJoiner;

public final class FileSizeLabel
{
	public final String name;
	public final String type;
	public String sizeLabel = "";

	public FileSizeLabel(String name, String type, String sizeString)
	{
		this.name = name;
		this.type = type;
		SafeLongParser fileSize = new SafeLongParser(sizeString);
		String string;
		if(fileSize.value == null)
		{
			string = StringDecoder.decode(9546);
		}
		else
		{
			// Each unit step divides by 1024.
			double doubleSizeKb = fileSize.value.longValue() / 1024.0;
			double doubleSizeMb = doubleSizeKb / 1024.0;
			DecimalFormat df = new DecimalFormat(StringDecoder.decode(9547));
			// Default label is the raw byte count, kept when the count is 850 or less.
			string = NameJoiner.join(df.format(fileSize.value), StringDecoder.decode(9548));
			// The next larger unit is used once the value goes past 850
			if (doubleSizeMb > 850.0)
			{
				string = NameJoiner.join(df.format(doubleSizeMb / 1024.0), StringDecoder.decode(9549));
			}else if (doubleSizeKb > 850.0){
				string = NameJoiner.join(df.format(doubleSizeMb), StringDecoder.decode(9550));
			}else if(fileSize.value.longValue() > 850)
			{
				string = NameJoiner.join(df.format(doubleSizeKb), StringDecoder.decode(9551));
			}
		}
		sizeLabel = string;
	}
}
