// Stand-in for a video proxy-cache library called under obfuscated names (d.f.a.s, not served):
// a(Context) gives the cache, j(url) the URL to play. There is no local proxy here, so a video
// plays from its own URL.
package d.f.a.s;

import android.content.Context;

public class c_2 {

    private static c_2 instance;

    public static c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public String j(String url) {
        return url;
    }
}
