/*
 * Maps an employee JSON reply to fields and back. A single object goes through obtain(JSONObject),
 * which copies Status, StatusDescription, EmpName, MDNumber, SAPNumber and AuthorityType. An array
 * goes through obtain(JSONArray), which builds one child Employee per element into the list
 * returned by getEmployees and leaves the receiver's own fields as they were. toJSONObject writes
 * the same six keys back, and isSuccess reads the parsed status.
 */
package com.fs.dev.strok.service;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Employee extends ServiceObject
{


	private long status;
	private String statusDescription;
	private String empName;
	private String mdNumber;
	private String sapNumber;
	private String authorityType;

	/**
	 * Stays null until an array is obtained; after that the same list is cleared and refilled on
	 * each array call.
	 */
	private List<Employee> lists;

	public Employee() {
		lists = null;
	}

	public Employee(String empname, String mdnumber, String sapnumber, String authoritytype) {
		super();
		this.empName = empname;
		this.mdNumber = mdnumber;
		this.sapNumber = sapnumber;
		this.authorityType = authoritytype;
		this.lists = null;
	}


	public static void main(String[] args) {
		try {
			String data = "{"
					+"\"Status\": \"0\","
					+"\"StatusDescription\": \"Success\","
					+"\"EmpName\": \"Mr.Test Test\","
					+"\"MDNumber\": 12345,"
					+"\"SAPNumber\": \"10099999\","
					+"\"AuthorityType\": \"D001\""
					+"}";
			// The second sample element carries PrefixName, FirstName and LastName, which obtain
			// does not read, so none of them reaches that child.
			data = "["+
					"{"
					+"\"Status\": \"0\","
					+"\"StatusDescription\": \"Success\","
					+"\"EmpName\": \"Mr.Test Test\","
					+"\"MDNumber\": 12345,"
					+"\"SAPNumber\": \"10099999\","
					+"\"AuthorityType\": \"D001\""
					+"},"
					+"{"
					+"\"Status\": \"0\","
					+"\"StatusDescription\": \"Success\","
					+"\"PrefixName\": \"Mr.\","
					+"\"FirstName\": \"Oper\","
					+"\"LastName\": \"Operate\","
					+"\"MDNumber\": 78910,"
					+"\"SAPNumber\": \"10088888\","
					+"\"AuthorityType\": \"D002\""
					+"}"
					+"]";
			// A JSON text passed as the first argument replaces the samples; toString omits the
			// child list, so it is printed separately.
			if (args.length>0) data = args[0];
			Employee emp = new Employee();
			emp.obtain(data);
			System.out.println(emp);
			System.out.println(emp.getEmployees());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getAuthorityType() {
		return authorityType;
	}

	public List<Employee> getEmployees() {
		return lists;
	}

	public String getEmpName() {
		return empName;
	}

	public String getMdNumber() {
		return mdNumber;
	}

	public String getSapNumber() {
		return sapNumber;
	}


	public long getStatus() {
		return status;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	/**
	 * Status defaults to 0, so a fresh object whose Status was absent, empty or unparsable also
	 * reports success.
	 */
	public boolean isSuccess()
	{
		if (getStatus()==0) return true;
		return false;
	}


	@Override
	public void obtain(JSONArray json) {
		if (json==null) return;

		if (lists==null) lists = new ArrayList<Employee>();
		lists.clear();

		int isz = json.size();
		for(int i=0;i<isz;i++)
		{
			// Each element must be a JSON object; any other element type throws ClassCastException
			// and stops the loop, leaving the list partly filled.
			JSONObject jsonObject = (JSONObject)json.get(i);
			Employee emp = new Employee();
			emp.obtain(jsonObject);
			lists.add(emp);
		}

	}


	@Override
	public void obtain(JSONObject json) {
		if (json==null) return;
		String state = getJSON(json,"Status");
		// An empty or null Status keeps the previous value; a non-numeric one prints the stack
		// trace and also keeps it, while "0" parses to 0.
		if (state!=null && state.length()>0) {
			try {setStatus(Long.parseLong(state));} catch (Exception ex) {ex.printStackTrace(); }
		}
		setStatusDescription(getJSON(json, "StatusDescription"));
		setEmpName(getJSON(json, "EmpName"));
		String number = getJSON(json, "MDNumber");
		if (number!=null) {
			try {setMdNumber(number);} catch (Exception ex) {ex.printStackTrace(); }
		}
		number = getJSON(json, "SAPNumber");
		// Unlike the other text fields, SAPNumber is only overwritten when getJSON returns a
		// non-null value, so an earlier value survives otherwise.
		if (number!=null) setSapNumber(number);
		setAuthorityType(getJSON(json, "AuthorityType"));
	}





	public void setAuthorityType(String authoritytype) {
		this.authorityType = authoritytype;
	}

	public void setEmpName(String empname) {
		this.empName = empname;
	}

	public void setMdNumber(String mdnumber) {
		this.mdNumber = mdnumber;
	}

	public void setSapNumber(String sapnumber) {
		this.sapNumber = sapnumber;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public void setStatusDescription(String statusdescription) {
		this.statusDescription = statusdescription;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		// Status is written as a number and every null text field as an empty string, so the
		// output never holds JSON null.
		json.put("Status", getStatus());
		json.put("StatusDescription", getStatusDescription()==null?"":getStatusDescription());
		json.put("EmpName", getEmpName()==null?"":getEmpName());
		json.put("MDNumber", getMdNumber()==null?"":getMdNumber());
		json.put("SAPNumber", getSapNumber()==null?"":getSapNumber());
		json.put("AuthorityType", getAuthorityType()==null?"":getAuthorityType());
		return json;
	}

	@Override
	public String toString() {
		return super.toString()+
				"{status="+status+
				",statusdescription="+statusDescription+
				",empname="+empName+
				",mdnumber="+mdNumber+
				",sapnumber="+sapNumber+
				",authoritytype="+authorityType+
				"}";
	}



}
