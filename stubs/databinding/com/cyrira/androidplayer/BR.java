/* The binding variable ids that the data-binding compiler would generate for the app (BR). The ids
   that the project's binding classes hard-code keep their values. */
package com.cyrira.androidplayer;

public class BR {
    public static final int _all = 0;
    public static final int bonus = 1;
    public static final int coins = 2;
    public static final int item = 3;
    public static final int tab = 5;
    public static final int selected = 6;
}
