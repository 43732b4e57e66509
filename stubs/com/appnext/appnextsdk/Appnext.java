/*
 * Stand-in for the Appnext ad SDK, which no registry serves. It shows no ad and uses no network:
 * it only keeps whether its bubble is shown, so that Back first hides the bubble and then leaves.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	public void setAppID(String appID) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}
}
