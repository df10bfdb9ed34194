package com.dortevik.english.specials;

/**
 * Test code alone sets the app paid: the flag that a verified purchase sets. Set it after a
 * screen that sets up billing was created, since the inventory query answers unpaid.
 */
public class Unlock {
    public static void set(boolean paid) {
        sLevelslistActivity.productUnlocked = paid;
    }
}
