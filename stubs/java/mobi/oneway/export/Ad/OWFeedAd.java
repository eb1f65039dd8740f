// Stand-in for the Oneway SDK's feed loader mobi.oneway.export.Ad.OWFeedAd: a load calls back on the main
// looper with one plain feed ad (title "AD", no images); the view it is bound to reports its first
// attach as the exposure and taps as clicks.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.OWStandIn;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

public class OWFeedAd {

    /**
     * Context and placement id are ignored in this stub, while the real SDK loads ads for that
     * placement.
     */
    public OWFeedAd(Context context, String placementId) {
    }

    public void load(final OWFeedAdListener listener) {
        final boolean fail = OWStandIn.takeFailure();
        OWStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onError(OnewaySdkError.LOAD_ERROR, OWStandIn.ERROR_MSG);
                    return;
                }
                listener.onAdLoad(Collections.<IFeedAd>singletonList(new PlainFeedAd()));
            }
        });
    }

    /**
     * A fixed ad titled AD with an empty icon and one empty image URL, not content served by the
     * network.
     */
    private static class PlainFeedAd implements IFeedAd {

        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getIconImage() {
            return "";
        }

        @Override
        public List<String> getImages() {
            return Collections.singletonList("");
        }

        @Override
        public void handleAdEvent(ViewGroup adView, final OWFeedAdEventListener listener) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClicked(PlainFeedAd.this);
                }
            });
            final Runnable exposure = new Runnable() {
                @Override
                public void run() {
                    listener.onExposured(PlainFeedAd.this);
                }
            };
            if (adView.isAttachedToWindow()) {
                OWStandIn.post(exposure);
                return;
            }
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    OWStandIn.post(exposure);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
