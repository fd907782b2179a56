package app.bible.model;

/**
 * A simple item with an id, a sort position, a title and a body. None of its setters check their
 * values.
 */
public class TitledItem {

	private int id;
	private int position;
	private String title;
	private String body;

	public TitledItem(int id, int position, String title, String body) {
		super();
		this.id = id;
		this.position = position;
		this.title = title;
		this.body = body;
	}

	/**
	 * @return the body
	 */
	public String getBody() {
		return this.body;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return this.position;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @param body
	 *          the body to set
	 */
	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * @param position
	 *          the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * @param id
	 *          the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param title
	 *          the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * With a null title or body, the text "null" appears in place of that part; title "A" and body
	 * "B" give "A\nB".
	 */
	@Override
	public String toString() {
		return this.title + "\n" + this.body;
	}
}
