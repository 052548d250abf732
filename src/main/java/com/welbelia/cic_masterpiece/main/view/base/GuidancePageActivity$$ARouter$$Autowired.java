/*
 * Fills GuidancePageActivity's routed field. inject casts the target and copies the intent's
 * Router_PageName string extra into mRouter_PageName.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuidancePageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuidancePageActivity substitute = (GuidancePageActivity)target;
    // This is null when the intent has no such extra, as with GuidancePageActivity.start, which
    // adds none.
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
