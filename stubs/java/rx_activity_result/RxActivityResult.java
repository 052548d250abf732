// Stand-in for RxActivityResult (VictorAlbertos, RxJava 1 line): starts an activity for result and emits that result once.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The activity is started by a small fragment without a view, added to the caller's
 * FragmentActivity (it starts once added, on the main looper's next turn); its onActivityResult
 * hands the result on and removes the fragment.
 */
public final class RxActivityResult {

    private RxActivityResult() {
    }

    /** Nothing to set up: results come back through the caller's own activity. */
    public static void register(Application application) {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity, (FragmentActivity) activity);
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment, fragment.getActivity());
    }

    public static class Builder<T> {
        private final T mTargetUI;
        private final FragmentActivity mHost;

        Builder(T targetUI, FragmentActivity host) {
            mTargetUI = targetUI;
            mHost = host;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            PublishSubject<Result<T>> subject = PublishSubject.create();
            ResultFragment fragment = new ResultFragment();
            fragment.mTargetUI = mTargetUI;
            fragment.mIntent = intent;
            fragment.mSubject = subject;
            mHost.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "rx_activity_result:" + System.identityHashCode(fragment))
                    .commitAllowingStateLoss();
            return subject;
        }
    }

    public static class ResultFragment extends Fragment {
        Object mTargetUI;
        Intent mIntent;
        PublishSubject mSubject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent != null) {
                startActivityForResult(mIntent, 1);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mSubject != null) {
                mSubject.onNext(new Result<>(mTargetUI, resultCode, data));
                mSubject.onCompleted();
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
