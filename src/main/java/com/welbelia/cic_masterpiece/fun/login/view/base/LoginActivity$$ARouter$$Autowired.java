/*
 * Copies the launching intent's "Router_PageName" string extra into
 * LoginActivity.mRouter_PageName; ARouter runs it when LoginActivity.onCreate calls inject(this),
 * before the activity builds its UI.
 */
package com.welbelia.cic_masterpiece.fun.login.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mRouter_PageName = substitute.getIntent().getStringExtra("Router_PageName");
  }
}
