/*
 * A URLHandler that sends DELETE, so parameters go into the query string.
 */
package com.fs.dev.util;

public class URLDeleter extends URLHandler
{
	public URLDeleter() {
		super("DELETE");
	}
}
