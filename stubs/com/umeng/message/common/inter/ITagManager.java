// Stand-in for Umeng push SDK (not served at the API the app calls): ITagManager and its Result.
package com.umeng.message.common.inter;

public interface ITagManager {
    String SUCCESS = "ok";
    String FAIL = "fail";

    class Result {
        public String status = FAIL;
        public int remain;
        public String msg = "";

        @Override
        public String toString() {
            return "Result{status='" + status + "', remain=" + remain + ", msg='" + msg + "'}";
        }
    }
}
