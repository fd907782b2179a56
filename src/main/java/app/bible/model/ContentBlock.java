package app.bible.model;

/**
 * A plain block of text with a title, subtitle and source. The label field has no getter or setter
 * in this class.
 */
public class ContentBlock {

	private String label;
	private String title;
	private String text;
	private String subtitle;
	private String source;

	/**
	 * Every field, including label, stays null until it is set.
	 */
	public ContentBlock() {}

	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return this.subtitle;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * @return the source
	 */
	public String getSource() {
		return this.source;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * @param subtitle
	 *          the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * @param text
	 *          the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param reference
	 *          the source to set
	 */
	public void setSource(String reference) {
		this.source = reference;
	}

	/**
	 * @param title
	 *          the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The first argument is the text, not the title; swapping them compiles without error because
	 * all four are Strings.
	 */
	public ContentBlock(String text, String title, String subtitle, String source) {
		super();
		this.title = title;
		this.text = text;
		this.subtitle = subtitle;
		this.source = source;
	}
}
