/*
 * Named entry with a count, an active flag and a string sort key.
 */
package app.bible.model;

public class Preference
{
	private String name;
	private int count;
	private boolean active = false;
	/**
	 * Defaults are active false and sortKey "0". The no-argument and two-argument constructors
	 * keep these defaults; only the four-argument one replaces them.
	 */
	private String sortKey = "0";
	public Preference()
	{

	}

	public String getSortKey() {
		return sortKey;
	}
	public boolean isActive() {
		return active;
	}
	public int getCount() {
		return count;
	}
	public String getName() {
		return name;
	}
	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Sets name and count only; active and sortKey keep their defaults.
	 */
	public Preference(String name, int count)
	{
		this.name = name;
		this.count = count;
	}
	public Preference(String name, int count, boolean active, String sortKey)
	{
		this.name = name;
		this.count = count;
		this.active = active;
		this.sortKey = sortKey;
	}
}
