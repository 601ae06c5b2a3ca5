// Stand-in for the Yandex Mobile Ads SDK's bundled player extension lookup: no optional extension is bundled here.
package com.yandex.mobile.ads.impl;

import java.lang.reflect.Constructor;

public final class vm {
    public static Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        throw new ClassNotFoundException("No player extension is bundled");
    }

    public static final class a_2 {
        public interface a_3 {
            Constructor a() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
