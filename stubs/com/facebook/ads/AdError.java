// Stand-in for the Facebook Audience Network ad service: why no ad came.
package com.facebook.ads;

public class AdError {
}
