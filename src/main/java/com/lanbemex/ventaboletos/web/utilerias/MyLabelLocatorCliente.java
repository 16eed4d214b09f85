package com.lanbemex.ventaboletos.web.utilerias;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;
import org.zkoss.util.resource.LabelLocator;

/**
 * Permite carregar um arquivo separado de traduccion para cada cliente também
 *
 *
 */
public class MyLabelLocatorCliente implements LabelLocator {
	
	private static Logger log = Logger.getLogger(MyLabelLocatorCliente.class);

	/**
	 * Required; the constructor rejects null with IllegalArgumentException.
	 */
	private ServletContext 							 _svlctx;

	private final static String pathTraduccionCliente = "/com/lanbemex/ventaboletos/web/cliente/traduccion/";
	
	public MyLabelLocatorCliente(ServletContext svlctx) {
		if (svlctx == null)
			throw new IllegalArgumentException("null");
		_svlctx = svlctx;
	}

	/**
	 * Metodo para localizar pelo locale
	 *
	 * @param locale
	 * @return URL
	 */
	public URL locate(Locale locale) {

		URL resource	 = null;

		try {
			resource = new ClassPathResource(pathTraduccionCliente + getI3LabelName(locale)).getURL();

			// carga default en caso de error a cargar package especifico de traduccion
			if (resource == null) {
				resource = new ClassPathResource(pathTraduccionCliente + getI3LabelDefault()).getURL();
			}
		} catch (IOException ex) {
			log.error("Error al cargar locale:" + locale);
			try {
				resource = new ClassPathResource(pathTraduccionCliente + getI3LabelDefault()).getURL();
			} catch (MalformedURLException ex1) {
				log.error("Error al cargar la traduccion estandard.", ex1);
			} catch (IOException e) {
				log.error("No fue posible cargar el archivo de traduccion del cliente");
			}
		}
		return resource;
	}


	/**
	 * Metodo para montar el nombre del archivo de traducción
	 *
	 * @param locale
	 * @return String
	 */
	private static final String getI3LabelName(Locale locale) {
		// Uses Locale.toString, e.g. es_MX gives "i3-label_es_MX.label".
		return ("i3-label_"+locale+".label");
	}

	/**
	 * Locate default label package
	 */
	private static final String getI3LabelDefault() {
		return ("i3-label_pt_BR.label");
	}
}
