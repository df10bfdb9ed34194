package com.dortevik.english.grammarandtest;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.facebook.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Counts the interstitials that the app loads, and lets each load go on to the real SDK. Use with
 * {@code @Config(shadows = LoadCounter.class, instrumentedPackages = "com.facebook.ads")}.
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
}
