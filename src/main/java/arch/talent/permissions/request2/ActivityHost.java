/*
 * Abstracts a request origin that supplies an Activity and starts activities for a result.
 */
package arch.talent.permissions.request2;

import android.app.Activity;
import android.content.Intent;

/**
 * 权限发起者，通常是一个活动环境中的对象
 *
 */
public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
