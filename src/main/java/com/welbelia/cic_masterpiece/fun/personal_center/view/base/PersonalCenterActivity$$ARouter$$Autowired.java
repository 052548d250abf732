/*
 * Copies the launching intent's "Router_PageName" string extra into the activity's
 * mRouter_PageName field. The activity triggers this through ARouter's inject before it reads the
 * field.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCenterActivity substitute = (PersonalCenterActivity)target;
    // getStringExtra gives null when the extra is absent, and the activity treats that as an empty
    // page name.
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
