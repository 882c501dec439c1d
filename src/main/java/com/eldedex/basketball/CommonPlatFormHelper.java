/*
 * Platform helper subclass that reports its platform name as "android".
 */
package com.eldedex.basketball;

import com.components.PlatformHelper;

public class CommonPlatFormHelper extends PlatformHelper {
	public String getPlatFormName()
	{
		return "android";
	}
}
