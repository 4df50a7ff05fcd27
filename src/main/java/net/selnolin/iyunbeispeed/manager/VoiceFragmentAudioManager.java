/*
 * Keeps a second, separate AudioManager instance for the voice order page, created on first use.
 * The dir passed on the first getInstance call is kept, and later dir values are ignored.
 */
package net.selnolin.iyunbeispeed.manager;

/**
 * 语音下单页用的录音器：与 AudioManager 相同，单独一个实例
 */
public class VoiceFragmentAudioManager extends AudioManager {
    private static VoiceFragmentAudioManager mInstance;

    private VoiceFragmentAudioManager(String dir) {
        super(dir);
    }

    public static synchronized VoiceFragmentAudioManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new VoiceFragmentAudioManager(dir);
        }
        return mInstance;
    }
}
