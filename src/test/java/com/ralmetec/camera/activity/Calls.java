package com.ralmetec.camera.activity;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.User;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The Bmob calls a test makes itself: each waits for its answer, and a failure fails the test. */
class Calls implements SaveListener, UploadFileListener, DeleteListener, CountListener, Callable<Boolean> {
    int done;
    int count;

    public void onSuccess() {
        done++;
    }

    public void onSuccess(int n) {
        count = n;
        done++;
    }

    public void onProgress(Integer p) {
    }

    public void onFailure(int code, String msg) {
        throw new AssertionError(code + " " + msg);
    }

    public Boolean call() {
        return done > 0;
    }

    void await() throws Exception {
        TestSupport.await(this);
        done = 0;
    }

    User signUp(String prefix) throws Exception {
        User user = new User();
        user.setUsername(prefix + System.nanoTime());
        user.setPassword("secret");
        user.signUp(RuntimeEnvironment.getApplication(), this);
        await();
        return user;
    }

    <T> int count(Class<T> type, String key, String value) throws Exception {
        BmobQuery<T> query = new BmobQuery<T>();
        query.addWhereEqualTo(key, value);
        query.count(RuntimeEnvironment.getApplication(), type, this);
        await();
        return count;
    }
}
