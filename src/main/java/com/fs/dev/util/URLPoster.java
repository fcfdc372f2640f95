/*
 * A URLHandler that sends POST, writing any parameters as the request body.
 */
package com.fs.dev.util;

public class URLPoster extends URLHandler
{
	public URLPoster() {
		super("POST");
	}
}
