/*
 * Parses Patient answers from literal JSON. It checks the mapped fields, how success is read from
 * Status, and how DateOfBirth becomes a Date.
 */
package com.fs.dev.strok.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class PatientTest
{
	@Test
	public void obtainsTheSampleAndItsBuddhistEraBirthDay() throws Exception {
		Patient pt = new Patient();
		// DateOfBirth "25200801" carries year 2520, and the expected year is 1977, which is 543
		// less; month 08 gives AUGUST and day 01 gives 1.
		pt.obtain("{\"Status\": 0,\"StatusDescription\": \"Success\",\"HN\": \"0000000000001\",\"FirstName\": \"Test\",\"DateOfBirth\": \"25200801\",\"Nationality\": \"Thai\"}");
		assertTrue(pt.isSuccess());
		assertEquals("0000000000001", pt.getHN());
		assertEquals("Test", pt.getFirstName());
		Calendar birthDay = Calendar.getInstance();
		birthDay.setTime(pt.getBirthDay());
		assertEquals(1977, birthDay.get(Calendar.YEAR));
		assertEquals(Calendar.AUGUST, birthDay.get(Calendar.MONTH));
		assertEquals(1, birthDay.get(Calendar.DATE));
	}

	@Test
	public void anArrayAnswerFillsThePatientWithItsFirstRecord() throws Exception {
		Patient pt = new Patient();
		// Only the first record fills the patient, so HN is "77" and not "88". Its DateOfBirth
		// "2530" lacks month and day, so no birthday is expected.
		pt.obtain("[{\"Status\": 1,\"HN\": \"77\",\"DateOfBirth\": \"2530\"},{\"HN\": \"88\"}]");
		assertEquals("77", pt.getHN());
		assertFalse(pt.isSuccess());
		assertNull(pt.getBirthDay());
	}
}
