/*
 * Fills a shared route table with seven activity destinations for one route group, so a router can
 * turn a path string into the activity class it should start. The router passes the atlas map to
 * loadInto, which only adds entries to it. Every entry gets the same parameter map, priority and
 * extra value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welbelia.cic_masterpiece.fun.contact_us.ContactUsActivity;
import com.welbelia.cic_masterpiece.fun.ecard.impl.ECardActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.fun.qrScanner.view.page.QrCodeResultActivity;
import com.welbelia.cic_masterpiece.main.view.base.GuidancePageActivity;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;

import java.util.Map;

/**
 * Implements the route group contract, whose single method writes this group's routes into a map
 * owned by the caller.
 */
public class ARouter$$Group$$hongkongCommon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps the mixed-case path, while the RouteMeta stores a lowercased path and
    // group. Per the argument order of RouteMeta.build, -1 is the priority and Integer.MIN_VALUE
    // is the extra value. The anonymous HashMap gives the route one parameter, Router_PageName,
    // with type value 8.
    atlas.put("/hongkongCommon/ContactUsActivity", RouteMeta.build(RouteType.ACTIVITY, ContactUsActivity.class, "/hongkongcommon/contactusactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    // The path name differs from the class it targets: EResidentCardActivity resolves to
    // ECardActivity.
    atlas.put("/hongkongCommon/EResidentCardActivity", RouteMeta.build(RouteType.ACTIVITY, ECardActivity.class, "/hongkongcommon/eresidentcardactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hongkongCommon/GuidancePageActivity", RouteMeta.build(RouteType.ACTIVITY, GuidancePageActivity.class, "/hongkongcommon/guidancepageactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hongkongCommon/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/hongkongcommon/loginactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hongkongCommon/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/hongkongcommon/mainactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hongkongCommon/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/hongkongcommon/personalcenteractivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
    // Putting a key that atlas already holds replaces the earlier entry, so the last loader to
    // register a path wins.
    atlas.put("/hongkongCommon/QrCodeResultActivity", RouteMeta.build(RouteType.ACTIVITY, QrCodeResultActivity.class, "/hongkongcommon/qrcoderesultactivity", "hongkongcommon", new java.util.HashMap<String, Integer>() {{put("Router_PageName", 8); }}, -1, Integer.MIN_VALUE));
  }
}
