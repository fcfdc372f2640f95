/*
 * Scans Version's definition for lines that start with an FS-dddddddd-dddddd id followed by " :".
 * It keeps the last one found and expects fetchVersion to contain "$Revision: <that id> $".
 */
package com.fs.dev.strok.service;

import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class VersionTest
{
	@Test
	public void theRevisionIsTheNewestDefinition() {
		Version v = new Version();
		Matcher entry = Pattern.compile("(?m)^(FS-\\d{8}-\\d{6}) :").matcher(v.fetchDefinition());
		String newest = null;
		while (entry.find()) newest = entry.group(1);
		assertTrue(v.fetchVersion(), v.fetchVersion().contains("$Revision: "+newest+" $"));
	}
}
