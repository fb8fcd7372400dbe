/*
 * Receives the result of a user-info request: either the loaded UserInfoBean or an error message.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfo);
    void onFail(String errMsg);
}
