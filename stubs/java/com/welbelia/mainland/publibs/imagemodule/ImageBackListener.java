// Stand-in for the maker's mainland publibs (imagemodule): told of images picked for another module.
package com.welbelia.mainland.publibs.imagemodule;

public interface ImageBackListener {
}
