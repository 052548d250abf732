// Stand-in for the arouter-register Gradle plugin: fills ARouter's route tables, which ARouter.init cannot find by scanning dex files under Robolectric.
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

public final class RouteTables {

    /**
     * Call before ARouter.init(app). A process that makes a second Application (Robolectric makes
     * one per test) gets ARouter set up again for the new one.
     */
    public static void register() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notYetInitialised) {
            // the usual case: first Application of the process
        }
        Warehouse.clear();
        new ARouter$$Root$$arouterapi().loadInto(Warehouse.groupsIndex);
        new ARouter$$Providers$$arouterapi().loadInto(Warehouse.providersIndex);
        new ARouter$$Root$$app().loadInto(Warehouse.groupsIndex);
    }
}
