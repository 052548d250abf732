/*
 * Gives the clubhouse module its own estate type by extending Estate4HkOldInterface without adding
 * members.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import com.welbelia.hkUtils.estate.model.Estate4HkOldInterface;

public interface ClubHouseEstateInterface extends Estate4HkOldInterface {

}
