/*
 * Resolves the ZK label file for a requested locale from the web application's /WEB-INF folder.
 * locate first tries a file named after the full locale. If that resource is absent, it tries a
 * per-language regional default for Spanish, Portuguese, English or French, and finally the
 * Brazilian Portuguese file for every other case. A malformed path is logged and also answered
 * with the Brazilian Portuguese file.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.LabelLocator;

public class MyLabelLocatorGeneral implements LabelLocator {

	private static Logger log = Logger.getLogger(MyLabelLocatorGeneral.class);

	/**
	 * Context that every lookup reads resources from; the constructor rejects null, so locate
	 * never has to check it.
	 */
	private ServletContext _svlctx;

	private static final Locale localeEspanhol = new Locale("es");
	private static final Locale localePortugues = new Locale("pt");
	private static final Locale localeFrances = Locale.FRENCH;
	private static final Locale localeIngles = Locale.ENGLISH;

	public MyLabelLocatorGeneral(ServletContext ctx) {
		if (ctx == null)
			throw new IllegalArgumentException("null");
		_svlctx = ctx;
	}

	public URL locate(Locale locale) {
		URL resource = null;
		try {
			// The full locale text is used, so es_AR looks for i3-label_es_AR.label before any
			// fallback below.
			resource = _svlctx.getResource("/WEB-INF/" + getI3LabelName(locale));
			// Each language check runs only while nothing has been found, so at most one regional
			// default replaces the missing file; es_AR falls back to i3-label_es_MX.label.
			if (locale != null && locale.getLanguage().equals(localeEspanhol.getLanguage()) && resource == null)
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelEspanholDefault());
			if (locale != null && locale.getLanguage().equals(localePortugues.getLanguage()) && resource == null)
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelPortuguesDefault());
			if (locale != null && locale.getLanguage().equals(localeIngles.getLanguage()) && resource == null)
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelInglesDefault());
			if(locale != null && locale.getLanguage().equals(localeFrances.getLanguage()) && resource == null)
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelFrancesDefault());
			// Catches locales with no language fallback, and a null locale, whose file name is
			// built as i3-label_null.label.
			if (resource == null)
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelPortuguesDefault());
		} catch (MalformedURLException ex) {
			log.error("Error al cargar locale:" + locale, ex);
			try {
				resource = _svlctx.getResource("/WEB-INF/" + getI3LabelPortuguesDefault());
			} catch (MalformedURLException e) {
				log.error("Error al cargar la traduccion estandard.", e);
				// Without even the default file there is no label source, so the failure is raised
				// unchecked.
				throw new RuntimeException(e);
			}
		}
		return resource;
	}

	private static final String getI3LabelName(Locale locale) {
		return "i3-label_" + locale + ".label";
	}

	private static final String getI3LabelPortuguesDefault() {
		return "i3-label_pt_BR.label";
	}

	private static final String getI3LabelEspanholDefault() {
		return "i3-label_es_MX.label";
	}

	private static final String getI3LabelInglesDefault() {
		return "i3-label_en.label";
	}
	
	private static final String getI3LabelFrancesDefault() {
		return "i3-label_fr_FR.label";
	}
}
