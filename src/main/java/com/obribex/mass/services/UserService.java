/*
 * Declares user create, update, delete and query calls through annotations of the commons rest
 * library. Each method's HTTP verb and endpoint come from its annotation. Arguments marked Body or
 * Param become the request payload or named parameters. The trailing ServiceCallbackWithToast
 * receives the typed result. The interface-level Interceptors annotation lists two request
 * interceptors, and addUser names a third of its own.
 */
package com.obribex.mass.services;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.rest.annotations.Body;
import com.obribex.commons.rest.annotations.Delete;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Interceptor;
import com.obribex.commons.rest.annotations.Interceptors;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.commons.rest.annotations.Post;
import com.obribex.commons.rest.annotations.Put;
import com.obribex.mass.services.interceptors.GloableInterceptorA;
import com.obribex.mass.services.interceptors.GloableInterceptorB;
import com.obribex.mass.services.interceptors.MyCustomInterceptor;
import com.obribex.mass.services.support.User;

import java.util.List;

@Interceptors(
        {
                @Interceptor(GloableInterceptorA.class),
                @Interceptor(GloableInterceptorB.class)
        }
)
public interface UserService {

    @Post("http://localhost:8080/yb-api/user")
    @Interceptor(MyCustomInterceptor.class)
    void addUser(@Body User user, ServiceCallbackWithToast<String> callback);

    @Put("http://localhost:8080/yb-api/user")
    void updateUser(@Body User user, ServiceCallbackWithToast<Boolean> callback);

    // deleteUser sends the id as a parameter named userId rather than as a body.
    @Delete("http://localhost:8080/yb-api/user")
    void deleteUser(@Param(name = "userId") String id, ServiceCallbackWithToast<Boolean> callback);

    @Get("http://localhost:8080/yb-api/user")
    void queryUsers(@Param(name = "name") String name,
                    @Param(name = "hospital", defaultValue = "浙二医院") String hospital,
                    ServiceCallbackWithToast<List<User>> callback);
}
