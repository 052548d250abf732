// Stand-in for the maker's mainland publibs (personalcenter): told the user's balance.
package com.welbelia.mainland.publibs.personalcenter.listener;

public interface BalanceListener {
}
