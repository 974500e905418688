package com.mivorio.dev706873.app765639;

/**
 * The playback helper class.
 */
public final class Playback {

	/**
	 * Declaration order fixes each ordinal: Stopped is 0 and Paused is 3.
	 */
	enum PlaybackState
	{
		Stopped,
		Preparing,
		Playing,
		Paused
	}
}
