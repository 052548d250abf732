package club;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.clubhousebookingmodule.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.view.base.ChbContainerView;
import com.welbelia.clubhousebookingmodule.view.base.ChbTitleBarView;

/**
 * A host for the module's own pages (ChbContainerView), which no activity of the app is: a title
 * and the module's page container.
 */
public class ChbHostActivity extends AppCompatActivity implements ChbContainerView {
    private TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(new TextView(this));
        root.addView(mTitleBar.mTitle);
        FrameLayout container = new FrameLayout(this);
        container.setId(mContainerResID);
        root.addView(container, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    public String title() {
        return mTitleBar.mTitle.getText().toString();
    }

    @Override
    public ChbTitleBarView getChbToolBarView() {
        return mTitleBar;
    }

    @Override
    public void setCurrentFragment(ChbBaseFragment fragment) {
    }

    @Override
    public void pageBack() {
        onBackPressed();
    }

    @Override
    public void showKickOutUi(String msg) {
    }

    @Override
    public void showPermissionRejectUi(String msg) {
    }

    @Override
    public void showIdentityInvalidationUi(String msg) {
    }

    @Override
    public void showUserLoginUi() {
    }

    @Override
    public void showInfo(String info) {
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    static class TitleBar implements ChbTitleBarView<TitleBar> {
        final TextView mTitle;

        TitleBar(TextView title) {
            mTitle = title;
        }

        @Override
        public TitleBar init() {
            return this;
        }

        @Override
        public void renew() {
        }

        @Override
        public TitleBar setTitle(int titleRes) {
            mTitle.setText(titleRes);
            return this;
        }

        @Override
        public TitleBar setTitle(String title) {
            mTitle.setText(title);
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
