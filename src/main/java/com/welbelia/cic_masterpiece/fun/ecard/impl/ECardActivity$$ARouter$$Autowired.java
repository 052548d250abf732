/*
 * Copies the "Router_PageName" string extra from an ECardActivity's launch Intent into its
 * mRouter_PageName field when ARouter injects that activity.
 */
package com.welbelia.cic_masterpiece.fun.ecard.impl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ECardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ECardActivity substitute = (ECardActivity)target;
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
