/*
 * Starts the web application's Spring context once per JVM for the tests. It copies every
 * context-param from web.xml into a MockServletContext rooted at src/main/webapp, and runs
 * ContextLoaderListener on it. It then runs the FlyWay migrations on the context's dataSource.
 * Later calls return the same context.
 */
package com.lanbemex.ventaboletos;


import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The program's start for the tests, once a JVM: the Spring context that web.xml loads, on the
 * H2 database the build names, with the migrations (the seed data) and the labels that MyAppInit
 * brings in.
 */
public final class ContextoWeb {

	public static final String WEBAPP = "src/main/webapp";

	private static MockServletContext servletContext;
	private static WebApplicationContext context;

	private ContextoWeb() {
	}

	/**
	 * The synchronized null check keeps parallel first callers from building two contexts. Because
	 * context is assigned before the migrations, a failed migration throws but leaves context set,
	 * so later calls return it without retrying.
	 */
	public static synchronized WebApplicationContext iniciar() throws Exception {
		if (context == null) {
			servletContext = new MockServletContext("file:" + WEBAPP, new FileSystemResourceLoader());
			NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(WEBAPP, "WEB-INF/web.xml")).getElementsByTagName("context-param");
			// Each context-param needs param-name and param-value children; item(0) of a missing
			// one is null, and the call on it fails.
			for (int i = 0; i < params.getLength(); i++) {
				Element param = (Element) params.item(i);
				servletContext.addInitParameter(param.getElementsByTagName("param-name").item(0).getTextContent().trim(),
						param.getElementsByTagName("param-value").item(0).getTextContent().trim());
			}
			new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
			context = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);

			// The migrations run after the context exists because they need its dataSource bean.
			FlyWay.getInstance().defineDataSource(context.getBean("dataSource", DataSource.class));
			if (!FlyWay.getInstance().start()) {
				throw new IllegalStateException("migrations failed");
			}
		}
		return context;
	}

	/**
	 * Returns null until iniciar has run.
	 */
	public static MockServletContext getServletContext() {
		return servletContext;
	}
}
