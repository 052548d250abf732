// Stand-in for the maker's mainland publibs (personalcenter): the estate the module works for.
package com.welbelia.mainland.publibs.personalcenter.bean;

public class AppEstateBean {
}
