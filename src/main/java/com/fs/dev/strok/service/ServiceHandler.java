/*
 * Builds an HTTP handler for one REST call. Connection settings start from built-in defaults, and
 * init overrides them with any non-empty GlobalVariable values; each constructor calls init after
 * storing its method and url. getURLHandler then picks a handler class from the method, hands it
 * the basic credentials and the location joined with url, and post sends the request through it.
 */
package com.fs.dev.strok.service;

import com.fs.bean.util.GlobalVariable;
import com.fs.dev.util.URLDeleter;
import com.fs.dev.util.URLGetter;
import com.fs.dev.util.URLHandler;
import com.fs.dev.util.URLPoster;
import com.fs.dev.util.URLPutter;
import com.fs.interfaces.VersionInterface;

public class ServiceHandler
implements VersionInterface
{

	public static final String POST = "POST";
	public static final String PUT = "PUT";
	public static final String GET = "GET";
	public static final String DELETE = "DELETE";

	private String method = GET;
	/**
	 * Default base address, replaced by SERVICE_URL_LOCATION when that variable is non-empty; url
	 * is appended to it.
	 */
	private String location = "http://localhost:8080/stroke/rest/";
	private String basicUser;
	private String basicPassword;
	private String url;
	private String systemRegistry = "0302";
	private String subUrl;
	private String placeHolder = "#";


	public ServiceHandler() {
		init();
	}


	public ServiceHandler(String method) {
		super();
		this.method = method;
		init();
	}


	public ServiceHandler(String method, String url) {
		super();
		this.method = method;
		this.url = url;
		init();
	}

	/**
	 * Runs after the constructor's own assignments, so a non-empty global value overrides the
	 * built-in location, credentials and registry, while method and url are untouched.
	 */
	private void init()
	{
		String alocation = (String)GlobalVariable.getVariable("SERVICE_URL_LOCATION");
		String auser = (String)GlobalVariable.getVariable("SERVICE_BASIC_USER");
		String apwd = (String)GlobalVariable.getVariable("SERVICE_BASIC_PASSWORD");
		String aregistry = (String)GlobalVariable.getVariable("SERVICE_SYSTEM_REGISTRY");
		if(alocation!=null&&alocation.length()>0) setLocation(alocation);
		if(auser!=null&&auser.length()>0) setBasicUser(auser);
		if(apwd!=null&&apwd.length()>0) setBasicPassword(apwd);
		if(aregistry!=null&&aregistry.length()>0) setSystemRegistry(aregistry);
	}

	@Override
	public String fetchVersion()
	{
		return ServiceHandler.class+"="+"$Revision: FS-20170815-105500 $";
	}


	public String getBasicPassword() {
		return basicPassword;
	}

	public String getBasicUser() {
		return basicUser;
	}


	public String getLocation() {
		return location;
	}

	public String getMethod() {
		return method;
	}

	public String getPlaceHolder() {
		return placeHolder;
	}

	/**
	 * Plain concatenation with no separator: a location ending in "/rest/" plus url "patient"
	 * gives a path ending in "/rest/patient", and an unset url appends the text null.
	 */
	public String getResourceLocator() {
		return getLocation()+getUrl();
	}

	public String getSubUrl() {
		return subUrl;
	}

	public String getSystemRegistry() {
		return systemRegistry;
	}

	public String getUrl() {
		return url;
	}


	/**
	 * Matching is case-insensitive, and a null or unrecognised method falls through to a GET
	 * handler. A new handler is built on every call.
	 */
	public URLHandler getURLHandler()
	{
		URLHandler handler;
		if (POST.equalsIgnoreCase(getMethod()))
		{
			handler = new URLPoster();
		} else if (PUT.equalsIgnoreCase(getMethod()))
		{
			handler = new URLPutter();
		} else if (DELETE.equalsIgnoreCase(getMethod()))
		{
			handler = new URLDeleter();
		} else
		{
			handler = new URLGetter();
		}
		handler.setBasicUser(getBasicUser());
		handler.setBasicPassword(getBasicPassword());
		handler.setURL(getResourceLocator());
		return handler;
	}

	public String post() throws Exception
	{
		return post(null);
	}

	public String post(String parameters) throws Exception
	{
		// The resource locator is both set on the handler and passed to its post call; post() with
		// no arguments sends null parameters.
		return getURLHandler().post(getResourceLocator(), parameters);
	}


	public void setBasicPassword(String basicPassword) {
		this.basicPassword = basicPassword;
	}


	public void setBasicUser(String basicUser) {
		this.basicUser = basicUser;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public void setMethod(String method) {
		this.method = method;
	}


	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}


	public void setSubUrl(String subUrl) {
		this.subUrl = subUrl;
	}


	public void setSystemRegistry(String systemRegistry) {
		this.systemRegistry = systemRegistry;
	}


	public void setUrl(String url) {
		this.url = url;
	}



}
