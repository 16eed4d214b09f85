/*
 * Spring calls setApplicationContext on this bean because it implements ApplicationContextAware,
 * and the context is handed to AppContext, which the REST resources later read through
 * AppContext.getApplicationContext().
 */
package com.lanbemex.ventaboletos.web.utilerias.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextProvider implements ApplicationContextAware {

    /**
     *
     * Initialize our static context with
     * our ApplicationContext injected by spring
     *
     */
    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        AppContext.setApplicationContext(ctx);
    }

}
