/*
 * Mutable string key and value pair; the constructor sets both, either can be replaced later, and
 * null is accepted.
 */
package app.reading.model.book;

public class KeyValue {
	private String key;
	private String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
