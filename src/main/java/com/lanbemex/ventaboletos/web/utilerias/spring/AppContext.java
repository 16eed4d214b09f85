package com.lanbemex.ventaboletos.web.utilerias.spring;

import org.springframework.context.ApplicationContext;

/**
 * Guarda el ApplicationContext de Spring, que ApplicationContextProvider pone al iniciar el
 * contexto, para las clases que no son beans (jobs, menus, utilerias).
 */
public class AppContext {

	/**
	 * Null until setApplicationContext runs, so a caller reaching getApplicationContext before
	 * Spring starts gets null.
	 */
	private static ApplicationContext ctx;

	/**
	 * Injected from the class "ApplicationContextProvider" which is automatically loaded during
	 * Spring-Initialization.
	 */
	public static void setApplicationContext(ApplicationContext applicationContext) {
		ctx = applicationContext;
	}

	/**
	 * Get access to the Spring ApplicationContext from everywhere in the application.
	 */
	public static ApplicationContext getApplicationContext() {
		return ctx;
	}
}
