/*
 * Serializable description of one Bible translation: display name, abbreviation, language, data
 * file name and whether it is installed.
 */
package app.bible.model;

import java.io.Serializable;

public class BibleVersion implements Serializable
{
	/**
	 * A fixed id of 1, so compatible field changes do not by themselves invalidate stored
	 * instances.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String fileName;
	private String abbreviation;
	private boolean installed;
	private String language;
	/**
	 * Leaves every string null and installed false, for filling through the setters.
	 */
	public BibleVersion()
	{

	}
	public String getFileName() {
		return fileName;
	}
	public String getAbbreviation() {
		return abbreviation;
	}
	public String getName() {
		return name;
	}
	public String getLanguage() {
		return language;
	}
	public boolean isInstalled() {
		return installed;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	/**
	 * Sets every field except name, which stays null until setName; the argument order is
	 * abbreviation, installed, language, fileName.
	 */
	public BibleVersion(String abbreviation, boolean installed, String language, String fileName)
	{
		this.abbreviation = abbreviation;
		this.installed = installed;
		this.language = language;
		this.fileName = fileName;
	}

}
