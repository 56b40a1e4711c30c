// Stand-in for the Crashlytics kit, which no registry here serves: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
