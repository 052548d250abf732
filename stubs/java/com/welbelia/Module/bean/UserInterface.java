// Stand-in for the maker's Module library (beans): the logged-in user as the modules see it.
package com.welbelia.Module.bean;

public interface UserInterface {
    String getUserId();

    String getUserToken();
}
