package com.cyvevex;

public interface o_2 {

    /**
     * The negative codes fill -4600 to -4607 with no gap or repeat, so keep new values distinct.
     */
    int z = -4600;
    int e = -4602;
    int r = -4601;
    int a = -4606;
    int c = -4607;
    int i = -4605;
    int n = 0;
    int f = -4604;
    int t = 17;
    int l = -4603;

    String v = "4.27.1";

}
