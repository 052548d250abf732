/*
 * Gives the module its own user type by extending UserInterface without adding members.
 */
package com.welbelia.clubhousebookingmodule.model.bean;

import com.welbelia.Module.bean.UserInterface;

public interface ClubHouseUserInterface extends UserInterface {

}
