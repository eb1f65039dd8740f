// Stand-in for the Oneway SDK's feed ad data mobi.oneway.export.feed.IFeedAd.
package mobi.oneway.export.feed;

import android.view.ViewGroup;

import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;

public interface IFeedAd {
    String getTitle();

    String getIconImage();

    List<String> getImages();

    void handleAdEvent(ViewGroup adView, OWFeedAdEventListener listener);
}
