// Stand-in for the Mobile Ads native loader builder that NativeLoaderSetup hands out.
package com.google.android.gms.internal.ads;

public class NativeLoaderBuilder extends LoaderBuilder {
}
