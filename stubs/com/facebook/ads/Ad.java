// Stand-in for the Meta Audience Network SDK (not served here): an ad a listener hears about.
package com.facebook.ads;

public interface Ad {
}
