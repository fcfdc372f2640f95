/*
 * A URLHandler that sends GET, appending any parameters to the query string.
 */
package com.fs.dev.util;

public class URLGetter extends URLHandler
{
	public URLGetter() {
		super("GET");
	}
}
