// Stand-in for the maker's mainland publibs (personalcenter): told of a log-out.
package com.welbelia.mainland.publibs.personalcenter.listener;

public interface LogoutNotificationListener {
}
