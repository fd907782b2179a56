/*
 * Splits text into lines no wider than a column count. Each newline-separated line shorter than
 * the width is kept as is. Longer lines are broken before the last space inside each window when
 * the whole text contains any space, or cut into fixed-width pieces when it contains none. Null
 * input returns null.
 */
package app.share;

import java.util.ArrayList;
import java.util.List;

public class TextWrapper {

	public static String[] wrapText(String text, int columns) {
		List<String> composed;
		composed = new ArrayList<String>();
		if (text == null) {
			return null;
		}
		if (text.length() <= columns && !text.contains("\n")) {
			composed.add(text);
		} else {
			String lns[] = text.split("\n");
			boolean isWithSpace = text.contains(" ");
			for (String line : lns) {
				if (line.length() < columns) {
					composed.add(line);
				} else if (isWithSpace) {
					composed.addAll(TextWrapper.wordWrap(line, columns));
				} else {
					composed.addAll(TextWrapper.hardWrap(line, columns));
				}
			}
		}
		return composed.toArray(new String[composed.size()]);
	}

	/**
	 * Fixed-width cutting: "abcdefghij" with count 4 gives "abcd", "efgh", "ij", and the last
	 * window is clamped to the line's end.
	 */
	private static List<String> hardWrap(String line, int count) {
		List<String> composed = new ArrayList<String>();
		int pointer = 0;
		int length;
		length = line.length();
		int initial = 0;
		int position = count;
		while (initial < length) {
			CharSequence substr = line.subSequence(initial, position);
			composed.add(substr.toString());
			initial = position;
			pointer = initial + count;
			if (pointer >= length) {
				pointer = length - position + position;
			}
			position = pointer;
		}
		return composed;
	}

	/**
	 * Windows of count characters end just after their last space, so pieces keep that trailing
	 * space. "hello world foo" at width 8 gives "hello ", "world ", "foo". If the character just
	 * after a window is a space, the window is kept whole and the next piece starts with that
	 * space.
	 */
	private static List<String> wordWrap(String line, int count) {
		List<String> composed = new ArrayList<String>();
		int length = line.length();
		int j = count;
		int i = 0;
		
		while ( j <= length) {

			CharSequence substr = line.subSequence(i, j);

			String text = substr.toString();

			if(((j + 1) <= length) && line.charAt(j) == ' ') {
				
				int a = 0;

				System.out.println(a);

			} else if (text.contains(" ") && text.length() == count) {

				int pos = text.length() - 1;

				boolean found = false;

				while (found == false) {

					if (text.charAt(pos) == ' ') {
						found = true;
					} else {
						found = false;
					}

					if (found == true && line.length() > count) {

						int p = i + pos + 1;

						j = p;

						substr = line.substring(i, j);

						text = substr.toString();

						break;

					} else if (found == false) {

						pos--;

					} else if (found == true && line.length() <= count) {

						break;
					}
				}
			}

			i = j;
			
			composed.add(text);
			
			j = i + count;
			
			// The last window is clamped to the line's end. Once i reaches the end, j goes one
			// past length so the loop stops.
			if ( j >= length) {
				
				j = length - i +i;
				
				if((length - i) == 0) {
				
					j++;
				}
			}
		}
		
		System.out.println();
		
		return composed;
	}
}
