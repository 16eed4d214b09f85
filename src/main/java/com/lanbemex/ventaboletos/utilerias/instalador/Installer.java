/*
 * Copies bundled classpath resources (configuration files, native libraries, scripts) into a
 * per-user installation tree under the home directory and keeps a one-step backup of any file it
 * replaces. The constructor fixes every target path once from system properties, and
 * validarInstalacion or validarInstalacionKiosko then builds the directories parent-first before
 * calling the grabar* steps, which all funnel through leeYGuarda. Failed single copies are logged
 * and skipped, so one missing resource does not stop the rest of the installation. When the JRE
 * bin directory is not writable, the library directory is moved into the user tree and a batch
 * script is generated to copy the DLLs there later. The arqParamSeguroValido flag and the isKiosko
 * flag are written as side effects of the install steps and read later through their getters.
 */
package com.lanbemex.ventaboletos.utilerias.instalador;

import com.lanbemex.ventaboletos.seguridad.EmpresaEcf;
import com.lanbemex.ventaboletos.utilerias.OSValidator;
import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.Cliente;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Installer {

	/**
	 * Shared by all instances; every step reports progress here, and copy failures are only logged
	 * here, never thrown.
	 */
	private static Logger log = LoggerFactory
			.getLogger(Installer.class);

	/**
	 * Read from java.ext.dirs only to be logged; no other step uses it.
	 */
	private String extPath;
	/**
	 * Value of java.home; the default target for the DLLs is its bin subdirectory, and the
	 * generated batch script copies into the same place.
	 */
	private String jrePath;
	private String userHome;
	private String dirBase;
	/**
	 * userHome joined with dirBase, for example "/home/u" and "vb" give "/home/u/vb"; almost every
	 * target path in this class starts here.
	 */
	private String directorioInstalacion;
	/**
	 * Lives beside the installation directory, not inside it, so it is created on its own by
	 * grabarPaygo.
	 */
	private String directorioInstalacionPaygo;
	/**
	 * Stays null until grabarW2i runs, so reading it through isPossuiArquivoParamSeguro before
	 * that unboxes null.
	 */
	private Boolean arqParamSeguroValido;
	/**
	 * Starts false and becomes true only when grabarECF runs in kiosk mode with ECF access.
	 */
	private Boolean isKiosko=false;
	private static Installer instance;

	/**
	 * Lazily builds one shared Installer whose base directory is the subdirectory reported by
	 * AplicacionVenta; later calls return that same object and ignore any change in
	 * AplicacionVenta.
	 */
	public static Installer getInstance() {
		if (instance == null) {
			instance = new Installer(AplicacionVenta.getInstancia()
					.getSubDirectory());
		}
		return instance;
	}

	/**
	 * All paths are computed here once; later changes to dirBase through setDirBase do not
	 * recompute directorioInstalacion or the paygo directory.
	 */
	public Installer(String dirBase) {
		extPath = System.getProperty("java.ext.dirs");
		log.info("+++++++++ extPath       ------" + extPath);

		jrePath = System.getProperty("java.home");
		log.info("+++++++++ jrePath       ------" + jrePath);

		userHome = System.getProperty("user.home");
		log.info("+++++++++ userHome      ------" + userHome);

		this.dirBase = dirBase;
		// No trailing separator is added, so callers always insert File.separator before the next
		// path segment.
		directorioInstalacion = userHome + File.separator + dirBase;
                directorioInstalacionPaygo = userHome + File.separator + "sco_paygo";
		log.info("+++++++++ dirTrabajo    ------" + directorioInstalacion);

		log.info("+++++++++ library.path  ------"
				+ System.getProperty("java.library.path"));

		log.info("+++++++++ max memory    ------"
				+ Runtime.getRuntime().maxMemory());
		log.info("+++++++++ free memory   ------"
				+ Runtime.getRuntime().freeMemory());
		log.info("+++++++++ total memory  ------"
				+ Runtime.getRuntime().totalMemory());
		
		// Lists every system property into a memory buffer so the whole set can go out as one
		// debug log entry instead of to the console.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        System.getProperties().list(ps);
        log.debug(baos.toString());
	}


	/**
	 * Full point-of-sale install: the directory step must come first because creaDirectorio
	 * creates only one level at a time, and every grabar* step writes into configuraciones or a
	 * child of it.
	 */
	public void validarInstalacion() throws InstallerException {
		log.info("");

		try {
			// creaDirectorio returns true when the directory already exists or was just made, so
			// the working subdirectories are also created on a fresh install; a false result skips
			// them and the later copies then fail one by one in leeYGuarda.
			if (creaDirectorio(directorioInstalacion)) {
				creaDirectorioTrabajo();
			}
		} catch (IOException e) {
			throw new InstallerException("Erro ao criar os diretórios na pasta do usuário", e);
		}

		// Recupera dlls
		log.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

		// Configurations are copied before the DLL step because grabarDlls may change
		// java.library.path and write a script into configuraciones/Dll, which assumes
		// configuraciones exists.
		grabarConfiguraciones();
		grabarDlls();
		// Must run before isPossuiArquivoParamSeguro is read, since it is the only place that sets
		// arqParamSeguroValido.
		grabarW2i();
                grabarPaygo();
		// false selects the regular company lookup from AplicacionVenta instead of the kiosk
		// company id.
		grabarECF(false);
		grabarEmbarcada();

		log.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}	
	
	/**
	 * Reduced install for kiosk mode: no point-of-sale configuration, no w2i, paygo or embarcada
	 * files, so arqParamSeguroValido stays null on this path.
	 */
	public void validarInstalacionKiosko() throws Exception {
		
		if (creaDirectorio(directorioInstalacion)) {
			creaDirectorioTrabajo();
		}

		// Recupera dlls
		log.info("Copiando archivos extras");
		log.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");

		grabarConfiguracionesKiosko();
		grabarDlls();
		// true makes grabarECF take the company id from the kiosk configuration and mark this
		// instance as kiosk.
		grabarECF(true);

		log.info("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
	}
	
	/**
	 * Unboxes the Boolean field, so it throws NullPointerException if called before grabarW2i has
	 * run, for example after only validarInstalacionKiosko.
	 */
	public boolean isPossuiArquivoParamSeguro() {
		return arqParamSeguroValido;
	}

	/**
	 * Copies whatever resource names ResourceList returns for the pattern instead of a fixed list,
	 * always overwriting.
	 */
	private void __grabarConfiguraciones() {

		Pattern pattern = Pattern.compile("configuraciones/.+");
		List<String> lsConfiguraciones = ResourceList.getResources(pattern);

		for (String conf : lsConfiguraciones) {
			log.debug("conf=" + conf);
			// Prefixing "/" makes the same string both an absolute classpath path and the relative
			// suffix of the target, e.g. "configuraciones/a.properties" becomes
			// "/configuraciones/a.properties" under directorioInstalacion.
			conf = "/" + conf;
			leeYGuarda(conf, directorioInstalacion + conf, true);

		}
	}

	/**
	 * Each bundled resource goes to the same relative path under the installation directory; true
	 * replaces an existing copy and keeps the previous one as ".old", false leaves an existing
	 * file untouched.
	 */
	private void grabarConfiguraciones() {
		

		/* configuracion */
		leeYGuarda("/configuraciones/configPuntoVenta.xml",
				directorioInstalacion
						+ "/configuraciones/configPuntoVenta.xml", true);
		// Passed false so a copy already present in the user tree is kept as it is and never
		// replaced by the bundled version on reinstall.
		leeYGuarda("/configuraciones/configuracionesExtras.xml",
				directorioInstalacion
						+ "/configuraciones/configuracionesExtras.xml", false);
		leeYGuarda("/configuraciones/coordenadas.properties",
				directorioInstalacion
						+ "/configuraciones/coordenadas.properties", true);
		leeYGuarda("/configuraciones/BR2V3P_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/BR2V3P_LX300.properties", true);
		leeYGuarda("/configuraciones/BR2V3P_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/BR2V3P_QUATTRO.properties", true);
		leeYGuarda("/configuraciones/BR3V2P_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/BR3V2P_LX300.properties", true);
		leeYGuarda("/configuraciones/BR3V2P_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/BR3V2P_QUATTRO.properties", true);
		leeYGuarda("/configuraciones/tsp100.properties", directorioInstalacion
				+ "/configuraciones/tsp100.properties", true);
		leeYGuarda("/configuraciones/CEMBARQUENAOECF.properties",
				directorioInstalacion
						+ "/configuraciones/CEMBARQUENAOECF.properties", true);
		leeYGuarda("/configuraciones/CARTAODEBCREDNAOECF.properties",
				directorioInstalacion
						+ "/configuraciones/CARTAODEBCREDNAOECF.properties",
				true);
                leeYGuarda("/configuraciones/PASSRETIRAIMPRPOSTERIOR.properties",
				directorioInstalacion
						+ "/configuraciones/PASSRETIRAIMPRPOSTERIOR.properties",
				true);
		leeYGuarda("/configuraciones/MULTAANTT.properties",
				directorioInstalacion + "/configuraciones/MULTAANTT.properties",
				true);

		leeYGuarda("/configuraciones/COMPBOLORIGNAOIMP.properties",
				directorioInstalacion
						+ "/configuraciones/COMPBOLORIGNAOIMP.properties",
				true);

		// manutencao
		leeYGuarda("/configuraciones/BILGB.properties", directorioInstalacion
				+ "/configuraciones/BILGB.properties", true);
		leeYGuarda("/configuraciones/B032014_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/B032014_LX300.properties", true);
		leeYGuarda("/configuraciones/B032014_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/B032014_QUATTRO.properties", true);
		leeYGuarda("/configuraciones/QUAGB.properties", directorioInstalacion
				+ "/configuraciones/QUAGB.properties", true);
		leeYGuarda("/configuraciones/BRA_LX300.properties",
				directorioInstalacion + "/configuraciones/BRA_LX300.properties", true);
		leeYGuarda("/configuraciones/MOTTA.properties", directorioInstalacion
				+ "/configuraciones/MOTTA.properties", true);
		leeYGuarda("/configuraciones/MOTTA_NOVO.properties", directorioInstalacion
				+ "/configuraciones/MOTTA_NOVO.properties", true);
		leeYGuarda("/configuraciones/princesa.properties", directorioInstalacion
				+ "/configuraciones/princesa.properties", true);
		leeYGuarda("/configuraciones/princesa_lx300.properties", directorioInstalacion
				+ "/configuraciones/princesa_lx300.properties", true);
		leeYGuarda("/configuraciones/princesa_lx350.properties", directorioInstalacion
				+ "/configuraciones/princesa_lx350.properties", true);
		leeYGuarda("/configuraciones/uniao_1.properties", directorioInstalacion
				+ "/configuraciones/uniao_1.properties", true);
		leeYGuarda("/configuraciones/uniao_2.properties", directorioInstalacion
				+ "/configuraciones/uniao_2.properties", true);
		leeYGuarda("/configuraciones/uniao_3.properties", directorioInstalacion
				+ "/configuraciones/uniao_3.properties", true);
		leeYGuarda("/configuraciones/Piracicabana.properties", directorioInstalacion
				+ "/configuraciones/Piracicabana.properties", true);
		leeYGuarda("/configuraciones/Outra.properties", 
                    directorioInstalacion+ "/configuraciones/Outra.properties", 
                    true);
                leeYGuarda("/configuraciones/Breda.properties", 
                    directorioInstalacion+ "/configuraciones/Breda.properties", 
                    true);
                leeYGuarda("/configuraciones/Breda35.properties", 
                    directorioInstalacion+ "/configuraciones/Breda35.properties", 
                    true);        
                leeYGuarda("/configuraciones/manoel.properties", 
                    directorioInstalacion+ "/configuraciones/manoel.properties", 
                    true);
                leeYGuarda("/configuraciones/luwasa.properties", 
                    directorioInstalacion+ "/configuraciones/luwasa.properties", 
                    true);
                leeYGuarda("/configuraciones/cruz.properties", 
                    directorioInstalacion+ "/configuraciones/cruz.properties", 
                    true);
                leeYGuarda("/configuraciones/Pira_Garagem.properties", 
                    directorioInstalacion+ "/configuraciones/Pira_Garagem.properties", 
                    true);
                leeYGuarda("/configuraciones/SATNORTE300.properties", 
                    directorioInstalacion+ "/configuraciones/SATNORTE300.properties", 
                    true);
                leeYGuarda("/configuraciones/SATNORTE350.properties", 
                    directorioInstalacion+ "/configuraciones/SATNORTE350.properties", 
                    true);
                leeYGuarda("/configuraciones/SERRAVERDE.properties", 
                    directorioInstalacion+ "/configuraciones/SERRAVERDE.properties", 
                    true);
                leeYGuarda("/configuraciones/reunidas.properties", 
                    directorioInstalacion+ "/configuraciones/reunidas.properties", 
                    true);
                leeYGuarda("/configuraciones/reunidaslx350.properties", 
                    directorioInstalacion+ "/configuraciones/reunidaslx350.properties", 
                    true);
                leeYGuarda("/configuraciones/ourors-lx300.properties", 
                    directorioInstalacion+ "/configuraciones/ourors-lx300.properties", 
                    true);
                leeYGuarda("/configuraciones/ourors-lx350.properties", 
                    directorioInstalacion+ "/configuraciones/ourors-lx350.properties", 
                    true);   
                leeYGuarda("/configuraciones/fretcar.properties", 
                    directorioInstalacion+ "/configuraciones/fretcar.properties", 
                    true);
                leeYGuarda("/configuraciones/LAYOUT1601.properties", 
                    directorioInstalacion+ "/configuraciones/LAYOUT1601.properties", 
                    true);
                leeYGuarda("/configuraciones/verde.properties", 
                    directorioInstalacion+ "/configuraciones/verde.properties", 
                    true);
                leeYGuarda("/configuraciones/kaissaranovolx300.properties", 
                    directorioInstalacion+ "/configuraciones/kaissaranovolx300.properties", 
                    true);
                leeYGuarda("/configuraciones/kaissaranovoquatro.properties", 
                    directorioInstalacion+ "/configuraciones/kaissaranovoquatro.properties", 
                    true);
                leeYGuarda("/configuraciones/kaissaranovostar.properties", 
                    directorioInstalacion+ "/configuraciones/kaissaranovostar.properties", 
                    true);
                leeYGuarda("/configuraciones/visagrandelx300.properties", 
                    directorioInstalacion+ "/configuraciones/visagrandelx300.properties", 
                    true);
                leeYGuarda("/configuraciones/visagrandequatro.properties", 
                    directorioInstalacion+ "/configuraciones/visagrandequatro.properties", 
                    true);
                leeYGuarda("/configuraciones/visagrandestar.properties", 
                    directorioInstalacion+ "/configuraciones/visagrandestar.properties", 
                    true);
                leeYGuarda("/configuraciones/visanovolx300.properties", 
                    directorioInstalacion+ "/configuraciones/visanovolx300.properties", 
                    true);
                leeYGuarda("/configuraciones/visanovoquatro.properties", 
                    directorioInstalacion+ "/configuraciones/visanovoquatro.properties", 
                    true);
                leeYGuarda("/configuraciones/visanovostar.properties", 
                    directorioInstalacion+ "/configuraciones/visanovostar.properties", 
                    true);
                leeYGuarda("/configuraciones/visaantigolx300.properties", 
                    directorioInstalacion+ "/configuraciones/visaantigolx300.properties", 
                    true);
                leeYGuarda("/configuraciones/visaantigoquatro.properties", 
                    directorioInstalacion+ "/configuraciones/visaantigoquatro.properties", 
                    true);
                leeYGuarda("/configuraciones/visaantigostar.properties", 
                    directorioInstalacion+ "/configuraciones/visaantigostar.properties", 
                    true);                     
                leeYGuarda("/configuraciones/italayout1.properties", 
                    directorioInstalacion+ "/configuraciones/italayout1.properties", 
                    true);
                leeYGuarda("/configuraciones/italayout2.properties", 
                    directorioInstalacion+ "/configuraciones/italayout2.properties", 
                    true);
                leeYGuarda("/configuraciones/QUAGB2.properties", 
                    directorioInstalacion+ "/configuraciones/QUAGB2.properties", 
                    true);
                leeYGuarda("/configuraciones/SANTA.properties", 
                    directorioInstalacion+ "/configuraciones/SANTA.properties", 
                    true);
                leeYGuarda("/configuraciones/scruz.properties", 
                    directorioInstalacion+ "/configuraciones/scruz.properties", 
                    true);
                leeYGuarda("/configuraciones/scruz350.properties", 
                    directorioInstalacion+ "/configuraciones/scruz350.properties", 
                    true);
                leeYGuarda("/configuraciones/Rotas.properties", 
                    directorioInstalacion+ "/configuraciones/Rotas.properties", 
                    true);
                leeYGuarda("/configuraciones/ROTASTRIANGULO.properties", 
                    directorioInstalacion+ "/configuraciones/ROTASTRIANGULO.properties", 
                    true);
                leeYGuarda("/configuraciones/ttlrs-lx300.properties", 
                    directorioInstalacion+ "/configuraciones/ttlrs-lx300.properties", 
                    true);  
                leeYGuarda("/configuraciones/ROTAS300.properties", 
                    directorioInstalacion+ "/configuraciones/ROTAS300.properties", 
                    true);  
                leeYGuarda("/configuraciones/ROTAS2.properties", 
                    directorioInstalacion+ "/configuraciones/ROTAS2.properties", 
                    true);  
                leeYGuarda("/configuraciones/ROTAS4.properties", 
                    directorioInstalacion+ "/configuraciones/ROTAS4.properties", 
                    true);
                leeYGuarda("/configuraciones/barco.properties", 
                    directorioInstalacion+ "/configuraciones/barco.properties", 
                    true);
                leeYGuarda("/configuraciones/VBLIRA.properties", 
                    directorioInstalacion+ "/configuraciones/VBLIRA.properties", 
                    true);
                leeYGuarda("/configuraciones/OUROVERDE.properties", 
                    directorioInstalacion+ "/configuraciones/OUROVERDE.properties", 
                    true);
                leeYGuarda("/configuraciones/metro.properties", 
                    directorioInstalacion+ "/configuraciones/metro.properties", 
                    true); 
                leeYGuarda("/configuraciones/EUCATUR.properties", 
                    directorioInstalacion+ "/configuraciones/EUCATUR.properties", 
                    true);
                leeYGuarda("/configuraciones/NOVAINTEGRACAO.properties", 
                    directorioInstalacion+ "/configuraciones/NOVAINTEGRACAO.properties", 
                    true);
                leeYGuarda("/configuraciones/SERRAAZUL.properties", 
                    directorioInstalacion+ "/configuraciones/SERRAAZUL.properties", 
                    true);
                leeYGuarda("/configuraciones/SOLIMOES.properties", 
                    directorioInstalacion+ "/configuraciones/SOLIMOES.properties", 
                    true);
                leeYGuarda("/configuraciones/TRANSPEN.properties", 
                    directorioInstalacion+ "/configuraciones/TRANSPEN.properties", 
                    true);
                leeYGuarda("/configuraciones/CATARLXPY.properties", 
                    directorioInstalacion+ "/configuraciones/CATARLXPY.properties", 
                    true);
                leeYGuarda("/configuraciones/CATARLXBR.properties", 
                    directorioInstalacion+ "/configuraciones/CATARLXBR.properties", 
                    true);
                leeYGuarda("/configuraciones/LXVERDE.properties", 
                    directorioInstalacion+ "/configuraciones/LXVERDE.properties", 
                    true);
                leeYGuarda("/configuraciones/LXVERDEABERTO.properties", 
                    directorioInstalacion+ "/configuraciones/LXVERDEABERTO.properties", 
                    true);
                leeYGuarda("/configuraciones/LX300.properties", 
                    directorioInstalacion+ "/configuraciones/LX300.properties", 
                    true);
                leeYGuarda("/configuraciones/QUATT.properties", 
                    directorioInstalacion+ "/configuraciones/QUATT.properties", 
                    true);
                leeYGuarda("/configuraciones/LXSETEL.properties", 
                    directorioInstalacion+ "/configuraciones/LXSETEL.properties", 
                    true);
                leeYGuarda("/configuraciones/LXSETELABERTO.properties", 
                    directorioInstalacion+ "/configuraciones/LXSETELABERTO.properties", 
                    true);
                leeYGuarda("/configuraciones/CORTS.properties", 
                    directorioInstalacion+ "/configuraciones/CORTS.properties", 
                    true);
                leeYGuarda("/configuraciones/unesul-lx300.properties", 
                    directorioInstalacion+ "/configuraciones/unesul-lx300.properties", 
                    true);
                leeYGuarda("/configuraciones/ITAMARATI_LX300_350.properties", 
                    directorioInstalacion+ "/configuraciones/ITAMARATI_LX300_350.properties", 
                    true);
                leeYGuarda("/configuraciones/ITAMARATI_LX300_LX350.properties", 
                    directorioInstalacion+ "/configuraciones/ITAMARATI_LX300_LX350.properties", 
                    true);
                leeYGuarda("/configuraciones/ITAMARATI_LX300+.properties", 
                    directorioInstalacion+ "/configuraciones/ITAMARATI_LX300+.properties", 
                    true);
                leeYGuarda("/configuraciones/ITAMARATI_LX300+II+.properties", 
                    directorioInstalacion+ "/configuraciones/ITAMARATI_LX300+II.properties", 
                    true);
                leeYGuarda("/configuraciones/QUAdGB.properties", 
                    directorioInstalacion+ "/configuraciones/QUAdGB.properties", 
                    true);
                leeYGuarda("/configuraciones/UMUAR.properties", 
                    directorioInstalacion+ "/configuraciones/UMUAR.properties", 
                    true);
                leeYGuarda("/configuraciones/LXPLE.properties", 
                    directorioInstalacion+ "/configuraciones/LXPLE.properties", 
                    true);
                leeYGuarda("/configuraciones/BILHETEK.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETEK.properties", 
                    true);
                leeYGuarda("/configuraciones/BILHETEI.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETEI.properties", 
                    true);
                leeYGuarda("/configuraciones/BILHETEF.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETEF.properties", 
                    true);
                leeYGuarda("/configuraciones/BILHETEC.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETEC.properties", 
                    true);                    
                leeYGuarda("/configuraciones/VALTUR.properties", 
                    directorioInstalacion+ "/configuraciones/VALTUR.properties", 
                    true);
                leeYGuarda("/configuraciones/VALTUR.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETES.properties", 
                    true);        
                leeYGuarda("/configuraciones/BILHETE1.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETE1.properties", 
                    true); 
                leeYGuarda("/configuraciones/BILHETE2.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETE2.properties", 
                    true);        
                leeYGuarda("/configuraciones/BILHETE3.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETE3.properties", 
                    true);    
                leeYGuarda("/configuraciones/BILHETE4.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETE4.properties", 
                    true);    
                leeYGuarda("/configuraciones/BILHETE5.properties", 
                    directorioInstalacion+ "/configuraciones/BILHETE5.properties", 
                    true);    
                
	}
        
        /**
         * Kiosk subset of the configuration list; configPuntoVenta.xml is not copied here, while
         * configuracionesExtras.xml is again kept if already present.
         */
        private void grabarConfiguracionesKiosko() {
		

		/* configuracion */
		leeYGuarda("/configuraciones/configuracionesExtras.xml",
				directorioInstalacion
						+ "/configuraciones/configuracionesExtras.xml", false);
		leeYGuarda("/configuraciones/coordenadas.properties",
				directorioInstalacion
						+ "/configuraciones/coordenadas.properties", true);
		leeYGuarda("/configuraciones/BR2V3P_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/BR2V3P_LX300.properties", true);
		leeYGuarda("/configuraciones/BR2V3P_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/BR2V3P_QUATTRO.properties", true);
		leeYGuarda("/configuraciones/BR3V2P_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/BR3V2P_LX300.properties", true);
		leeYGuarda("/configuraciones/BR3V2P_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/BR3V2P_QUATTRO.properties", true);
		leeYGuarda("/configuraciones/tsp100.properties", directorioInstalacion
				+ "/configuraciones/tsp100.properties", true);
		

		// manutencao
		leeYGuarda("/configuraciones/BILGB.properties", directorioInstalacion
				+ "/configuraciones/BILGB.properties", true);
		leeYGuarda("/configuraciones/B032014_LX300.properties",
				directorioInstalacion
						+ "/configuraciones/B032014_LX300.properties", true);
		leeYGuarda("/configuraciones/B032014_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/B032014_QUATTRO.properties", true);
				leeYGuarda("/configuraciones/BT042014_QUATTRO.properties",
				directorioInstalacion
						+ "/configuraciones/BT042014_QUATTRO.properties", true);

        }
	

	/**
	 * Chooses where the native libraries go: the JRE bin directory when canWrite reports true for
	 * the file jrePath/bin/tmp.txt, otherwise configuraciones/Dll inside the user tree.
	 */
	private void grabarDlls() throws InstallerException {
		File javaDirectory = new File(jrePath + "/bin/tmp.txt");
		String strPathDll = jrePath + "/bin/";
		// File.canWrite is false both for an existing read-only file and for a file that does not
		// exist, and either case sends the DLLs to the user directory.
		boolean canWrite = javaDirectory.canWrite();
		if (!canWrite) {
			log.info("Dll's gravadas na pasta de usuario");
			// ver si grabo la carpeta Dll dentro del directorio de instalacion
			try {
				// The parent configuraciones directory must already exist, because creaDirectorio
				// makes only the last path segment.
				creaDirectorio(directorioInstalacion + File.separator
						+ "configuraciones" + File.separator + "Dll");
			} catch (IOException e) {
				throw new InstallerException("Erro ao criar diretorio de dlls", e);
			}
			strPathDll = directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "Dll"
					+ File.separator;
			// Prepends the new Dll directory to java.library.path so libraries copied there can
			// still be loaded by this JVM.
			cambiarDireccionDll();
			// Writes a script that can later copy the same DLLs into the JRE bin directory.
			grabarBatDll();
		}
		
		// The two architecture variants are both copied; false keeps a library already present,
		// while most of the following files use true and are refreshed with a ".old" backup.
		leeYGuarda("/impresora/jacob-1.15-M3-x64.dll",
                    strPathDll + "/jacob-1.15-M3-x64.dll", false);
		leeYGuarda("/impresora/jacob-1.15-M3-x86.dll",
                    strPathDll + "/jacob-1.15-M3-x86.dll", false);
		
		leeYGuarda("/sitef/CliSiTef32.dll", strPathDll + "/CliSiTef32.dll",
				true);
		leeYGuarda("/sitef/CliSiTef32I.dll", strPathDll + "/CliSiTef32I.dll",
				true);
		leeYGuarda("/sitef/jCliSiTefI.dll", strPathDll + "/jCliSiTefI.dll",
				true);
		leeYGuarda("/sitef/QREncode32.dll", strPathDll + "/QREncode32.dll",
				true);
		leeYGuarda("/sitef/libseppemv.dll", strPathDll + "/libseppemv.dll",
				true);
		leeYGuarda("/sitef/PPINGW32.dll", strPathDll + "/PPINGW32.dll", true);
		leeYGuarda("/sitef/CliSiTef.ini", strPathDll + "/CliSiTef.ini", true);
		leeYGuarda("/sitef/RechargeRPC.dll", strPathDll + "/RechargeRPC.dll",
				true);
		leeYGuarda("/sitef/libemv.dll", strPathDll + "/libemv.dll", true);
		leeYGuarda("/sitef/LEIAME.TXT", strPathDll + "/LEIAME.TXT", true);
		leeYGuarda("/sitef/Cheque.txt", strPathDll + "/Cheque.txt", true);
	}

	/**
	 * Creates configuraciones/w2i, copies its files into it, and then records whether the receipt
	 * parameter file is present.
	 */
	private void grabarW2i() throws InstallerException {
		try {
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "w2i");
		} catch (IOException e) {
			throw new InstallerException("Erro ao criar diretorio da w2i", e);
		}
		// strPathW2i already ends with a separator and each target adds "/" again; java.io.File
		// normalizes the doubled separator.
		String strPathW2i = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "w2i" + File.separator;
		leeYGuarda("/w2i/BEParam.info", strPathW2i + "/BEParam.info", false);
		leeYGuarda("/w2i/BEParam.info.simples", strPathW2i
				+ "/BEParam.info.simples", false);
		leeYGuarda("/w2i/MP2032.dll", strPathW2i + "/MP2032.dll", false);
		leeYGuarda("/w2i/SiUSBXp.dll", strPathW2i + "/SiUSBXp.dll", false);
		leeYGuarda("/w2i/mp2032.jar", strPathW2i + "/mp2032.jar", false);
		leeYGuarda("/w2i/ReciboParam.info", strPathW2i + "/ReciboParam.info",
				true);
		leeYGuarda("/w2i/MSCOMM32.OCX", strPathW2i + "/MSCOMM32.OCX", false);
		leeYGuarda("/w2i/W2i_DriverImpressaoLib.dll", strPathW2i
				+ "/W2i_DriverImpressaoLib.dll", true);
		leeYGuarda("/w2i/Wrapper_W2i_DriverImpressaoLib.exe", strPathW2i
				+ "/Wrapper_W2i_DriverImpressaoLib.exe", true);
		leeYGuarda("/w2i/w2i.bat", strPathW2i + "/w2i.bat", false);
                leeYGuarda("/w2i/ESC_SDK.dll", strPathW2i + "/ESC_SDK.dll", false);
		// Checked after the copy, so the flag is true either when the bundled resource was written
		// or when a regular file with that name was already there.
		File reciboParam = new File(strPathW2i
				+ "ReciboParam.info");
		arqParamSeguroValido = reciboParam.exists()
				&& !reciboParam.isDirectory();
	}
        
        /**
         * The paygo directory hangs directly off the user home, so it needs no parent besides
         * user.home and is independent of dirBase.
         */
        private void grabarPaygo() throws InstallerException {
		try {
			creaDirectorio(this.directorioInstalacionPaygo);
		} catch (IOException e) {
			throw new InstallerException("Erro ao criar diretorio da w2i", e);
		}
		leeYGuarda("/paygo/PGWebLib.dll", this.directorioInstalacionPaygo + "/PGWebLib.dll", true);
		
	}

	/**
	 * Installs the fiscal-printer files only for clients whose Cliente record grants the ECF
	 * module; otherwise it returns before creating any directory, and in kiosk mode isKiosko then
	 * stays false.
	 */
	private void grabarECF(boolean isKiosko) throws InstallerException {
		if (!Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ECF)) {
			return;
		}
		try {
			// Created strictly parent-first (bematech, then 32, then 32/4200, then 64) because
			// each creaDirectorio call makes only one level.
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "bematech");
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "bematech"
					+ File.separator + "32");
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "bematech"
					+ File.separator + "32" + File.separator + "4200");
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "bematech"
					+ File.separator + "64");
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "daruma");
		} catch (IOException e) {
			throw new InstallerException("Erro ao criar diretorio fiscal", e);
		}
		// strPathBema is reassigned below for the 4200 and 64 subdirectories, so each group of
		// copies must follow its own assignment.
		String strPathBema = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "bematech"
				+ File.separator + "32" + File.separator;
		leeYGuarda("/bematech/32/AX6R32.DLL", strPathBema + "/AX6R32.DLL",
				false);
		leeYGuarda("/bematech/32/BemaFI32.dll", strPathBema + "/BemaFI32.dll",
				false);
		leeYGuarda("/bematech/32/BemaFI32.ini", strPathBema + "/BemaFI32.ini",
				false);
		leeYGuarda("/bematech/32/BemaMFD.dll", strPathBema + "/BemaMFD.dll",
				false);
		leeYGuarda("/bematech/32/BemaMFD2.dll", strPathBema + "/BemaMFD2.dll",
				false);
		leeYGuarda("/bematech/32/DAO350.DLL", strPathBema + "/DAO350.DLL",
				false);
		leeYGuarda("/bematech/32/DAO2535.TLB", strPathBema + "/DAO2535.TLB",
				false);
		leeYGuarda("/bematech/32/libeay32.dll", strPathBema + "/libeay32.dll",
				false);
		leeYGuarda("/bematech/32/MSJET35.dll", strPathBema + "/MSJET35.dll",
				false);
		leeYGuarda("/bematech/32/registra.bat", strPathBema + "/registra.bat",
				false);
		leeYGuarda("/bematech/32/sign_bema.dll", strPathBema
				+ "/sign_bema.dll", false);

		// ecf bematech 4200
		strPathBema = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "bematech"
				+ File.separator + "32" + File.separator + "4200"
				+ File.separator;
		leeYGuarda("/bematech/32/4200/bemafi.xml", strPathBema + "/bemafi.xml",
				false);
		leeYGuarda("/bematech/32/4200/BemaFI32.dll", strPathBema
				+ "/BemaFI32.dll", false);
		leeYGuarda("/bematech/32/4200/BemaMFD3.dll", strPathBema
				+ "/BemaMFD3.dll", false);
		leeYGuarda("/bematech/32/4200/manutencao.xml", strPathBema
				+ "/manutencao.xml", false);

		// ecf bematech 64
		strPathBema = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "bematech"
				+ File.separator + "64" + File.separator;
		leeYGuarda("/bematech/64/BemaFI64.dll", strPathBema + "/BemaFI64.dll",
				false);
		leeYGuarda("/bematech/64/BemaFI64.ini", strPathBema + "/BemaFI64.ini",
				false);
		leeYGuarda("/bematech/64/libeay32.dll", strPathBema + "/libeay32.dll",
				false);
		leeYGuarda("/bematech/64/sign_bema_64.dll", strPathBema
				+ "/sign_bema_64.dll", false);
		leeYGuarda("/bematech/64/BemaMFD2_64.dll", strPathBema
				+ "/BemaMFD2_64.dll", false);

		// ecf daruma
		String strPathDaruma = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "daruma";
		// Only this library is refreshed on reinstall; the other files in this directory keep any
		// copy already present.
		leeYGuarda("/daruma/DarumaFrameWork.dll", strPathDaruma
				+ "/DarumaFrameWork.dll", true);
		leeYGuarda("/daruma/GNE_Framework.dll", strPathDaruma
				+ "/GNE_Framework.dll", false);
		leeYGuarda("/daruma/hwinterface.sys", strPathDaruma
				+ "/hwinterface.sys", false);
		leeYGuarda("/daruma/lebin.dll", strPathDaruma + "/lebin.dll", false);
		leeYGuarda("/daruma/LeituraMFDBin.dll", strPathDaruma
				+ "/LeituraMFDBin.dll", false);
		leeYGuarda("/daruma/QrCode_DarumaFramework.dll", strPathDaruma
				+ "/QrCode_DarumaFramework.dll", false);
		leeYGuarda("/daruma/WS_Framework.dll", strPathDaruma
				+ "/WS_Framework.dll", false);

		EmpresaEcf ecf = null;
		// Kiosk mode builds the company from the configured totem company id, while the regular
		// path asks AplicacionVenta for its current company, which may be null.
		if (isKiosko) {
			Integer empresaId = Integer.valueOf(AplicacionVenta.getInstancia().getMiConfigPV().getTotem_empresa_id());	
			ecf = new EmpresaEcf(empresaId);
			setIsKiosko(true);
		} else {
			 ecf = AplicacionVenta.getInstancia().getEmpresaEcf();
		}
		// With no company the per-company files are skipped, but the shared directories above have
		// already been filled.
		if (ecf != null) {
			// Per-company directory named "sco-" plus the company id, e.g. id 7 gives
			// directorioInstalacion/sco-7; it is not created here, so if it is missing each copy
			// below fails inside leeYGuarda and is only logged.
			String strPathSco = directorioInstalacion + File.separator
					+ "sco-" + ecf.getEmpresaId();
			
			// The bundled driver settings are stored under the per-company names, and false keeps
			// any copy the company already has.
			leeYGuarda("/bematech/32/BemaFI32.ini", strPathSco + File.separator
					+ "4000THFI.conf", false);
			leeYGuarda("/bematech/32/4200/bemafi.xml", strPathSco
					+ File.separator
					+ "4200THFII.conf", false);
			leeYGuarda("/bematech/32/4200/manutencao.xml", strPathSco
					+ File.separator
					+ "manutencao.xml", false);
			
			// remover arquivos antigos
			removerArquivo(strPathSco + File.separator + "AX6R32.DLL");    
			removerArquivo(strPathSco + File.separator + "BemaFI32.DLL");        
			removerArquivo(strPathSco + File.separator + "BemaMFD.DLL");         
			removerArquivo(strPathSco + File.separator + "BemaMFD2.DLL");        
			removerArquivo(strPathSco + File.separator + "DAO350.DLL");          
			removerArquivo(strPathSco + File.separator + "DAO2535.TLB");         
			removerArquivo(strPathSco + File.separator + "libeay32.DLL");        
			removerArquivo(strPathSco + File.separator + "MSJET35.DLL");           
			removerArquivo(strPathSco + File.separator + "sign_bema.DLL");          
			removerArquivo(strPathSco + File.separator + "registra.bat");         
			
		}
		

	}
	
	 /**
	  * Deletes the file when it exists and ignores the boolean that File.delete returns, so a file
	  * that cannot be deleted stays without any log entry.
	  */
	 private void removerArquivo(String arquivo) {
		File file = new File(arquivo);
		if (file.exists()) {
			file.delete();
		}
	}


	/**
	 * Creates configuraciones/embarcada and copies three tools into it; all use false, so files
	 * already installed are never replaced.
	 */
	private void grabarEmbarcada() throws InstallerException {
		try {
			creaDirectorio(directorioInstalacion + File.separator
					+ "configuraciones" + File.separator + "embarcada");
		} catch (IOException e) {
			throw new InstallerException("Erro ao criar diretorio da embarcada", e);
		}
		String strPathEmbarcada = directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "embarcada"
				+ File.separator;
		leeYGuarda("/embarcada/adb.exe", strPathEmbarcada + "/adb.exe", false);
		leeYGuarda("/embarcada/AdbWinApi.dll", strPathEmbarcada
				+ "/AdbWinApi.dll", false);
		leeYGuarda("/embarcada/AdbWinUsbApi.dll", strPathEmbarcada
				+ "/AdbWinUsbApi.dll", false);

	}

	/**
	 * Builds dll.bat in configuraciones/Dll from a bundled template plus generated copy commands;
	 * on anything but Windows it only logs and returns.
	 */
	private void grabarBatDll() {
		if (!OSValidator.isWindows()) {
			log.info("*** DEFINIR para outro SO a chamada grabarBatDll()");
			return;
		}
		StringBuilder sb = new StringBuilder("");
		try {
			InputStream is = Installer.class
					.getResourceAsStream("/com/lanbemex/ventaboletos/utilerias/instalador/cmd_as_admin.bat");
			// Without the template nothing is written, so no dll.bat exists afterwards.
			if (is == null) {
				log.error("Error no se encontro el archivo de bat");
				return;
			}
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			// The template lines are kept in order, each with a "\n", and the generated commands
			// are appended after them.
			for (String linha = br.readLine(); linha != null; linha = br
					.readLine()) {
				sb.append(linha);
				sb.append("\n");
			}
			// The script first changes into the user Dll directory so the copy wildcards below
			// match the files grabarDlls put there.
			sb.append("cd ").append(
					directorioInstalacion
							+ File.separator + "configuraciones" + File.separator
							+ "Dll");
			sb.append("\n");
			sb.append(" pause ");
			sb.append("\n");
			// The JRE path is wrapped in quotes so a path containing spaces stays one argument.
			sb.append(" copy *.dll \"").append(jrePath)
					.append("\"" + File.separator + "bin" + File.separator);
			sb.append("\n");
			// ver si es necesario mudar o ini tambem
			if (!new File(jrePath + "/bin/CliSiTef.ini").exists()) {
				sb.append(" copy *.ini \"").append(jrePath)
						.append("\"" + File.separator + "bin" + File.separator);
				sb.append("\n");
			}
			sb.append("pause");
			sb.append("\n");

			// Written in the configuraciones/Dll directory that grabarDlls creates before calling
			// this method; an IOException here is only logged.
			FileWriter writer = new FileWriter(
					directorioInstalacion
							+ File.separator + "configuraciones" + File.separator
							+ "Dll" + File.separator + "dll.bat");
			writer.write(sb.toString());
			writer.close();

		} catch (IOException e) {
			log.error("", e);
		}
	}

	/*
	 * Agrega directorio Dll al path de Dll's
	 */
	private void cambiarDireccionDll() {
		// The new directory is put in front with a ";" separator, so it is searched before the
		// entries that were already in the path.
		String path = System.getProperty("java.library.path");
		log.info("antes=" + path);
		path = directorioInstalacion
				+ File.separator + "configuraciones" + File.separator + "Dll"
				+ File.separator + ";" + path;
		System.setProperty("java.library.path", path);
		try {
			// ClassLoader caches the library path in sys_paths; setting that field to null makes
			// the next native library load read java.library.path again, so the property change
			// takes effect in this JVM.
			final Field fieldSysPath = ClassLoader.class
					.getDeclaredField("sys_paths");
			fieldSysPath.setAccessible(true);

			fieldSysPath.set(null, null);
		} catch (Throwable t) {
			log.error("", t);
		}
		log.info("depois=" + System.getProperty("java.library.path"));
	}

	/**
	 * Order matters: configuraciones must exist before Tablas can be made inside it.
	 */
	private void creaDirectorioTrabajo() throws IOException {
		creaDirectorio(directorioInstalacion + File.separator
				+ "configuraciones");
		creaDirectorio(directorioInstalacion + File.separator
				+ "configuraciones" + File.separator + "Tablas");
	}

	/**
	 * Copies one classpath resource to a file; overwrite decides whether an existing target is
	 * kept or replaced, and every failure is logged instead of being thrown, so callers always
	 * continue with the next file.
	 */
	protected void leeYGuarda(String entrada,String salida, boolean overwrite){
		try {
			
			InputStream is = Installer.class.getResourceAsStream(entrada);

			// A missing resource leaves the target untouched, even when overwrite is true.
			if (is == null) {
				log.error("Error no se encontro el archivo:" + entrada);
				return;
			}
			File miS = new File(salida);
			
			// trato de respaldar el archivo actual
			if(miS.exists()){
				log.debug("******");
				// Only one backup generation is kept: an earlier ".old" is deleted first, then the
				// current file is renamed to it, e.g. a.properties becomes a.properties.old before
				// the new a.properties is written.
				String respaldo = salida + ".old";
				// With overwrite false the method stops here, before any backup or write.
				if (! overwrite){
					log.debug("Archivo existente, no se solicitó su reescritura:" + salida);
					return;
				}
				log.debug("Archivo existente, se solicitó su actualización:" + salida);
				File fileRespaldo = new File(respaldo);
				if(fileRespaldo.exists()){
					log.debug("El respaldo anterior se borrará:" + respaldo);
					fileRespaldo.delete();
				}
				miS.renameTo(fileRespaldo);
				log.debug("Respaldo archivo actual en:" + respaldo);
			}
			
			// Opening the stream creates or truncates the target; the parent directory must
			// already exist, otherwise the exception is caught and logged below.
			FileOutputStream os = new FileOutputStream(miS);
			 
			BufferedInputStream br = new BufferedInputStream(is);

			byte[] buffer = null;

			// The copy proceeds in chunks sized by what available() reports and ends when it
			// reports zero or read signals end of stream.
			int disponibles = br.available();
			
			while (disponibles  > 0) {
	
				buffer = new byte[disponibles];
				int leidos = br.read(buffer, 0, disponibles);
				if (leidos < 0) {
					break;
				}

	 
				// Only the bytes that read() actually filled are written, even when that is fewer
				// than available() announced.
				os.write(buffer, 0, leidos);
	 
				disponibles = br.available();
	 
			}
	 
			br.close();
	 
			is.close();
			 
			os.close();
                        
                        log.info("Archivo almacenado:" + salida);

		} catch (Throwable e) {
			log.error("Atualizacao de arquivos:" + entrada + "," + salida + "," + overwrite ,e);
		}
	}

	

	/**
	 * Returns true when the path already exists (even as a plain file) or mkdir succeeds, and
	 * false when mkdir fails; mkdir makes only the last segment, so callers create parents first.
	 */
	protected boolean creaDirectorio(String directorio) throws IOException {

		File miS = new File(directorio);

		boolean resultado = true;

		if (!miS.exists()) {
			resultado = miS.mkdir();
		}

		return resultado;
	}

	/**
	 * Loads a classpath resource as Properties; the resource must exist, since a missing one
	 * yields null and Properties.load then throws NullPointerException.
	 */
	public Properties getPropiedades(String resource) throws IOException {

		InputStream miS = Installer.class.getResourceAsStream(resource);

		Properties misP = new Properties();

		misP.load(miS);

		return misP;

	}

	/**
	 * Compares the "version" key of a bundled resource with the one in an installed file, both
	 * trimmed; e.g. "1.2 " and "1.2" match and give true.
	 */
	public boolean verificaVersion(String fVersionActual, String fVersionNueva)
			throws IOException {

		InputStream miS = Installer.class.getResourceAsStream(fVersionNueva);

		Properties misP = new Properties();

		misP.load(miS);

		miS.close();

		String versionNueva = misP.getProperty("version", "");

		File miF = new File(fVersionActual);

		// A missing installed file always counts as a mismatch, returning false.
		if (!miF.exists())
			return false;

		miS = new FileInputStream(miF);

		// The installed file is loaded into the same Properties object, so its keys replace the
		// bundled ones of the same name.
		misP.load(miS);

		String versionActual = misP.getProperty("version", "");

		boolean resultado = versionActual.trim().equals(versionNueva.trim());

		return resultado;

	}

	/**
	 * @return Returns the dirBase.
	 */
	public String getDirBase() {
		// Returns the value given to the constructor or to setDirBase.
		return dirBase;
	}

	/**
	 * @param dirBase
	 *            The dirBase to set.
	 */
	public void setDirBase(String dirBase) {
		// Only this field changes; directorioInstalacion and the paygo directory keep the paths
		// computed in the constructor.
		this.dirBase = dirBase;
	}

	protected boolean reescrituraSolicitada(String nombreArchivo) {
		// A leading '@' marks a name that asks for rewriting; an empty name throws
		// StringIndexOutOfBoundsException from charAt(0).
		if (nombreArchivo.charAt(0) == '@')
			return true;

		return false;
	}

	protected String limpiaCampo(String nombreArchivo) {
		if (reescrituraSolicitada(nombreArchivo)) {
			StringBuffer x = new StringBuffer(nombreArchivo);

			x.deleteCharAt(0);

			nombreArchivo = x.toString();
		}

		return nombreArchivo;
	}

	/**
	 * Deletes the file if it exists and logs the outcome; the result of File.delete is not
	 * checked, so the "deleted" log line appears even if deletion failed.
	 */
	protected void leeYBorra(String salida) throws IOException {

		File miS = new File(salida);

		if (miS.exists()) {

			miS.delete();

			log.info("Se borra el archivo :" + salida);
		} else {
			log.info("El Archivo no se encontro:" + salida);
		}
	}

	/**
	 * False unless grabarECF ran in kiosk mode for a client with ECF access, or setIsKiosko was
	 * called.
	 */
	public Boolean getIsKiosko() {
		return isKiosko;
	}

	public void setIsKiosko(Boolean isKiosko) {
		this.isKiosko = isKiosko;
	}
	
}
