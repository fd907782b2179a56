/*
 * Mutable record for one download entry. It holds text fields (title, description, url, path),
 * numeric fields (priority, timestamp, width, height, sequence, count, depth, total) and a
 * completed flag. Every field is public and also has a getter and setter, so both access paths
 * read and write the same values. With no constructor declared, numbers start at 0, strings at
 * null and completed at false.
 */
package app.bible.model;

public class Download {

	public String title;
	public String description;
	public String path;
	public String url;
	public int priority;
	/**
	 * timestamp is the only long field; all the other numbers are int.
	 */
	public long timestamp;
	public int width;
	public int height;
	public int sequence;
	public int count;
	public int depth;
	public int total;
	/**
	 * Starts false and changes only through setCompleted or direct assignment.
	 */
	public boolean completed;
	public String getPath() {
		return path;
	}


	public int getPriority() {
		return priority;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getSequence() {
		return sequence;
	}
	public String getUrl() {
		return url;
	}
	public String getDescription() 
	{
		return description;
	}
	public String getTitle() {
		return title;
	}

	public int getDepth() {
		return depth;
	}
	public int getTotal() {
		return total;
	}
	public int getCount() {
		return count;
	}
	public boolean isCompleted() {
		return completed;
	}
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTitle(String title) {
		this.title = title;
	}  
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
