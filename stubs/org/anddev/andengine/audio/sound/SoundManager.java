// Stand-in for AndEngine GLES1's SoundManager (the engine is not served): the sounds need no pool without an audio device.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
