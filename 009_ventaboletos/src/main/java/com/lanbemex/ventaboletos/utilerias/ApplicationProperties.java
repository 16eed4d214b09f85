/*
 * Lazily created singleton that, on its first access, loads application.properties from the
 * classpath and inserts any CustomEnum key missing from the database. It also reads the
 * READ_ONLY_CONNECTION constant and attaches a log appender to the log4j2 root logger. Afterwards
 * its methods read flags from Custom records, load a background image into the database if absent,
 * and choose which image to set on the "app" bean. Every database access looks up a Spring bean
 * through AppContext at call time, so a Spring context must exist before the first getInstance
 * call.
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
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.ClassPathResource;

public class ApplicationProperties {
	/**
	 * Instance of the log4j log
	 */
	private static final Logger log = Logger.getLogger(ApplicationProperties.class);
	/**
	 * lazy instance for singleton pattern
	 */
	private static ApplicationProperties INSTANCE;
	/**
	 * Properties with just one instance
	 */
	private static Properties propriedades;

	/**
	 * Classpath folder that image names passed to readImagefromCustom are appended to.
	 */
	private static final String PATH_IMAGENES = "/com/lanbemex/ventaboletos/web/cliente/imagenes/";
	
	/**
	 * Defaults to TRUE until readReadOnlyConnection has read the constant.
	 */
	private Boolean readOnlyConnection = Boolean.TRUE;
	
	/**
	 * The properties must load first, because readConfigurationToDatabase takes the initial value
	 * of each missing custom from them.
	 */
	private ApplicationProperties() {
		propriedades = new Properties();

		//ler
		readConfiguration();
		
		//Ler customs e colocar no banco os que faltarem
		readConfigurationToDatabase();
		
		readReadOnlyConnection();
		
		startTextBoxConsoleAppender();
	}
	
	/**
	 * The first call runs the whole constructor, including the database reads and inserts.
	 */
	public static ApplicationProperties getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ApplicationProperties();
		return INSTANCE;
	}
	
	/**
	 * Read application.properties
	 */
	private void readConfiguration() {
		InputStream is;
		try {
			//Buscar arquivo no caminho
			String paht = "/com/lanbemex/ventaboletos/web/cliente/conf/application.properties";
			is = new ClassPathResource(paht).getInputStream();
	
			// carregando o arquivo properties em um Properties		
			propriedades.load(is);
	
			// fechar capturando e logando possível excessao
			is.close();
		}
		catch (IOException e) {
			log.error(e);
		}
	}
	
	/**
	 * Colocar custom faltantes
	 */
	public void readConfigurationToDatabase() {
		try{
			// Any exception, such as a missing bean or a failed insert, is logged and stops the
			// seeding of the remaining keys.
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService"); 
			//INICIO - CUSTOM
			CustomEnum[] customs = CustomEnum.values();	
			for (CustomEnum customEnum : customs) {
				
				log.info("Verificando custom=" + customEnum.toString());
				//Verificar se existe
				if(customService.buscar(customEnum.toString()) == null){
					//Adicionar se não existir
					Custom custom = new Custom();
					custom.setChave(customEnum.toString());
					// Example: a key that is absent or blank in application.properties is stored
					// as "false"; otherwise the file's value is stored.
					custom.setValor((StringUtils.isNotBlank(propriedades.getProperty(customEnum.toString()))) ? propriedades.getProperty(customEnum.toString()) : "false");
					custom.setSistema(Custom.TIPO_SISTEMA_ADM);
					// Only missing keys are inserted, so values already in the database are never
					// overwritten from the file.
					customService.suscribir(custom);
					log.info("Adicionado custom=" + customEnum.toString());
				}
			}
			//FIM - CUSTOM
		}
		catch (Exception e) {
			log.error("", e);
		}
	}

	//INICIO - CUSTOM 
	/**
	 * Obter custom pela chave. Se nao encontrar, retorna o default value 
	 * @param key Nome
	 * @param defaultValue Valor padrão
	 * @return
	 */
	private String getValuefromCustom(String key, String defaultValue) {
		// Returns defaultValue when the bean lookup or query throws, the record is missing, or its
		// value is null; an empty stored value is returned as is.
		try{
			CustomService customService = (CustomService) AppContext.getApplicationContext().getBean("customService");
			Custom custom = customService.buscar(key);
			if(custom == null) return defaultValue;
			
			String val = custom.getValor();
			return val == null ? defaultValue : val;
		}
		catch (Exception e) {
			log.error("", e);
		}
		return defaultValue; 
	}
	
	public Integer maxSizeNumCorrida() {
		
		String property = getValuefromCustom(CustomEnum.MAX_SIZE_NUM_CORRIDA.toString(),"-1");
		
		// A non-numeric stored value falls back to the default of -1.
		try {
			// Example: a stored "abc" throws NumberFormatException and yields -1.
			return Integer.parseInt(property);
		} catch (NumberFormatException e) {
			log.error("", e);
			return -1;
		}
	}
	
	public boolean isCustomHabilitado(String key) {
		String property = getValuefromCustom(key, "0");
		// Only the exact string "1" counts as enabled; "true" or " 1" do not.
		return property.equals("1") ? true : false;
	}
	
	public boolean isCustomHabilitado(String key, String defaultValue) {
		String property = getValuefromCustom(key, defaultValue);
		return property.equals("1") ? true : false;
	}
	
	public boolean isCustomHabilitado(String key, Boolean defaultValue) {
		String property = getValuefromCustom(key, defaultValue.toString());
		// This overload compares against "true", so a stored "1" reads as disabled here.
		// defaultValue must be non-null because toString is called on it.
		return property.equals("true") ? true : false;
	}
	//FIM - CUSTOM
	
	//INICIO - IMAGEM
	private InputStream readImagefromCustom(String imagene) throws FileNotFoundException, IOException {
		InputStream inputStream = null;
		try {
			// A missing resource surfaces as FileNotFoundException or IOException rather than a
			// null stream.
			inputStream = new ClassPathResource(PATH_IMAGENES + imagene).getInputStream();
			return inputStream;
		} catch (FileNotFoundException fnfe) {
			throw fnfe;
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Colocar se não existir
	 * @param empresa Nome imagem original
	 * @param isGenerica Se é image generica
	 */
	public void loadImageToDatabase(String empresa, boolean isGenerica) {
		try{
			String empresaNome = isGenerica ? "EMPRESA_BACKGROUND_GENERICA" : "EMPRESA_BACKGROUND"; 

			ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");

			//Adicionar a empresa background se ela não existir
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
		}
		catch (IOException e) {
			log.error("", e);
		}
	}

	/**
	 * Colocar imagem no singleton
	 */
	public void singletonImage(){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService"); 
		ImagemService imagemService = (ImagemService) AppContext.getApplicationContext().getBean("imagemService");
		
		//Buscar se tem flag para verificar imagem
		Constante constante = constanteService.buscarPorNomeConstante("IMAGENE_EMPRESA_GENERICA");
		// The generic image is used only when the constant exists, is non-blank and
		// Boolean.valueOf reads it as true, which is case-insensitive "true". Any other value,
		// such as "1", selects EMPRESA_BACKGROUND.
		if(constante == null || StringUtils.isBlank(constante.getValorconstante()) ||!Boolean.valueOf(constante.getValorconstante())){
			
			Imagem imagem = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND");
			getApplication().setImage(imagem);
		} else {

			Imagem imagemGenerica = imagemService.buscarPorNomeImagem("EMPRESA_BACKGROUND_GENERICA");
			getApplication().setImage(imagemGenerica);
		}
	}
	
	/**
	 * Get application singleton
	 * @return
	 */
	private Application getApplication() {
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = (BeanFactory) appContext; 
		// The "app" bean is fetched from the context on every call rather than cached.
		Application app= (Application) factory.getBean("app");
		return app;
	}
	//FIM - IMAGEM
	//INICIO - CONECTAR REPLICA
	public void readReadOnlyConnection(){
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService"); 
		
		//Buscar se tem flag para usar conexao somente leitura
		Constante constante = constanteService.buscarPorNomeConstante("READ_ONLY_CONNECTION");
		
		// Resetting to TRUE on each call means a removed or blank constant restores the default.
		// Any non-blank value other than case-insensitive "true" turns it off.
		readOnlyConnection = Boolean.TRUE;
		if(constante != null && StringUtils.isNotBlank(constante.getValorconstante()))
				readOnlyConnection = Boolean.valueOf(constante.getValorconstante());
	}
	
	public Boolean getReadOnlyConnection(){
		return readOnlyConnection;
	}
	//FIM - CONECTAR REPLICA
	private void startTextBoxConsoleAppender(){
		PatternLayout.Builder layoutbuilder = PatternLayout.newBuilder();
		// Example line: "14:03:22.517 [main] INFO  com.x.Y - message", with the level padded to
		// five characters and the logger name abbreviated to fit 36 characters.
		layoutbuilder.withPattern("%d{HH:mm:ss.SSS} [%t] %-5level %logger{36} - %msg%n");

		CustomAreaAppender appender  =new CustomAreaAppender("CONSOLE",null,layoutbuilder.build(),false,null);

		org.apache.logging.log4j.core.Logger logger1 =(org.apache.logging.log4j.core.Logger) LogManager.getRootLogger();
		logger1.atLevel(Level.ALL);
		// The appender is started before it is added, so it is ready as soon as the root logger
		// sends it events; the singleton constructor runs this once.
		appender.start();
		logger1.addAppender(appender);
		
	}
}
