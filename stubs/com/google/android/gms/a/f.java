/*
 * Stand-in for the analytics service's hit builders (see e): a builds a screen-view hit.
 */
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class f {
    public static class a {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
