// Stand-in for the Oneway SDK's feed ad event callbacks mobi.oneway.export.AdListener.feed.OWFeedAdEventListener.
package mobi.oneway.export.AdListener.feed;

import mobi.oneway.export.feed.IFeedAd;

public interface OWFeedAdEventListener {
    void onExposured(IFeedAd ad);

    void onClicked(IFeedAd ad);
}
