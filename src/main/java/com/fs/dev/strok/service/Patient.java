/*
 * Holds a patient record read from a JSON reply and writes it back. obtain(JSONObject) parses
 * Status to a long and overwrites ten text fields, including HN, CitizenId and DateOfBirth, on
 * every call with whatever getJSON returns. toJSONObject emits the same eleven keys, with null
 * text replaced by an empty string. getBirthDay turns the stored DateOfBirth string into a
 * java.util.Date, and isSuccess treats status 0 as success.
 */
package com.fs.dev.strok.service;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.simple.JSONObject;

public class Patient extends ServiceObject
{



	private long status;
	private String statusDescription;
	private String HN;
	private String citizenId;
	private String passportNo;
	private String prefixName;
	private String firstName;
	private String lastName;
	private String gender;
	private String dateOfBirth;
	private String nationality;


	public Patient() {
	}


	public Patient(String hN, String citizenId, String passportNo,
			String prefixName, String firstName, String lastName, String gender,
			String dateOfBirth, String nationality) {
		super();
		HN = hN;
		this.citizenId = citizenId;
		this.passportNo = passportNo;
		this.prefixName = prefixName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.gender = gender;
		this.dateOfBirth = dateOfBirth;
		this.nationality = nationality;
	}


	public static void main(String[] args) {
		try {
			String data = "{\"Status\": 0,\"StatusDescription\": \"Success\",\"HN\": \"0000000000001\",\"CitizenId\": \"0000000000002\",\"PassportNo\": \"\",\"PrefixName\": \"Mr.\",\"FirstName\": \"Test\",\"LastName\": \"Test\",\"Gender\": \"Male\",\"DateOfBirth\": \"25200801\",\"Nationality\": \"Thai\"}";
			if (args.length>0) data = args[0];
			Patient pt = new Patient();
			pt.obtain(data);
			System.out.println(pt);
			// With the sample DateOfBirth this prints a date in August 1977.
			System.out.println(pt.getBirthDay());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Returns null when DateOfBirth is null or shorter than eight characters after trimming;
	 * otherwise the first eight characters must be digits, or Integer.parseInt throws
	 * NumberFormatException to the caller.
	 */
	public Date getBirthDay()
	{
		if (getDateOfBirth()==null || getDateOfBirth().trim().length()<8) return null;
		String yy = getDateOfBirth().substring(0, 4);
		String mm = getDateOfBirth().substring(4, 6);
		String dd = getDateOfBirth().substring(6, 8);
		// date of birth is yyyyMMdd in the Buddhist era, 543 years ahead of the Gregorian year
		int y = Integer.parseInt(yy)-543;
		int m = Integer.parseInt(mm);
		int d = Integer.parseInt(dd);
		// Trace for "25200801": the year is 2520 - 543 = 1977, month 8 becomes Calendar.MONTH 7
		// because Calendar months count from 0, and the day is 1, giving 1 August 1977.
		Calendar calendar = Calendar.getInstance(Locale.US);
		calendar.set(Calendar.YEAR , y);
		calendar.set(Calendar.MONTH, m - 1);
		// The calendar starts from the current instant and only year, month and day are set, so
		// the result carries the current time of day. The default lenient calendar rolls an
		// out-of-range day, such as 32, into the next month.
		calendar.set(Calendar.DATE, d);
		return calendar.getTime();
	}
	public String getCitizenId() {
		return citizenId;
	}
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getGender() {
		return gender;
	}
	public String getHN() {
		return HN;
	}
	public String getLastName() {
		return lastName;
	}
	public String getNationality() {
		return nationality;
	}
	public String getPassportNo() {
		return passportNo;
	}
	public String getPrefixName() {
		return prefixName;
	}


	public long getStatus() {
		return status;
	}


	public String getStatusDescription() {
		return statusDescription;
	}


	/**
	 * A freshly built Patient has status 0, so it reports success until a non-zero Status is
	 * obtained.
	 */
	public boolean isSuccess()
	{
		if (getStatus()==0) return true;
		return false;
	}

	@Override
	public void obtain(JSONObject json) {
		if (json==null) return;
		String state = getJSON(json,"Status");
		// A non-numeric Status prints the stack trace and leaves the previous status in place, as
		// does an empty or null one.
		if (state!=null && state.length()>0) {
			try {setStatus(Long.parseLong(state));} catch (Exception ex) {ex.printStackTrace(); }
		}
		setStatusDescription(getJSON(json, "StatusDescription"));
		setHN(getJSON(json, "HN"));
		setCitizenId(getJSON(json, "CitizenId"));
		setPassportNo(getJSON(json, "PassportNo"));
		setPrefixName(getJSON(json, "PrefixName"));
		setFirstName(getJSON(json, "FirstName"));
		setLastName(getJSON(json, "LastName"));
		setGender(getJSON(json, "Gender"));
		// DateOfBirth is stored as received; it is only interpreted later, by getBirthDay.
		setDateOfBirth(getJSON(json, "DateOfBirth"));
		setNationality(getJSON(json, "Nationality"));
	}

	public void setCitizenId(String citizenId) {
		this.citizenId = citizenId;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setHN(String hN) {
		HN = hN;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	public void setPrefixName(String prefixName) {
		this.prefixName = prefixName;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	@Override
	public JSONObject toJSONObject() {
		JSONObject json = new JSONObject();
		// The keys match the names obtain reads, so this output can be passed back through obtain.
		json.put("Status", getStatus());
		json.put("StatusDescription", getStatusDescription()==null?"":getStatusDescription());
		json.put("HN", getHN()==null?"":getHN());
		json.put("CitizenId", getCitizenId()==null?"":getCitizenId());
		json.put("PassportNo", getPassportNo()==null?"":getPassportNo());
		json.put("PrefixName", getPrefixName()==null?"":getPrefixName());
		json.put("FirstName", getFirstName()==null?"":getFirstName());
		json.put("LastName", getLastName()==null?"":getLastName());
		json.put("Gender", getGender()==null?"":getGender());
		json.put("DateOfBirth", getDateOfBirth()==null?"":getDateOfBirth());
		json.put("Nationality", getNationality()==null?"":getNationality());
		return json;
	}



	@Override
	public String toString() {
		return super.toString()+
				"{status="+status+
				",statusdescription="+statusDescription+
				",hn="+HN+
				",citizenid="+citizenId+
				",passportno="+passportNo+
				",prefixname="+prefixName+
				",firstname="+firstName+
				",lastname="+lastName+
				",gender="+gender+
				",dateofbirth="+dateOfBirth+
				",nationality="+nationality+
				"}";
	}








}
