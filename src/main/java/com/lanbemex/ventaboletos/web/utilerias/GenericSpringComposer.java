/*
 * ZK composer that fills subclass fields marked @Resource with beans from the web application's
 * Spring context. The servlet context is looked up after composing and again on activation. Each
 * time, wireBeans sets every annotated field by bean name.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.lang.reflect.Field;

import javax.annotation.Resource;
import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.util.GenericForwardComposer;

public class GenericSpringComposer extends GenericForwardComposer {

	private static final long serialVersionUID = -8554216461300908912L;

	/**
	 * Transient, so it is null after the session is deserialized; didActivate fetches it again
	 * before wiring.
	 */
	private transient ServletContext servletContext = null;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		servletContext = (ServletContext) comp.getDesktop().getWebApp().getNativeContext();

		wireBeans();
	}

	@Override
	public void didActivate(Component component) {
		System.out.println("jfjfjfjfjfjf");

		super.didActivate(component);
		servletContext = (ServletContext) component.getDesktop().getWebApp().getNativeContext();
		try {
			wireBeans();
		} catch (IllegalArgumentException e) {
			// Wiring failures on activation are printed and not rethrown, so the composer stays
			// active with fields possibly unset.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	// Injeta nos campos anotados com @Resource os beans do contexto Spring
	private void wireBeans() throws IllegalArgumentException, IllegalAccessException {
		System.out.println("dffff wireBeans");
		WebApplicationContext webApplicationContext = WebApplicationContextUtils.getWebApplicationContext(servletContext);

		// getDeclaredFields on the runtime class sees only fields declared by the concrete
		// subclass, not inherited ones.
		Field[] fields = getClass().getDeclaredFields();

		for (Field f : fields) {
			System.out.println("asdfasdfa " + f.getName());
			Resource annotation = f.getAnnotation(Resource.class);
			if (annotation != null) {
				f.setAccessible(true);

				Object bean = webApplicationContext.getBean(annotation.name());
				f.set(this, bean);
			}
		}

	}
}
