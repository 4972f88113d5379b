package com.telnovia.mobile.android;

public final class R {
}
