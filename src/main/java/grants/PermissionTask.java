package grants;

import android.webkit.PermissionRequest;

import app.permission2.RequestMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Told whether the Android permissions a web page's request needs were granted (a Boolean). Kind 1
 * (the one constructed, by PermissionGrantCallback): when granted, the resources are remembered as
 * granted for the origin in the request map and the page's request is granted; otherwise it is
 * denied.
 */
public final class PermissionTask implements Function1 {
    public final int kind;
    public final RequestMap requestMap;
    public final String origin;
    public final String[] resources;
    public final PermissionRequest request;

    public PermissionTask(int kind, RequestMap requestMap, String origin, String[] resources, PermissionRequest request) {
        this.kind = kind;
        this.requestMap = requestMap;
        this.origin = origin;
        this.resources = resources;
        this.request = request;
    }

    @Override
    public Object invoke(Object granted) {
        if (((Boolean) granted).booleanValue()) {
            Set grantedResources = (Set) this.requestMap.entries.get(this.origin);
            if (grantedResources != null) {
                grantedResources.addAll(Arrays.asList(this.resources));
            } else {
                this.requestMap.entries.put(this.origin, new HashSet(Arrays.asList(this.resources)));
            }
            this.request.grant(this.resources);
        } else {
            this.request.deny();
        }
        return Unit.INSTANCE;
    }
}
