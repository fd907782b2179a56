/*
 * Receives text-to-speech progress callbacks and passes the work to the UI thread. When an
 * utterance starts it posts a HighlightRunnable; when one finishes it posts a
 * BackgroundCycleRunnable, which may start the next utterance. Both error callbacks do nothing, so
 * an error ends the chain.
 */
package br.com.peldafen.bibliasagrada.jfa.activity;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {
	
	final MainActivity.SpeechThread speechThread;
	/**
	 * Upper bound on MainActivity.speakingPosition; BackgroundCycleRunnable stops speaking once
	 * the position reaches it.
	 */
	final int repeatCount;	
	
	TtsProgressListener(MainActivity.SpeechThread speechThread, int repeatCount) {
		this.speechThread = speechThread;
		this.repeatCount = repeatCount;
	}

	@Override
	public void onDone(String s) {
		// Colors, position and the next speak() are handled on the UI thread, in the posted
		// runnable.
		speechThread.mainActivity.runOnUiThread(new BackgroundCycleRunnable(this));
	}

	/**
	 * Nothing is posted on an error, so the read-aloud loop stops there.
	 */
	@Override
	public void onError(String s) {
	}

	@Override
	public void onError(String s, int i) {
	}

	@Override
	public void onStart(String s) {
		MainActivity mainActivity = speechThread.mainActivity;
		mainActivity.runOnUiThread(new MainActivity.HighlightRunnable(mainActivity.playButton,
				speechThread.mainActivity.bibleList, speechThread.mainActivity.getApplicationContext()));
	}	
	
}
