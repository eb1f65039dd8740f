// Stand-in for the video preload / proxy-cache manager (video.player.cache.proxy, not served).
// There is no local proxy here: a video plays from its own URL and nothing is fetched ahead.
package video.player.cache.proxy;

import android.content.Context;

public class VideoProxyCache {

    private static VideoProxyCache instance;

    public static VideoProxyCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProxyCache();
        }
        return instance;
    }

    public String getPlayUrl(String url) {
        return url;
    }

    public void addPreloadTask(String url, int position) {
    }
}
