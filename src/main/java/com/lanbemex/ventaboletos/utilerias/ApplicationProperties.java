/*
 * A lazily built singleton that loads settings from a classpath properties file, adds missing
 * Custom records to the database, caches the read-only-connection flag and sends log4j output to a
 * ZK textbox. The constructor's order matters: the properties must be loaded before the Custom
 * records are added, because their values come from the file. Later callers read Custom values
 * through getValuefromCustom, which falls back to a default when the record is missing, its value
 * is null or the lookup fails. Beans come from AppContext, so the Spring context must be ready
 * before the first getInstance call.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Custom;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CustomService;
import com.lanbemex.ventaboletos.service.ImagemService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.ClassPathResource;

public class ApplicationProperties {
	private static final Logger log =  Logger.getLogger(ApplicationProperties.class);
	private static ApplicationProperties INSTANCE;
	/**
	 * Filled by readConfiguration and read only when Custom records are added.
	 */
	private static Properties p;
	private final static String PATH_IMAGENES = "/com/lanbemex/ventaboletos/web/cliente/imagenes/";
	private Boolean readOnlyConnection = true;

	private ApplicationProperties() {
		p = new Properties();
		readConfiguration();
		readConfigurationToDatabase();
		readReadOnlyConnection();
		startTextBoxConsoleAppender();
		
	}

	public static ApplicationProperties getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ApplicationProperties();
		return INSTANCE;
	}

	private void readConfiguration() {
		try {
			 // A missing or unreadable file is only logged and leaves p empty, so every Custom
			 // record added afterwards gets the value false.
			 InputStream is = new ClassPathResource( "/com/lanbemex/ventaboletos/web/cliente/conf/application.properties" ).getInputStream();
			 p.load(is);
	         is.close();
		} catch (IOException e) {
			log.error(e);
		}
	}

	public void readConfigurationToDatabase() {
		try {
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService");

			for (CustomEnum customEnum : CustomEnum.values()) {
				
				log.info("Verificando custom="+customEnum.toString());
				
				// Only keys with no existing record are inserted, so stored values are never
				// overwritten; for example, a key with no property, or a blank one, is saved as
				// false.
				if (customService.buscar(customEnum.toString()) == null) {
					Custom custom = new Custom();
					custom.setChave(customEnum.toString());
					custom.setValor((StringUtils.isNotBlank(p.getProperty(customEnum.toString()))
							? p.getProperty(customEnum.toString()) : "false"));
					custom.setSistema(Custom.TIPO_SISTEMA_ADM);
					customService.suscribir(custom);
					log.info("Adicionado custom="+customEnum.toString());
				}
			}

		} catch (Exception e) {
			// Any failure stops the remaining keys from being added and is only logged.
			log.error("", e);
		}
	}

	private String getValuefromCustom(String key, String defaultValue) {
		try {
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService");
			Custom custom = customService.buscar(key);
			if (custom == null)
				return defaultValue;
			String val = custom.getValor();
			return (val == null) ? defaultValue : val;
		} catch (Exception e) {
			log.error("", e);
		}
		return defaultValue;
	}

	/**
	 * Returns -1 when the custom is absent or its value is not a number.
	 */
	public Integer maxSizeNumCorrida() {
		String property = getValuefromCustom(CustomEnum.MAX_SIZE_NUM_CORRIDA.toString(), "-1");
		try {
			return Integer.parseInt(property);
		} catch (NumberFormatException e) {
			log.error("", e);
			return -1;
		}
	}
	
	/**
	 * Enabled only when the stored value is exactly 1; a missing record reads as 0, so it counts
	 * as disabled.
	 */
	public boolean isCustomHabilitado(String key) {
		String property = getValuefromCustom(key, "0");
		return property.equals("1");
	}

	public boolean isCustomHabilitado(String key, String defaultValue) {
		String property = getValuefromCustom(key, defaultValue);
		return property.equals("1");
	}

	/**
	 * Unlike the String overloads, this one compares with true, so a stored 1 reads as false here;
	 * a null defaultValue throws NullPointerException before the lookup.
	 */
	public boolean isCustomHabilitado(String key, Boolean defaultValue) {
		String property = getValuefromCustom(key, defaultValue.toString());
		return property.equals("true");
	}
	
	private InputStream readImagefromCustom(String imagene) throws FileNotFoundException, IOException {
		InputStream inputStream = null;
		try {
			// The caller owns the returned stream; a missing image surfaces as
			// FileNotFoundException.
			inputStream = new ClassPathResource( PATH_IMAGENES+imagene ).getInputStream();
			return inputStream;
		} catch (FileNotFoundException fnfe) {
			throw fnfe;
		}catch (IOException e) {
			throw e;
		} 
	} 
	
	public void loadImageToDatabase(String empresa, boolean isGenerica) {
		try {
			String empresaNome =  isGenerica? "EMPRESA_BACKGROUND_GENERICA" : "EMPRESA_BACKGROUND";
		
			final ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");
			// Each name is stored only once: an existing record under the chosen name is left as
			// it is.
			if(CollectionUtils.isEmpty(imagemService.buscar(empresaNome))){
				// empresa is a file name under PATH_IMAGENES, not the stored image name.
				InputStream in = readImagefromCustom(empresa);
				if (in != null) {
					byte[] targetArray = IOUtils.toByteArray(in);
					
					Imagem entidad = new Imagem ();
					entidad.setImagem(targetArray);
					entidad.setNombImagem(empresaNome);
					
					imagemService.suscribir(entidad);
				}
			}
		} catch (IOException e) {
			// Only IOException is caught; other runtime failures reach the caller.
			log.error("", e);
		} 
	}

	public void singletonImage() {
		final ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		final ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");
		
		Constante constante = constanteService
				.buscarPorNomeConstante("IMAGENE_EMPRESA_GENERICA");
		
		
		// Boolean.valueOf accepts only true, ignoring case, so a missing, blank or other value
		// selects the company-specific background.
		if(constante!=null && StringUtils.isNotBlank(constante.getValorconstante()) && Boolean.valueOf(constante.getValorconstante())){
			Imagem imagemGenerica = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND_GENERICA");
			// The chosen image is kept on the app bean, where Application exposes it to later
			// readers.
			getApplication().setImage(imagemGenerica);
		} else {
			Imagem imagem = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND");
			getApplication().setImage(imagem);
		}
		
	}
	
	private Application getApplication() {
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = (BeanFactory) appContext;

		Application app = (Application) factory.getBean("app");
		return app;
	}

	public void readReadOnlyConnection() {
		final ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		
		Constante constante = constanteService.buscarPorNomeConstante("READ_ONLY_CONNECTION");
		// Resetting to the default first means a later call with a blank constant does not keep an
		// earlier false; any value other than true, ignoring case, gives false.
		readOnlyConnection = true;
		if(constante!=null && StringUtils.isNotBlank(constante.getValorconstante())){
			readOnlyConnection = Boolean.valueOf(constante.getValorconstante());
		}
	}

	public Boolean getReadOnlyConnection() {
		return readOnlyConnection;
	}

	private void startTextBoxConsoleAppender() {
		Logger rootLogger = Logger.getRootLogger();
		// Setting the root level to ERROR limits the textbox to error and fatal events, unless a
		// logger sets its own level.
		rootLogger.setLevel(Level.ERROR);
		PatternLayout layout = new PatternLayout("%d{HH:mm:ss,SSS} %-5p [%c] (%t) %m%n");	

		CustomAreaAppender1X consoleAppender = new CustomAreaAppender1X();
		// CustomAreaAppender1X does not require a layout and builds its own text in the same
		// pattern.
		consoleAppender.setLayout(layout);
		
		rootLogger.addAppender(consoleAppender);
	}
}
