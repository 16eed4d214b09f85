/*
 * Builds and keeps one process-wide configuration for the ticket sales point. On first
 * construction it settles the custom (client variant) and the per-user folder, sometimes by
 * sending HTTP requests to a host read from configPuntoVenta.xml. It then loads
 * aplicacion.properties from the classpath and merges in client properties, taken either from a
 * cliente.properties resource or from Custom. From these it fills a ConfigPuntoVenta with print
 * destinations and flags. Most later getters read appProperties with string defaults, so they
 * depend on construction having completed. The class also migrates an old "sco" folder, counts
 * terminals through terminalMultiplo.txt and deletes old log files.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.LogFileFilter;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.seguridad.EmpresaEcf;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import solsatec.RequisicionHttpToXML;

/**
 * Only one instance exists per class loader. Whichever getInstancia overload runs first decides
 * whether an EmpresaEcf or a fixed system folder shapes the configuration; arguments passed to
 * later calls are ignored.
 */
public class AplicacionVenta {
	private static final Logger log = LoggerFactory.getLogger(AplicacionVenta.class);
	private static AplicacionVenta INSTANCIA;
	/**
	 * Folder name under user.home. It starts as "sco" and may be replaced by EmpresaEcf.getScoDir
	 * or by the subDirectory.configuraciones property. getAppDirectory, the terminal file methods
	 * and renomearPastaSCO all read it.
	 */
	private String subDirectory = "sco";
	/**
	 * Client variant name, null until it is set from EmpresaEcf or from the server, or given the
	 * "sco_guana" fallback. It also selects the classpath package for properties and images.
	 */
	private String custom = null;
	/**
	 * Created by carregarCustom, then extended by cargarProperties with every client entry except
	 * MODCLI_ keys. Every getPropertie call reads this object.
	 */
	private Properties appProperties = null;
	private Properties tablasProperties = null;
	private ConfigPuntoVenta miConfigPV;
	/**
	 * When set, getAppDirectory returns its absolute path instead of user.home plus subDirectory,
	 * and getHostServidor looks for its XML there.
	 */
	private File carpetaSistema = null;
	private EmpresaEcf empresaEcf;
	private Boolean validaTerminalMultiplo;
	private Integer qtdTerminais;
	private Boolean validaImpressaoFiscal;
	/**
	 * Milliseconds added to the local clock by getDataHoraServidorCache. It is only set from
	 * outside through the setter.
	 */
	private long diferencaHoraClienteDB;
	private boolean envioPAFOK = true;
	private boolean imprimePassagem = true;

	/**
	 * Shared map handed out by getCache; no code in this class reads or writes its entries.
	 */
	private Map<String, Object> cache = new HashMap<>(0);

	/**
	 * Creates the instance lazily, with neither an EmpresaEcf nor a system folder. If the
	 * constructor throws, INSTANCIA stays null and the next call tries again.
	 */
	public static AplicacionVenta getInstancia() {

		if (INSTANCIA == null)
			INSTANCIA = new AplicacionVenta();
		return INSTANCIA;
	}

	/**
	 * The EmpresaEcf is used only if no instance exists yet; otherwise it is ignored and the
	 * existing instance is returned.
	 */
	public static AplicacionVenta getInstancia(EmpresaEcf empresaEcf) {

		if (INSTANCIA == null)
			INSTANCIA = new AplicacionVenta(empresaEcf);
		return INSTANCIA;
	}

	/**
	 * The folder is used only if no instance exists yet; otherwise it is ignored and the existing
	 * instance is returned.
	 */
	public static AplicacionVenta getInstancia(File carpetaSistema) {

		if (INSTANCIA == null)
			INSTANCIA = new AplicacionVenta(carpetaSistema);
		return INSTANCIA;
	}

	/**
	 * Any exception from configuraPuntoVenta is logged and rethrown unchecked, so a failed load
	 * leaves no instance behind.
	 */
	private AplicacionVenta() {
		log.debug("Carga Aplicacion");
		try {
			configuraPuntoVenta();
		} catch (Exception e) {
			log.error("Error en la carga de la aplication", e);
			throw new RuntimeException("Error en la carga de la aplication", e);
		}
	}

	private AplicacionVenta(EmpresaEcf empresaEcf) {
		log.debug("Carga Aplicacion");
		try {
			// Must be set before configuraPuntoVenta, which reads its scoDir, scoCustom and,
			// through getGrupoId, its group.
			this.empresaEcf = empresaEcf;
			configuraPuntoVenta();
		} catch (Exception e) {
			log.error("Error en la carga de la aplication", e);
			throw new RuntimeException("Error en la carga de la aplication", e);
		}
	}

	private AplicacionVenta(File carpetaSistema) {
		log.debug("Carga Aplicacion");
		try {
			// Set first so that getAppDirectory, which getHostServidor calls during configuration,
			// already points at this folder.
			this.carpetaSistema = carpetaSistema;
			configuraPuntoVenta();
		} catch (Exception e) {
			log.error("Error en la carga de la aplication", e);
			throw new RuntimeException("Error en la carga de la aplication", e);
		}
	}
	
