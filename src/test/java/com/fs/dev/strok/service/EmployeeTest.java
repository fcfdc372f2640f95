/*
 * Parses Employee answers from literal JSON, first as a single object and then as an array. It
 * checks the values read back through the getters and through toJSONObject.
 */
package com.fs.dev.strok.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Test;

public class EmployeeTest
{
	@Test
	public void obtainsOneObjectAndGivesItsFieldsBack() throws Exception {
		Employee emp = new Employee();
		// MDNumber arrives as the number 12345 but is expected back as the text "12345".
		emp.obtain("{\"Status\": \"0\",\"EmpName\": \"Mr.Test Test\",\"MDNumber\": 12345,\"AuthorityType\": \"D001\"}");
		assertTrue(emp.isSuccess());
		assertEquals("12345", emp.getMdNumber());
		JSONObject json = emp.toJSONObject();
		assertEquals("Mr.Test Test", json.get("EmpName"));
		assertEquals("12345", json.get("MDNumber"));
		assertEquals("D001", json.get("AuthorityType"));
		// SAPNumber is absent from the input, yet toJSONObject is expected to give "" for it
		// rather than null.
		assertEquals("", json.get("SAPNumber"));
	}

	@Test
	public void obtainsEveryRecordOfAnArray() throws Exception {
		Employee emp = new Employee();
		// Status is the string "0" in the first record and the number 1 in the second, and only
		// the first is expected to count as success.
		emp.obtain("[{\"Status\": \"0\",\"EmpName\": \"Mr.Test Test\",\"MDNumber\": 12345,\"SAPNumber\": \"10099999\"},"
				+"{\"Status\": 1,\"MDNumber\": 78910,\"AuthorityType\": \"D002\"}]");
		// Unlike Patient, every array record is expected to become its own Employee, so both
		// records appear in order.
		List<Employee> employees = emp.getEmployees();
		assertEquals(2, employees.size());
		assertEquals("Mr.Test Test", employees.get(0).getEmpName());
		assertEquals("10099999", employees.get(0).getSapNumber());
		assertEquals("78910", employees.get(1).getMdNumber());
		assertEquals("D002", employees.get(1).getAuthorityType());
		assertFalse(employees.get(1).isSuccess());
	}
}
