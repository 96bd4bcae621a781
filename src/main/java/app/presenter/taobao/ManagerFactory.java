/*
 * Builds lists of BaiChuanManager: either one new manager made with the given activity, separate
 * from the shared singleton, or an immutable empty list.
 */
package app.presenter.taobao;

import com.solravo.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagerFactory {
    public List<BaiChuanManager> createManagers(BaseActivity activity) {
        List<BaiChuanManager> managers = new ArrayList<>();

        managers.add(new BaiChuanManager(activity));

        return managers;
    }

    public List<BaiChuanManager> createEmptyManagers(BaseActivity activity) {
        return Collections.emptyList();
    }
}