	/**
	 * Order matters here. custom and subDirectory are settled first, because carregarCustom picks
	 * its package from custom and the folder and file steps use subDirectory. cargarProperties
	 * must then run before any of the property-driven settings below.
	 */
	private void configuraPuntoVenta(){
		boolean possuiCustom = false;
		// The branch runs when the version resource exists or when no base cliente.properties
		// package is found. custom is still null at this point, so only the base package counts;
		// with neither condition met, custom stays null.
		if (isPossuiCustomEmpresas() || !isPossuiCustomEmpresa()) { // quando não possui pacote dentro do cliente não tem dir na empresaECF, por tanto não deve ser chado
			possuiCustom = true;
			if (empresaEcf != null && empresaEcf.getScoDir() != null){
				subDirectory = empresaEcf.getScoDir();
			}
			// With a version resource, a custom supplied by EmpresaEcf is pushed to the server;
			// otherwise the current custom is fetched from the server. Server failures are only
			// logged.
			if (isPossuiCustomEmpresas()) {
				if (empresaEcf != null && empresaEcf.getScoCustom() != null){
					custom = empresaEcf.getScoCustom();
					try {
						cambiarCustom(custom);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}else{
					try {
						cargarCustom();
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
				// Covers the case where no host was found or the server gave no usable answer.
				if (custom == null)
					custom = "sco_guana";
			} else {
				if (empresaEcf != null && empresaEcf.getScoCustom() != null){
					custom = empresaEcf.getScoCustom();
				}
				// The default name is only sent to the server. The custom field itself stays null
				// when EmpresaEcf supplies none.
				String empresaCustom = custom;
				if (empresaCustom == null)
					empresaCustom = "sco_guana";
				try {
					cambiarCustom(empresaCustom);
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
			}
		}
		// Loads aplicacion.properties from the package chosen by the now-final custom.
		carregarCustom();
		// Without a scoDir from EmpresaEcf, the folder name comes from the
		// subDirectory.configuraciones property just loaded, and defaults to "sco".
		if (!possuiCustom || empresaEcf == null || empresaEcf.getScoDir() == null){
			subDirectory = getSubDirectory();
		}

		renomearPastaSCO();
		cargarProperties();
		// Runs after cargarProperties because it checks a Cliente module that is granted there.
		excluiArquivosLogAntigos();
		miConfigPV = new ConfigPuntoVenta();
		miConfigPV.setMiAppDirectory(getAppDirectory());
		// This property must be present. A value starting with "/" has every slash replaced by the
		// platform separator, so "/configPuntoVenta.xml" becomes "\configPuntoVenta.xml" on
		// Windows. The printer path below also accepts null.
		String configPuntoVenta = getPropertie("Diretorio.ArchivoConfigPuntoVenta");
		configPuntoVenta = configPuntoVenta.startsWith("/") ? configPuntoVenta.replace("/", File.separator)
				: configPuntoVenta;
		miConfigPV.setConfigPuntoVenta(configPuntoVenta);
		String configImpressora = getPropertie("Diretorio.ArchivoConfigImpresoras");
		configImpressora = configImpressora != null && configImpressora.startsWith("/")
				? configImpressora.replace("/", File.separator)
				: configImpressora;
		miConfigPV.setConfigImpresoras(configImpressora);
		// Runs only after subDirectory is final, because it locates terminalMultiplo.txt with it.
		validaExecucaoMultiplosTerminais();

		// destinoReporteCorte
		String destinoReporteCorte = getPropertie("destinoReporteCorte", "IMPRESORA");
		// The comparison ignores case. Any value other than IMPRESORA, for example "pantalla" or a
		// typo, selects PANTALLA.
		if (destinoReporteCorte.toUpperCase().equals("IMPRESORA")) {
			miConfigPV.setDestinoReporteCorte(DestinoImpresion.IMPRESORA);
		} else {
			miConfigPV.setDestinoReporteCorte(DestinoImpresion.PANTALLA);
		}

		// destinoReporteVenta
		String destinoReporteVenta = getPropertie("destinoReporteVenta", "IMPRESORA");
		if (destinoReporteVenta.toUpperCase().equals("IMPRESORA")) {
			miConfigPV.setDestinoReporteVenta(DestinoImpresion.IMPRESORA);
		} else {
			miConfigPV.setDestinoReporteVenta(DestinoImpresion.PANTALLA);
		}

		// getModelReporteArqueoyCorte
		String modeloReporteArqueoyCorte = getPropertie("trataReexpedicion", "true");
		if (modeloReporteArqueoyCorte.toUpperCase().equals("TRUE")) {
			miConfigPV.setReporteArqueoyCorteTrataReexpedicion(true);
		} else {
			miConfigPV.setReporteArqueoyCorteTrataReexpedicion(false);
		}

		// imprimeTicketCambiario
		String imprimeTicketCambiario = getPropertie("imprimeTicketCambiario", "false");
		// This and the following flags default to false; only "true", in any case, turns one on.
		if (imprimeTicketCambiario.toUpperCase().equals("TRUE")) {
			miConfigPV.setImprimeTicketCambiario(true);
		} else {
			miConfigPV.setImprimeTicketCambiario(false);
		}

		// permiteImpresoraRed
		String permiteImpresoraRed = getPropertie("permiteImpresoraRed", "false");
		if (permiteImpresoraRed.toUpperCase().equals("TRUE")) {
			miConfigPV.setPermiteImpresoraRed(true);
		} else {
			miConfigPV.setPermiteImpresoraRed(false);
		}

		// imprimirReciboEventoExtra
		String imprimirReciboEventoExtra = getPropertie("imprimirReciboEventoExtra", "false");
		if (imprimirReciboEventoExtra.toUpperCase().equals("TRUE")) {
			miConfigPV.setImprimirReciboEventoExtra(true);
		} else {
			miConfigPV.setImprimirReciboEventoExtra(false);
		}

		// imprimirReciboAjusteEventoExtra
		String imprimirReciboAjusteEventoExtra = getPropertie("imprimirReciboAjusteEventoExtra", "false");
		if (imprimirReciboAjusteEventoExtra.toUpperCase().equals("TRUE")) {
			miConfigPV.setImprimirReciboAjusteEventoExtra(true);
		} else {
			miConfigPV.setImprimirReciboAjusteEventoExtra(false);
		}

		/*
		 * clienteProducto - tipos (LANBEMEX, TRANSPAIS)
		 */

		String clienteProducto = getPropertie("clienteProducto", "LANBEMEX");
		// Unlike the flags above, this match is case sensitive, and unknown values fall back to
		// LANBEMEX.
		if (clienteProducto.equals("LANBEMEX")) {
			miConfigPV.setClienteProducto(ClienteProducto.LANBEMEX);
		} else if (clienteProducto.equals("TRANSPAIS")) {
			miConfigPV.setClienteProducto(ClienteProducto.TRANSPAIS);
		} else {
			miConfigPV.setClienteProducto(ClienteProducto.LANBEMEX);
		}

		// Same rule: default false, case-insensitive "true".
		String centroTelefonicoOcupaSDos = getPropertie("centroTelefonicoOcupaSDos", "false");
		if (centroTelefonicoOcupaSDos.toUpperCase().equals("TRUE")) {
			miConfigPV.setCentroTelefonicoOcupaSDos(true);
		} else {
			miConfigPV.setCentroTelefonicoOcupaSDos(false);
		}
		
		miConfigPV.setLeyendaExtraviado(getPropertie("leyendaExtraviado", "EXTRAVIADO"));
	}

	/*
	 * Carga o custom a partir da aplication.properties do CUSTOM pareciso com
	 * o da RAZ.
	 */
	private void carregarCustom() {
		// The resource path comes from getCaminhoConfiguracion, so custom must already hold its
		// final value.
		String raizPacote = getCaminhoConfiguracion();
		try {
			log.info("[CUSTOM] Carregando...");
			appProperties = new Properties();
			// A missing resource gives a null stream. Properties.load then throws a
			// NullPointerException, which reaches the catch block like any other failure.
			InputStream appStream = getClass().getResourceAsStream(raizPacote + "aplicacion.properties");
			appProperties.load(appStream);
			log.info("[CUSTOM] Carregado.");
		} catch (Exception e) {
			// The fallback keeps the empty appProperties created above. It fills in only the three
			// file paths and, when EmpresaEcf gives one, the folder name.
			if (getEmpresaEcf() != null && StringUtils.isNotBlank(getEmpresaEcf().getScoDir()))
				appProperties.put("subDirectory.configuraciones", getEmpresaEcf().getScoDir());

			appProperties.put("Diretorio.ArchivoConfigPuntoVenta", File.separator + "configPuntoVenta.xml");
			appProperties.put("Diretorio.ArchivoConfigImpresoras", File.separator + "configuracionesExtras.xml");
			appProperties.put("Diretorio.ArchivoConfigPuntoVentaKiosco", File.separator + "configPuntoVentaKiosko.xml");
			log.info("[CUSTOM] Erro ao carregar. Assumindo configuração padrão. (Erro: " + e.getMessage() + ")");
		}
	}
	
	/**
	 * tablas.properties goes into its own Properties object. Client entries are merged into
	 * appProperties and override keys with the same name.
	 */
	private void cargarProperties() {
		try {
			tablasProperties = new Properties();
			InputStream tablasStream = this.getClass().getResourceAsStream(
					"/com/lanbemex/ventaboletos/utilerias/configuracion/tablas.properties");
			// A missing tablas.properties yields a NullPointerException, which is not an
			// IOException, so it passes through here to the constructor.
			tablasProperties.load(tablasStream);
			
			Properties clienteProperties = buscarConfiguracoes();
			// Permissions are cleared first, so only modules granted by this load stay active.
			Cliente.getInstance().borrarPermisos();
			for (Map.Entry<Object, Object> entry : clienteProperties.entrySet()) {
				String key = (String) entry.getKey();
				// Values are trimmed, so "true " still parses as true.
				String value = ((String) entry.getValue()).trim();

				// Example: MODCLI_Foo=true grants module Foo, while MODCLI_Foo=false grants
				// nothing. In both cases, unlike other keys, the entry is not copied into
				// appProperties.
				if (key.startsWith("MODCLI_")) {
					if (Boolean.valueOf(value))
						Cliente.getInstance().addModulo(key.replace("MODCLI_", ""));
				} else
					appProperties.put(key, value);
			}
		} catch (IOException e) {
			log.error("Error en la carga de properties", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * If a cliente.properties package is on the classpath, it is read from the custom package when
	 * one exists, else from the base package. Otherwise Custom loads the settings for the current
	 * custom from the server host.
	 */
	private Properties buscarConfiguracoes() {
		Properties clienteProperties = new Properties();
		// quando não possui pacote dentro do cliente não tem dir na
		// empresaECF, por tanto não deve ser chamado
		if (isPossuiCustomEmpresa()) {
			log.info("Carregando as configurações específicas por cliente");
			String raizPacote = getCaminhoConfiguracion();
			log.info("Pacote configurações: {}", raizPacote);
			log.info("Buscando custom no caminho: {}", raizPacote);
			if (isPossuiPacoteEspecifico(custom))
				log.info("Custom: {}", custom);
			// Same path as carregarCustom used, so both files come from the same package.
			InputStream clienteStream = getClass().getResourceAsStream(raizPacote + "cliente.properties");
			try {
				clienteProperties.load(clienteStream);
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
		} else {
			// host is null when configPuntoVenta.xml cannot be read, and it is passed to Custom as
			// is.
			final String host = getHostServidor();
			log.info("Carregando as configurações específicas");
			log.info("Host configurações: {}", host);
			log.info("Buscando custom via banco.");
			Custom.getInstance().carregarConfiguracoes(host, custom);
			Custom.getInstance().validaProperties();
			clienteProperties = Custom.getInstance().getClienteProperties();

		}
		
		return clienteProperties;
	}

	/**
	 * For example, with custom "abc" and a package for it, this gives
	 * "/com/lanbemex/ventaboletos/abc/configuracion/". Otherwise it gives
	 * "/com/lanbemex/ventaboletos/configuracion/".
	 */
	private String getCaminhoConfiguracion() {
		StringBuilder raizPacote = new StringBuilder("/com/lanbemex/ventaboletos/");
		if (isPossuiPacoteEspecifico(custom))
			raizPacote.append(custom).append("/");
		raizPacote.append("configuracion").append("/");
		return raizPacote.toString();
	}

	/**
	 * retorna true quando possui uma pacote configuracion com o properties
	 * cliente.properties
	 * 
	 * @return
	 */
	public boolean isPossuiPacoteEspecifico(String custom) {
		// A null custom returns false without any lookup. Presence is tested by opening
		// cliente.properties under /com/lanbemex/ventaboletos/<custom>/configuracion/.
		if (custom != null) {
			StringBuilder raizPacote = null;
			InputStream clienteStream = null;
			raizPacote = new StringBuilder("/com/lanbemex/ventaboletos/");
			raizPacote.append(custom).append("/");
			raizPacote.append("configuracion").append("/");
			clienteStream = this.getClass().getResourceAsStream(raizPacote.toString() + "cliente.properties");
			if (clienteStream != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Both overloads need appProperties to exist, so they can only run after carregarCustom.
	 */
	private String getPropertie(String key, String defaultValue) {
		return appProperties.getProperty(key, defaultValue);
	}

	private String getPropertie(String key) {
		return appProperties.getProperty(key);
	}

	public Properties getTablasProperties() {
		return tablasProperties;
	}

	public Properties getAppProperties() {
		return appProperties;
	}

	/**
	 * Este metodo valida se existe um pacote dentro da pasta clientes
	 * 
	 * @return
	 */
	public boolean isPossuiCustomEmpresa() {
		// Checks the base package first and the custom package second, so either one is enough to
		// return true.
		StringBuilder raizPacote = null;
		InputStream clienteStream = null;
		raizPacote = new StringBuilder("/com/lanbemex/ventaboletos/");
		raizPacote.append("configuracion").append("/");
		clienteStream = this.getClass().getResourceAsStream(raizPacote.toString() + "cliente.properties");
		if (clienteStream != null) {
			return true;
		}
		if (custom != null) {
			raizPacote = new StringBuilder("/com/lanbemex/ventaboletos/");
			raizPacote.append(custom).append("/");
			raizPacote.append("configuracion").append("/");
			clienteStream = this.getClass().getResourceAsStream(raizPacote.toString() + "cliente.properties");
			if (clienteStream != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Este metodo verifica se esta aplicação está com custom.
	 * 
	 * @return
	 */
	public boolean isPossuiCustomEmpresas() {
		// The version text is only logged. The result is true whenever /versionCVBC.info exists
		// and reading its first line does not throw, even when the file is empty.
		try {
			InputStream is = AplicacionVenta.class.getResourceAsStream("/versionCVBC.info");
			if (is == null) {
				return false;// InputStream não pode ser nulo por isso e
								// retornado false se não for possivel ler o
								// recurso
			}
			DataInputStream dis = new DataInputStream(is);
			BufferedReader br = new BufferedReader(new InputStreamReader(dis));
			final String version = br.readLine();

			is.close();
			dis.close();
			log.info("Custom: " + version);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * custom is cleared first, so a failed request leaves it null and configuraPuntoVenta replaces
	 * it with "sco_guana".
	 */
	private void cargarCustom() throws Exception {
		custom = null;
		try {
			String host = getHostServidor();
			if (host != null) {
				final String action = "/Seguridad/Custom.do";
				InputStream response = RequisicionHttpToXML.enviaRequisicao(host + action, new String[] {});
				// This XStream accepts only String, aliased to a root element named String. Any
				// other payload makes fromXML throw, and the error is only logged.
				XStream x = XStreamSCO.newXStream();
				x.addPermission(NoTypePermission.NONE);
				x.addPermission(NullPermission.NULL);
				x.allowTypes(new Class[] { String.class });
				x.alias("String", String.class);
				// The local variable shadows the field, which changes only after deserialization
				// succeeds.
				String custom = (String) x.fromXML(response);
				this.custom = custom;
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Sends the name as the CUSTOM constant with user id 0, and expects a Boolean under the root
	 * alias Cadena. The reply is only logged, so a false answer does not stop configuration.
	 */
	private void cambiarCustom(String custom) throws Exception {
		try {
			String host = getHostServidor();
			if (host != null) {
				final String action = "/Seguridad/ChangeCustom.do";
				InputStream miResponse = RequisicionHttpToXML.enviaRequisicao(host + action,
						new String[] { "nombConstante=CUSTOM", "valorConstante=" + custom, "usuarioId=0" });
				XStream xstream = XStreamSCO.newXStream();
				xstream.addPermission(NoTypePermission.NONE);
				xstream.addPermission(NullPermission.NULL);
				xstream.allowTypes(new Class[] { Boolean.class });
				xstream.alias("Cadena", Boolean.class);
				Boolean retorno = (Boolean) xstream.fromXML(miResponse);
				log.info("ChangeCustom: " + Boolean.toString(retorno));
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Reads configuraciones/configPuntoVenta.xml under getAppDirectory and returns the text of the
	 * first host element of a webService element. A missing file or a parse error is logged and
	 * returns null.
	 */
	private String getHostServidor() {
		String scoDir = getAppDirectory();
		String host = null;
		try {
			File fXmlFile = new File(scoDir + File.separator + "configuraciones" + File.separator
					+ "configPuntoVenta.xml");
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// no external entities are resolved from the configuration file
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setXIncludeAware(false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);
			doc.getDocumentElement().normalize();
			NodeList nodes = doc.getElementsByTagName("webService");
			// Each webService overwrites host, so with several the last one wins. A webService
			// without a host throws; the exception is logged and the value found so far is
			// returned.
			for (int temp = 0; temp < nodes.getLength(); temp++) {
				Node node = nodes.item(temp);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) node;
					host = element.getElementsByTagName("host").item(0).getTextContent();

				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return host;
	}

	/***
	 * Exclui arquivos de log antigos
	 * 
	 */
	private static void excluiArquivosLogAntigos() {
		// Runs only when the ExcluiArquivosLogAntigos module was granted. It deletes files in
		// user.home that LogFileFilter accepts and whose last change is at least
		// Constantes.MAX_LOGFILE_AGE days old according to ManejaFecha; failed deletes are
		// ignored.
		try {
			if (Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ExcluiArquivosLogAntigos)) {
				File dir = new File(System.getProperty("user.home"));
				File[] files = dir.listFiles(new LogFileFilter());
				for (File f : files) {
					Date lastModif = new Date(f.lastModified());
					if (ManejaFecha.getDiasEntreFechas(lastModif, new Date()) >= Constantes.MAX_LOGFILE_AGE)
						f.delete();
				}
			}
		} catch (Exception ex) {
			log.error("Error al excluir archivos de log", ex);
		}
	}

	/**
	 * Altera o nome da pasta SCO.
	 * 
	 * Ao iniciar a aplicação, verifica se exite o pasta SCO. Caso exista,
	 * verifica se tambem existe o TargetFolder.(ARE,SCO,etc..). Caso exista o
	 * TargetFolder, ele não faz nada. Caso não exista, ele copia os arquivos da
	 * pasta origem para a nova pasta.
	 */
	private void renomearPastaSCO() {
		// When custom is null, the old folder is moved, and copied only if renaming fails. When a
		// custom is set, it is always copied, so the old folder remains.
		try {
			String appOldDirectory = System.getProperties().getProperty("user.home") + File.separator + "sco";
			String appNewDirectory = System.getProperties().getProperty("user.home") + File.separator + subDirectory;

			File oldName = new File(appOldDirectory);
			File newName = new File(appNewDirectory);

			if (oldName.exists()) {

				if (newName.exists()) {
					// With subDirectory still "sco", both paths are the same and nothing is moved.
					if (appOldDirectory.equals(appNewDirectory))
						log.info("Caminho é igual");
					else
						log.info("Pasta " + newName.getAbsolutePath() + " já existe");
				} else {
					if (custom == null) {
						log.info("Renomeando pasta " + oldName.getAbsolutePath() + " para "
								+ newName.getAbsolutePath());
						boolean isDirectoryRenamed = oldName.renameTo(newName);
						if (isDirectoryRenamed)
							log.info("Pasta foi renomeada");
						else {
							log.info("Erro ao renomear pasta");
							long start = System.currentTimeMillis();
							log.info("Copiando pasta " + oldName.getAbsolutePath() + " para "
									+ newName.getAbsolutePath());
							copyFolder(oldName, newName);
							long end = System.currentTimeMillis();
							NumberFormat formatter = new DecimalFormat("#0.00");
							// Example: 2500 ms elapsed is logged as 2.50 seconds.
							log.info("Tempo de execucao da copia = " + formatter.format((end - start) / 1000d)
									+ " segundos");
						}
					} else {
						long start = System.currentTimeMillis();
						log.info("Copiando pasta " + oldName.getAbsolutePath() + " para " + newName.getAbsolutePath());
						copyFolder(oldName, newName);
						long end = System.currentTimeMillis();
						NumberFormat formatter = new DecimalFormat("#0.00");
						log.info("Tempo de execucao da copia = " + formatter.format((end - start) / 1000d)
								+ " segundos");
					}
				}
			}
		} catch (Exception e) {
			log.error("Error al renaming", e);
		}
	}

	/**
	 * Recursively mirrors src into dest. Missing folders are created with mkdir, one level at a
	 * time as the recursion descends. Files are overwritten byte for byte in 1024-byte chunks.
	 */
	private void copyFolder(File src, File dest) throws IOException {

		if (src.isDirectory()) {

			// if directory not exists, create it
			if (!dest.exists()) {
				dest.mkdir();
			}

			// list all the directory contents
			String files[] = src.list();

			for (String file : files) {
				// construct the src and dest file structure
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}

		} else {
			// if file, then copy it
			// Use bytes stream to support all file types
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);

			byte[] buffer = new byte[1024];

			int length;
			// copy the file content in bytes
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}

			in.close();
			out.close();
		}
	}

	/**
	 * Creates or resets terminalMultiplo.txt in the app folder with the count 1.
	 * validaExecucaoMultiplosTerminais raises that count at the next start.
	 */
	public void criaArquivoTerminalMultiplo() {
		String appNewFile = System.getProperties().getProperty("user.home") + File.separator + subDirectory
				+ "/terminalMultiplo.txt";
		File newFile = new File(appNewFile);
		try {
			newFile.createNewFile();
			try {
				FileWriter writer = new FileWriter(newFile);
				PrintWriter printWriter = new PrintWriter(writer);
				printWriter.print("1");

				writer.close();
			} catch (IOException ex) {
				log.error("Error al grabar el arquivo terminalMultiplo.txt", ex);
			}
		} catch (IOException ex) {
			log.error("Error al genearar el arquivo terminalMultiplo.txt", ex);
		}
	}

	/**
	 * Without the file, the next start leaves validaTerminalMultiplo false and qtdTerminais unset.
	 */
	public void deletaArquivoTerminalMultiplo() {
		String appNewFile = System.getProperties().getProperty("user.home") + File.separator + subDirectory
				+ "/terminalMultiplo.txt";
		File newFile = new File(appNewFile);
		if (newFile.exists()) {
			newFile.delete();
		}
	}

	/**
	 * When the file exists, this sets validaTerminalMultiplo, reads the first line as a count and
	 * writes back the count plus one. Example: a file holding 2 gives qtdTerminais 3, and 3 is
	 * stored.
	 */
	private void validaExecucaoMultiplosTerminais() {
		String appNewFile = System.getProperties().getProperty("user.home") + File.separator + subDirectory
				+ "/terminalMultiplo.txt";

		File newFile = new File(appNewFile);
		validaTerminalMultiplo = false;
		if (newFile.exists()) {
			validaTerminalMultiplo = true;
			String linha = "0";
			try {
				FileInputStream stream = new FileInputStream(newFile.getAbsolutePath());
				InputStreamReader reader = new InputStreamReader(stream);
				BufferedReader lerArq = new BufferedReader(reader);

				linha = lerArq.readLine();
				stream.close();
			} catch (FileNotFoundException ex) {
				log.error("Error al leer el arquivo terminalMultiplo.txt", ex);
			} catch (IOException ex) {
				log.error("Error al leer el arquivo terminalMultiplo.txt", ex);
			}

			// An empty file reads as null and gives 1, as does a failed read, which leaves linha
			// at "0". A non-numeric line throws NumberFormatException up to the constructor.
			qtdTerminais = (linha == null ? 0 : Integer.valueOf(linha)) + 1;
			try {
				FileWriter writer = new FileWriter(newFile);
				PrintWriter printWriter = new PrintWriter(writer);
				printWriter.print(qtdTerminais.toString());

				writer.close();
			} catch (IOException ex) {
				log.error("Error al grabar el arquivo terminalMultiplo.txt", ex);
			}
		}

	}

	/**
	 * Uses the custom folder whenever custom is set, without checking that the package exists. A
	 * missing image makes the ImageIcon constructor fail on the null URL, and an empty icon is
	 * returned.
	 */
	public ImageIcon getImagenEmpresa() {
		ImageIcon img = null;
		try {
			img = new ImageIcon(this.getClass().getResource(
					"/com/lanbemex/ventaboletos/" + (custom == null ? "" : custom + "/")
							+ "recurso/empresa/imagen_empresa.png"));
		} catch (Exception e) {
			log.error("Error en la carga de imagen empresa", e);
			img = new ImageIcon();
		}
		return img;
	}

	/**
	 * Falls back to the base package when custom has no cliente.properties package. On failure it
	 * returns null, not an empty icon.
	 */
	public ImageIcon getImagenLogoEmpresa() {
		ImageIcon img = null;
		try {
			img = new ImageIcon(this.getClass().getResource(
					"/com/lanbemex/ventaboletos/" + (isPossuiPacoteEspecifico(custom) ? custom + "/" : "")
							+ "recurso/empresa/logo_empresa.png"));
		} catch (Exception e) {
			log.error("Error en la carga de imagen empresa", e);
		}
		return img;
	}

	/**
	 * Reads the template as ISO-8859-1 and ends every line, including the last, with a newline. An
	 * I/O error returns what was read up to that point.
	 */
	public String getTextoCorreoVoucherCompra() {

		InputStream is = this.getClass()
				.getResourceAsStream("/com/lanbemex/ventaboletos/template/correo_voucher.template");
		String contenido = "";
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "ISO8859-1"));
			String input;
			while ((input = br.readLine()) != null) {
				contenido += input + "\n";
			}
			br.close();
		} catch (IOException e) {
			log.error("", e);
		}
		return contenido;
	}

	/**
	 * Resets only the point-of-sale file path from appProperties, without the slash-to-separator
	 * change made at startup.
	 */
	public void recargarConfiguracion() {
		miConfigPV.setConfigPuntoVenta(getPropertie("Diretorio.ArchivoConfigPuntoVenta"));
	}

	/**
	 * Reads the property, not the subDirectory field; the two differ when EmpresaEcf supplied a
	 * scoDir.
	 */
	public String getSubDirectory() {
		return getPropertie("subDirectory.configuraciones", "sco");
	}

	/**
	 * Starts from the grupo.id property and is overridden by EmpresaEcf's group when present; a
	 * non-numeric property leaves 0. Values below 1000 get 1000 added, so 5 becomes 1005, 0
	 * becomes 1000 and 1200 stays 1200.
	 */
	public Integer getGrupoId() {
		Integer grupoId = 0;

		try {
			grupoId = Integer.valueOf(getPropertie("grupo.id", "0"));
		} catch (Exception ex) {
		}

		if (empresaEcf != null && empresaEcf.getGrupoId() != null)
			grupoId = empresaEcf.getGrupoId();

		if (grupoId < 1000)
			grupoId += 1000;
		return grupoId;
	}

	public ConfigPuntoVenta getMiConfigPV() {
		return miConfigPV;
	}

	/**
	 * Without a fixed system folder, returns user.home plus subDirectory, for example
	 * /home/user/sco. Each call also publishes subDirectory as the system property
	 * subDirectory.configuraciones.
	 */
	public String getAppDirectory() {
		if (carpetaSistema == null) {
			Properties misP = System.getProperties();
			final String appDirectory = misP.getProperty("user.home") + File.separator + subDirectory;
			System.setProperty("subDirectory.configuraciones", subDirectory);
			log.debug("AppDirectory=" + appDirectory);
			return appDirectory;
		}

		return carpetaSistema.getAbsolutePath();

	}

	/**
	 * Boolean.parseBoolean does not throw; only "true", in any case, gives true, and a missing key
	 * gives false. The same holds for the similar getters below.
	 */
	public Boolean isTarjetaViaje() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("folioTarjetaViaje", "false"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resp;
	}

	/**
	 * A case-sensitive match against DestinoImpresion.IMPRESORA.toString(). Anything else,
	 * lowercase included, selects PANTALLA.
	 */
	public DestinoImpresion getDestinoImpresionBoleto() {
		String str = getPropertie("destinoBoleto", DestinoImpresion.IMPRESORA.toString());
		if (str.equals(DestinoImpresion.IMPRESORA.toString())) {
			return DestinoImpresion.IMPRESORA;
		} else {
			return DestinoImpresion.PANTALLA;
		}

	}

	public EmpresaEcf getEmpresaEcf() {
		return empresaEcf;
	}

	public void setEmpresaEcf(EmpresaEcf empresaEcf) {
		this.empresaEcf = empresaEcf;
	}

	/**
	 * An unset value counts as false.
	 */
	public Boolean getValidaImpressaoFiscal() {
		return validaImpressaoFiscal == null ? false : validaImpressaoFiscal;
	}

	public void setValidaImpressaoFiscal(Boolean validaImpressaoFiscal) {
		this.validaImpressaoFiscal = validaImpressaoFiscal;
	}

	public boolean isImprimePassagem() {
		return imprimePassagem;
	}

	public void setImprimePassagem(boolean imprimePassagem) {
		this.imprimePassagem = imprimePassagem;
	}

	public boolean isVentaPasajeAsientoCantidad() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("ventaPasajeAsientoCantidad", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	public boolean isOperadoraCartaoObrigatoria() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("operadoraCartaoObrigatoria", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	/*
	 * retorna o tamanho máximo de um número de corrida
	 */
	public Integer maxSizeNumCorrida() {
		// Returns -1 when the key is unset. A non-numeric value throws NumberFormatException to
		// the caller.
		return Integer.parseInt(getPropertie("maxSizeNumCorrida", "-1"));
	}

	/*
	 * retorna se o usuário pede, pode saltear o folio pre impreso para colocar
	 * no sistema
	 */
	public Boolean isNoPermiteSaltoFolioPreImpreso() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("noPermiteSaltoFolioPreImpreso", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	public Boolean isExibeContaCorrenteAgrupado() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("exibeContaCorrenteAgrupado", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	public long getDiferencaHoraClienteDB() {
		return diferencaHoraClienteDB;
	}

	public void setDiferencaHoraClienteDB(long diferencaHoraClienteDB) {
		this.diferencaHoraClienteDB = diferencaHoraClienteDB;
	}

	/**
	 * Função responsável em retorna a data/hora do servidor de banco, isso pode
	 * ser usado para não depender da data/hora da mâquina cliente.
	 * 
	 * @return
	 * @throws Exception
	 */

	public Date getDataHoraServidorCache() throws Exception {
		// Local clock plus the stored offset. For example, an offset of -60000 returns a time one
		// minute behind this machine's clock.
		try {

			long diferencaHoraClienteDB = getInstancia().getDiferencaHoraClienteDB();
			Calendar horaAtualDB = Calendar.getInstance();
			horaAtualDB.setTimeInMillis(new Date().getTime() + diferencaHoraClienteDB);

			return horaAtualDB.getTime();
		} catch (Throwable th) {
			throw new Exception("Horário do servidor não está disponível no cliente", th);
		}
	}

	/*
	 * retorna se o usuário pede, deve aparecer uma tela adicional para
	 * confirmar se o voucher foi efetivamente impressada.
	 */
	public Boolean isExibeVoucherImpressaoPosteriorModal() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("exibeVoucherImpressaoPosteriorModal", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	/*
	 * retorna true se o usuário pede. deve aparecer um campo na aba venda
	 * obrigando o preenchimento do nome do recebedor quando a forma de cobrança
	 * for BOLETO ABIERTO e o tipo de boleto for REMOTO
	 */

	public boolean isNombRecibidorBoletoAbiertoRemotoObligatorio() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("nombRecibidorBoletoAbiertoRemotoObligatorio", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return resp;
	}

	public boolean cancelarValidacaoRecebedor() {
		return Boolean.parseBoolean(getPropertie("cancelarValidacaoRecebidor", "false"));
	}

	public Boolean getValidaTerminalMultiplo() {
		return validaTerminalMultiplo;
	}

	public void setValidaTerminalMultiplo(Boolean validaTerminalMultiplo) {
		this.validaTerminalMultiplo = validaTerminalMultiplo;
	}

	public Integer getQtdTerminais() {
		return qtdTerminais;
	}

	public void setQtdTerminais(Integer qtdTerminais) {
		this.qtdTerminais = qtdTerminais;
	}

	public String getCustom() {
		return custom;
	}

	public boolean isNaoPesquisaParadaPorId() {
		Boolean resp = false;
		try {
			resp = Boolean.parseBoolean(getPropertie("naoPesquisaParadaPorId", "false"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return resp;
	}

	public boolean isBoletoEncargoVenta() {
		return Boolean.parseBoolean(getPropertie("boletoEncargoVenta", "false"));
	}

	public boolean validarLimiteCreditoCliente() {
		return Boolean.parseBoolean(getPropertie("validarLimiteCreditoCliente", "false"));
	}

	public boolean isPermiteSelecionarImpressoraFolio() {
		return Boolean.parseBoolean(getPropertie("permiteSelecionarImpressoraFolio", "false"));
	}

	/**
	 * Returns the same map on every call, so all callers share and change one set of entries.
	 */
	public Map<String, Object> getCache() {
		return cache;
	}

	public boolean isEnvioPAFOK() {
		return envioPAFOK;
	}

	public void setEnvioPAFOK(boolean envioPAFOK) {
		this.envioPAFOK = envioPAFOK;
	}

	/**
	 * A fixed folder directly under user.home that depends on neither subDirectory nor
	 * carpetaSistema.
	 */
	public String getPayGoDirectory() {
		Properties misP = System.getProperties();
		return misP.getProperty("user.home") + File.separator + "sco_paygo";
	}
}
