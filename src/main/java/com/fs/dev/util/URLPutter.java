/*
 * A URLHandler that sends PUT, writing any parameters as the request body.
 */
package com.fs.dev.util;

public class URLPutter extends URLHandler
{
	public URLPutter() {
		super("PUT");
	}
}
