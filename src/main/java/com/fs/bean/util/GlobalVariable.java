/*
 * Holds settings in one static synchronized map shared by the whole process, so a name that was
 * never set, or was set to null, reads back as null.
 */
package com.fs.bean.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide named settings, such as SERVICE_URL_LOCATION read by ServiceHandler.
 */
public class GlobalVariable
{
	private static final Map<String, Object> variables = Collections.synchronizedMap(new HashMap<String, Object>());

	public static Object getVariable(String name) {
		return variables.get(name);
	}

	public static void setVariable(String name, Object value) {
		variables.put(name, value);
	}
}
