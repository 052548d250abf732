package start;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.view.base.TpAuthorityBaseActivity;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbContainerView;
import com.welbelia.clubhousebookingmodule.view.base.ChbTitleBarView;
import com.welbelia.clubhousebookingmodule.view.page.ChbFacilityFragment;
import com.welbelia.clubhousebookingmodule.view.page.ChbRuleFragment;

/**
 * An example host for the clubhouse module's own pages, not part of the app: the caller's part that
 * the module asks for (ChbContainerView), started by StartApp with -Dstart.module=clubhouse. It
 * opens the facility list, or the booking rules with EXTRA_RULES; its title bar shows the title
 * that each page sets, and back goes back through the pages. Kick-out, an invalid identity and
 * log-in-needed are handled by the app's own TpAuthorityBaseActivity.
 */
public class ClubModuleHostActivity extends TpAuthorityBaseActivity implements ChbContainerView {
    public static final String EXTRA_RULES = "rules";
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        findViewById(R.id.container_fragment).setId(mContainerResID);
        mTitleBar = new TitleBar((Toolbar) findViewById(R.id.my_toolbar));
        mTitleBar.init().setTitle(R.string.clubhouse_booking);
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_RULES, false)) {
            new ChbRuleFragment.Builder(this).display();
        } else if (savedInstanceState == null) {
            new ChbFacilityFragment.Builder(this).display();
        }
    }

    @Override
    public void onBackPressed() {
        pageBack();
    }

    /** The facility list sets no title of its own: the bar shows the module's until the page before sets its own. */
    @Override
    public void pageBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            mTitleBar.setTitle(R.string.clubhouse_booking);
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public ChbTitleBarView getChbToolBarView() {
        return mTitleBar;
    }

    @Override
    public void setCurrentFragment(ChbBaseFragment fragment) {
    }

    /** base_activity's bar: a back arrow and the title in app_title. */
    private class TitleBar implements ChbTitleBarView<TitleBar> {
        private final Toolbar mToolbar;

        TitleBar(Toolbar toolbar) {
            mToolbar = toolbar;
        }

        @Override
        public TitleBar init() {
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            return this;
        }

        @Override
        public void renew() {
        }

        @Override
        public TitleBar setTitle(int titleRes) {
            return setTitle(getString(titleRes));
        }

        @Override
        public TitleBar setTitle(String title) {
            ((TextView) mToolbar.findViewById(R.id.app_title)).setText(title);
            return this;
        }

        @Override
        public TitleBar showSave(boolean show) {
            return this;
        }

        @Override
        public TitleBar clickSave(View.OnClickListener listener) {
            return this;
        }

        @Override
        public ChbTitleBarView showBookingRuleImg(boolean show) {
            return this;
        }

        @Override
        public ChbTitleBarView clickBookingRuleImg(View.OnClickListener listener) {
            return this;
        }
    }
}
