// Stand-in for RxPermissions 2: asks the platform for the permissions not yet granted, then emits each
// permission's state as the platform reports it at that moment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (!isGranted(name)) {
                        missing.add(name);
                    }
                }
                if (!missing.isEmpty()) {
                    ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), 42);
                }
                // States are read right after asking and before the user answers, so a permission
                // still being asked for reports as not granted; the library's requestEach emits
                // such a permission only after the answer arrives.
                List<Permission> result = new ArrayList<>();
                for (String name : permissions) {
                    result.add(new Permission(name, isGranted(name),
                            ActivityCompat.shouldShowRequestPermissionRationale(mActivity, name)));
                }
                return Observable.fromIterable(result);
            }
        });
    }
}
