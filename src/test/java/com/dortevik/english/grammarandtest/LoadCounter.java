package com.dortevik.english.grammarandtest;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Counts the interstitials that the app loads, and lets each load go on to the real SDK. Use with
 * {@code @Config(shadows = LoadCounter.class, instrumentedPackages = "com.facebook.ads")};
 * {@link Banner} counts the banners' loads the same way.
 */
@Implements(InterstitialAd.class)
public class LoadCounter {
    public static int loads;
    @RealObject
    InterstitialAd real;

    @Implementation
    protected void loadAd() {
        loads++;
        reflector(Real.class, real).loadAd();
    }

    @ForType(InterstitialAd.class)
    interface Real {
        @Direct
        void loadAd();
    }

    @Implements(AdView.class)
    public static class Banner extends ShadowViewGroup {
        public static int loads;
        @RealObject
        AdView real;

        @Implementation
        protected void loadAd() {
            loads++;
            reflector(RealBanner.class, real).loadAd();
        }
    }

    @ForType(AdView.class)
    interface RealBanner {
        @Direct
        void loadAd();
    }
}
