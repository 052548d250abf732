/*
 * Copies the "Router_PageName" extra from a ContactUsActivity's launching intent into its
 * mRouter_PageName field; ContactUsActivity.onCreate triggers this through
 * ARouter.getInstance().inject(this).
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactUsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactUsActivity substitute = (ContactUsActivity)target;
    // getStringExtra yields null when the intent has no such extra, so the field may stay null.
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
