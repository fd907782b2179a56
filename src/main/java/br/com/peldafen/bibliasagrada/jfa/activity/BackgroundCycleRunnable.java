/*
 * Runs on the UI thread each time an utterance finishes, and closes one step of a read-aloud loop.
 * It resets the play button image and repaints the verse that was just spoken: first in the
 * screen-mode color, then in its bookmark color if it has one. It then advances the static
 * MainActivity.speakingPosition, which it shares with the speech code, and stores the new value.
 * While that position stays below the listener's repeatCount, it calls speak() again, which starts
 * the next utterance.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.graphics.Color;
import android.view.View;

import br.com.peldafen.bibliasagrada.jfa.R;

import app.bible.model.Verse;

class BackgroundCycleRunnable implements Runnable {
	
	final TtsProgressListener listener;

	BackgroundCycleRunnable(TtsProgressListener ttsProgressListener) {
		listener = ttsProgressListener;
	}

	@Override
	public void run() {
		
		listener.speechThread.mainActivity.playButton.setBackgroundResource(R.drawable.play_black);
		
		// speakingPosition has not been incremented yet, so this is the row of the verse that just
		// finished.
		View verseView = listener.speechThread.mainActivity.getVerseView(MainActivity.speakingPosition);
		
		//choosing the right color for the background										
		switch (listener.speechThread.mainActivity.screenMode)  {
		// Modes 0 to 2 pick black, white or a soft brown; any other mode leaves the row's current
		// background as it is.
		case 0:
			//modo noturno
			verseView.setBackgroundColor(0xff000000);
			break;

		case 1:
			//modo normal
			verseView.setBackgroundColor(0xffffffff);
			break;

		case 2:
			//modo soft
			verseView.setBackgroundColor(Color.parseColor("#CCA17F"));
			break;	        	    	        		  
		}
		
		
		// A new Verse is used when the position is negative, past the end of the list, or the list
		// is null, so the lookup below never indexes out of range.
		Verse verse = new Verse();
		
		if (MainActivity.speakingPosition>-1 && 
				listener.speechThread.mainActivity.verses!=null && 
				MainActivity.speakingPosition<listener.speechThread.mainActivity.verses.size()) {
			verse = listener.speechThread.mainActivity.verses.get(MainActivity.speakingPosition);
		}		
		
		// This runs after the screen-mode switch, so a bookmark color replaces the plain
		// background; positions 1 to 10 each map to their own color, and any other position uses
		// color 1.
		if (verse.isBookmarked()) {
			int position = verse.getPosition();
			switch (position) {
			case 1:
				verseView.setBackgroundResource(R.color.color_to_appy_1);
				break;
			case 2:
				verseView.setBackgroundResource(R.color.color_to_appy_2);
				break;
			case 3:
				verseView.setBackgroundResource(R.color.color_to_appy_3);
				break;
			case 4:
				verseView.setBackgroundResource(R.color.color_to_appy_4);
				break;
			case 5:
				verseView.setBackgroundResource(R.color.color_to_appy_5);
				break;
			case 6:
				verseView.setBackgroundResource(R.color.color_to_appy_6);
				break;
			case 7:
				verseView.setBackgroundResource(R.color.color_to_appy_7);
				break;
			case 8:
				verseView.setBackgroundResource(R.color.color_to_appy_8);
				break;
			case 9:
				verseView.setBackgroundResource(R.color.color_to_appy_9);
				break;
			case 10:
				verseView.setBackgroundResource(R.color.color_to_appy_10);
				break;

			default:
				verseView.setBackgroundResource(R.color.color_to_appy_1);
				break;
			}		
		}		
		
		
		// The increment happens after the repaint, so the next speak() reads the following verse;
		// the new index is persisted under the "XXX" preference.
		MainActivity.speakingPosition++;
		listener.speechThread.mainActivity.getPreferences().putInt("XXX", MainActivity.speakingPosition);			
		// repeatCount is an upper bound on the position, not a count of repeats: with repeatCount
		// 5, speaking stops once the verse at index 4 finishes and the position reaches 5.
		if (MainActivity.speakingPosition<listener.repeatCount) {
			listener.speechThread.speak();
		}
	}
}
