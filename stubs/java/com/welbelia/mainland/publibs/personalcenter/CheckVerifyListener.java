// Stand-in for the maker's mainland publibs (personalcenter): told when the user's identity check ends.
package com.welbelia.mainland.publibs.personalcenter;

public interface CheckVerifyListener {
}
