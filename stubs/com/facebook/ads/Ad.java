// Stand-in for the Facebook Audience Network ad service: an ad as its listeners see it.
package com.facebook.ads;

public interface Ad {
}
