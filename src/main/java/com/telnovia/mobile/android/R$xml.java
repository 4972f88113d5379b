/*
 * Resource IDs for the XML resources named phonegap and plugins.
 */
package com.telnovia.mobile.android;

public final class R$xml {
    public static final int phonegap = 2131034112;
    public static final int plugins = 2131034113;
}
