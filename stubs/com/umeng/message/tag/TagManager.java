// Stand-in for Umeng push SDK (not served at the API the app calls): TagManager.
// No network here: tags are kept in memory and every add succeeds.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private static final int MAX_TAGS = 1024;
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... newTags) {
        ITagManager.Result result = new ITagManager.Result();
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
            result.remain = MAX_TAGS - tags.size();
        }
        result.status = ITagManager.SUCCESS;
        if (callBack != null) {
            callBack.onMessage(true, result);
        }
    }

    public Set<String> getTags() {
        synchronized (tags) {
            return new LinkedHashSet<>(tags);
        }
    }
}
