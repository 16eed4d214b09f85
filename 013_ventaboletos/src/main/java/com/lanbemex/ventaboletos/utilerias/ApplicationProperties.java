/*
 * Keeps one shared configuration holder that loads a classpath properties file, copies its values
 * into database-backed custom settings, and reads lookups back from the database with caller
 * defaults as fallback. The constructor's order matters: the file must be loaded before
 * readConfigurationToDatabase copies from it, and readReadOnlyConnection then reads a database
 * constant. Every service bean is fetched from AppContext at call time, so the Spring context must
 * be running before getInstance is first called. The holder also copies a background image from
 * the classpath into the database and gives the chosen one to the app bean.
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
import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.ClassPathResource;

public class ApplicationProperties {
	private static final Logger log = Logger.getLogger(ApplicationProperties.class);
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ApplicationProperties INSTANCE;
	/**
	 * Static, yet replaced by the private constructor; its values are read only when seeding
	 * missing custom rows.
	 */
	private static Properties properties;
	private static final String PATH_IMAGENES = "/com/lanbemex/ventaboletos/web/cliente/imagenes/";
	/**
	 * Stays true when the READ_ONLY_CONNECTION constant is missing or blank.
	 */
	private Boolean readOnlyConnection = Boolean.TRUE;
	
	private ApplicationProperties() {
		properties = new Properties();
		
		readConfiguration();
		
		readConfigurationToDatabase();
		
		readReadOnlyConnection();
	}

	public static ApplicationProperties getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new ApplicationProperties();
		} 
		
		return INSTANCE;
	}

	private void readConfiguration() {
		try {
			InputStream is = new ClassPathResource("/com/lanbemex/ventaboletos/web/cliente/conf/application.properties").getInputStream();
			properties.load(is);
			is.close();
		} catch (IOException e) {
			// A missing or unreadable file is only logged, leaving properties empty, so seeded
			// rows would get null values.
			log.error(e);
		}
	}
	
	/**
	 * For each CustomEnum key with no stored row, inserts a row whose value comes from the
	 * properties file under the same key; existing rows are never overwritten, so repeated runs
	 * are harmless. An exception ends the whole loop and is logged.
	 */
	public void readConfigurationToDatabase(){
		try {
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService");
			for(CustomEnum customEnum: CustomEnum.values()){
				log.info("Verificando custom="+customEnum.toString());
				if (customService.buscar(customEnum.toString()) == null){
					Custom custom = new Custom();
					custom.setChave(customEnum.toString());
					custom.setValor(properties.getProperty(customEnum.toString()));
					custom.setSistema(Custom.TIPO_SISTEMA_ADM);
					customService.suscribir(custom);
					log.info("Adicionado custom="+customEnum.toString());
				}
			}
		}catch(Exception e){
			log.error("", e);
		}
	}
	
	/**
	 * Returns the stored value, or defaultValue when the row is absent, its value is null, or the
	 * lookup throws.
	 */
	private String getValuefromCustom(String key, String defaultValue){
		try {
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService");
			
			Custom custom = customService.buscar(key);
			if (custom == null)	{
				return defaultValue;
			}
			String val = custom.getValor();
			return val == null ? defaultValue : val;
		}catch(Exception e){
			log.error("", e);
			return defaultValue;
		}
	}
	
	/**
	 * A missing row gives -1; a stored non-numeric value makes parseInt throw
	 * NumberFormatException to the caller.
	 */
	public Integer maxSizeNumCorrida(){
		String property = getValuefromCustom(CustomEnum.MAX_SIZE_NUM_CORRIDA.toString(), "-1");
		return Integer.parseInt(property);
	} 
	
	/**
	 * Only the exact string "1" counts as enabled; a missing row falls back to "0".
	 */
	public boolean isCustomHabilitado(String key){
		String property = getValuefromCustom(key, "0");	
		return property.equals("1");
	}
	
	public boolean isCustomHabilitado(String key, String defaultValue){
		String property = getValuefromCustom(key, defaultValue);	
		return property.equals("1");
	}
	
	/**
	 * This overload compares against "true", so a stored "1" reads as false here; a missing row
	 * uses defaultValue.toString(), e.g. Boolean.TRUE gives "true" and so true.
	 */
	public boolean isCustomHabilitado(String key, Boolean defaultValue){
		String property = getValuefromCustom(key, defaultValue.toString());	
		return property.equals("true");
	}
	
	/**
	 * A missing file reaches the caller as FileNotFoundException rather than a null stream.
	 */
	private InputStream readImagefromCustom(String imagene) throws FileNotFoundException, IOException{
		InputStream inputStream = null;
		try{
			inputStream = new ClassPathResource(PATH_IMAGENES+imagene).getInputStream();
		}catch(FileNotFoundException fnfe){
			throw fnfe;
	
		}catch(IOException e){
			throw e;
		}		
		
		return inputStream;
	}
	
	/**
	 * Here empresa is a file name under PATH_IMAGENES. The image is stored only when no row with
	 * the chosen name exists, so repeated calls insert once; a read failure is logged and nothing
	 * is saved.
	 */
	public void loadImageToDatabase(String empresa, boolean isGenerica){
		try {
			String empresaNome = isGenerica ? "EMPRESA_BACKGROUND_GENERICA" : "EMPRESA_BACKGROUND";
			ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");
			
	 		if(CollectionUtils.isEmpty(imagemService.buscar(empresaNome))){
	 			InputStream in = readImagefromCustom(empresa);
	 			if(in != null){
	 				byte[] targetArray = IOUtils.toByteArray(in);
	 				Imagem entidad = new Imagem();
	 				entidad.setImagem(targetArray);
	 				entidad.setNombImagem(empresaNome);
	 				imagemService.suscribir(entidad);
	 			}
	 		}
		} catch (IOException e) {
			log.error("", e);
		}
	}
	
	public void singletonImage(){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");
		
		//  verifico si és para colocar imagen generica
		Constante constante = constanteService.buscarPorNomeConstante("IMAGENE_EMPRESA_GENERICA"); 
		
		
		// Boolean.valueOf ignores case, so "TRUE" also selects the generic image, while text such
		// as "yes" takes the else branch.
		if(constante != null && StringUtils.isNotBlank(constante.getValorconstante()) && Boolean.valueOf(constante.getValorconstante()) == true){
			// abre la imagem genérica
			Imagem imagemGenerica = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND_GENERICA");
			getApplication().setImage(imagemGenerica);
		}
		else{
			Imagem imagem = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND");
			getApplication().setImage(imagem);
		}
	}
	
	/**
	 * Looked up on each call, so it returns whatever "app" bean the context holds now.
	 */
	private Application getApplication(){
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = (BeanFactory) appContext;
		Application app = (Application) factory.getBean("app");
		return app;					
	}
	
	public void readReadOnlyConnection(){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		
		Constante constante = constanteService.buscarPorNomeConstante("READ_ONLY_CONNECTION");
		// Reset first so a later call with the constant removed returns to true instead of keeping
		// an earlier false.
		readOnlyConnection = Boolean.TRUE;
		if(constante != null && StringUtils.isNotBlank(constante.getValorconstante()))
			readOnlyConnection = Boolean.valueOf(constante.getValorconstante());
	}
	
	public Boolean getReadOnlyConnection() {
		return readOnlyConnection;
	}
	
}
