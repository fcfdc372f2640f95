/*
 * Reports this module's change history as text and its current revision string, and main prints
 * both.
 */
package com.fs.dev.strok.service;

import com.fs.interfaces.VersionDefinitionInterface;

/**
 * Implements the module's version interface with fixed text.
 */
public class Version implements VersionDefinitionInterface{

    /**
     * 
     * Defined the all version definition of this module.
     * 
     */
    public String fetchDefinition(){
        StringBuffer buffer=new StringBuffer();
        // Concatenating the class object uses Class.toString, so the first line is "class "
        // followed by the fully qualified name.
        buffer.append(Version.class + "\n");
        buffer.append("FS-20170815-112500 : Initial version definition.\n");
        buffer.append("FS-20170905-111500 : Employee service added.\n");
        buffer.append("FS-20170910-123500 : Support obtain json array.\n");
        buffer.append("FS-20170918-095500 : Encoded parameter in url submit.\n");
        buffer.append("FS-20170920-175900 : Employee & Patient support no empty constructor.\n");
        buffer.append("FS-20170921-110000 : Fixed bug Patient.toJSONObject() with FirstName tag.\n");
        buffer.append("FS-20171113-114500 : TheLookup class added to handle lookup services.\n");
        buffer.append("FS-20180123-114000 : TheLookup support lookup category with rows & cell.\n");
        buffer.append("FS-20180305-155900 : TheLookup support adParameter(name,value).\n");
        // The tab indents this line so it reads as a continuation of the entry before it.
        buffer.append("\t- TheLookup parse url with place holder (default=#).\n");
        return buffer.toString();
    }

    /**
     * 
     * Fetched the latest version definition from this module.
     * 
     * @return The current version definition.
     */
    public String fetchVersion(){
        // Returns the revision entry matching the last listed change, in the form "class
        // ...=$Revision: ... $" with a trailing newline.
        return Version.class + "=$Revision: FS-20180305-155900 $\n";
    }


	/**
	 * Prints the definition and then the revision, for a quick check from the command line.
	 */
	public static void main(String[] args) {

		Version v = new Version();
		System.out.println(v.fetchDefinition());
		System.out.println(v.fetchVersion());

	}

}
