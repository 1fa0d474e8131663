/*
 * Callback run with the user's yes/no answer to a WebView PermissionRequest. On yes, it hands a
 * PermissionTask carrying the request map, origin, resources and request to the
 * PermissionRequester, along with the pending set. On no, it denies the WebView request right
 * away. The fields are captured at construction and used only in invoke.
 */
package app.permission2;

import android.webkit.PermissionRequest;

import grants.PermissionTask;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import web.PermissionRequester;

public final class PermissionGrantCallback implements Function1 {
    public final PermissionRequester handler;
    public final Set pending;
    public final PermissionRequest request;
    public final RequestMap requestMap;
    public final String origin;
    public final String[] resources;

    public PermissionGrantCallback(PermissionRequester handler, HashSet pending, PermissionRequest request, RequestMap requestMap, String origin, String[] resources) {
        this.handler = handler;
        this.pending = pending;
        this.request = request;
        this.requestMap = requestMap;
        this.origin = origin;
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Boolean: a null unboxes with a NullPointerException, and any
        // other type fails the cast.
        boolean boolValue = ((Boolean) o).booleanValue();
        PermissionRequest permissionRequest = this.request;
        if (boolValue) {
            PermissionTask grantTask = new PermissionTask(1, this.requestMap, this.origin, this.resources, permissionRequest);
            this.handler.request(this.pending, grantTask);
        } else {
            permissionRequest.deny();
        }
        // Returns Unit because the Kotlin Function1 contract requires a value even though the
        // callback's caller has nothing to read.
        return Unit.INSTANCE;
    }
}
