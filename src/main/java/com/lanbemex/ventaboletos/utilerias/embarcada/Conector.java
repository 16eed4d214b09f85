/*
 * Drives an adb.exe kept under the user's configuration folder, running it through cmd.exe /C to
 * read the connected device id, start an activity and copy embarcada_venda.db between the device
 * and a local database folder. Each public operation first checks that adb.exe exists, builds a
 * quoted command line, runs it with runProcess and passes the output lines to validaRetorno, which
 * turns known adb messages into exceptions. getDB and pushDB try the /storage/emulated/legacy path
 * first and retry with /storage/emulated/0 when validating the first run throws. The path helpers
 * create the folders they return.
 */
package com.lanbemex.ventaboletos.utilerias.embarcada;

import com.lanbemex.ventaboletos.utilerias.exception.DeviceNotFound;
import com.lanbemex.ventaboletos.utilerias.exception.DllEmbarcadaNotFound;
import com.lanbemex.ventaboletos.utilerias.exception.EmbarcadaMensagemException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Conector {
	private static final Logger log = LoggerFactory.getLogger(Conector.class);
	
	private static Conector INSTANCE = null;
	/**
	 * Placed before every command so it runs inside the Windows shell, with the whole command line
	 * passed as one argument after /C.
	 */
	private final String[] WIN_RUNTIME = {"cmd.exe", "/C"};
	
	/**
	 * Creates the instance on the first call and returns that same instance on later calls.
	 */
	public static Conector getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new Conector();
		}
		
		return INSTANCE;
	}
	
	/**
	 * Builds the configuration folder plus database, creates it and its parents if absent, and
	 * returns it without a trailing separator because File.getPath drops it; pushDB therefore adds
	 * File.separator itself.
	 */
	public String getPathDatabase(){
		StringBuilder sb = new StringBuilder();
		sb.append(getPath());
		sb.append(new StringBuilder("database").append(File.separator).toString());
		
		File file = new File(sb.toString());
		file.mkdirs();
		
		return file.getPath();
	}
	
	private String getPathEmbarcada() {
		StringBuilder sb = new StringBuilder();
		sb.append(getPath());
		sb.append(new StringBuilder("embarcada").append(File.separator).toString());
		
		File file = new File(sb.toString());
		file.mkdirs();
		
		// Adds back the separator that File.getPath removed, so callers can append "adb.exe"
		// directly.
		return new StringBuilder(file.getPath() + File.separator).toString();
	}
	
	/**
	 * Joins the user.home system property, the subDirectory.configuraciones system property and
	 * the fixed configuraciones folder, each followed by a separator; no folder is created here.
	 */
	private String getPath() {
		StringBuilder sb = new StringBuilder();
		sb.append(new StringBuilder(System.getProperty("user.home") + File.separator).toString());
		sb.append(new StringBuilder(System.getProperty("subDirectory.configuraciones") + File.separator).toString());
		sb.append(new StringBuilder("configuraciones" + File.separator).toString());
		
		return sb.toString();
	}

	/**
	 * Only checks that adb.exe is present; every public adb operation calls this first, so a
	 * missing install fails before any process is started.
	 */
	private void validaInstalacaoEmbarcada() throws DllEmbarcadaNotFound {
		File file = new File(new StringBuilder(getPathEmbarcada() + "adb.exe").toString());
		if(!file.exists()) {
			throw new DllEmbarcadaNotFound("Instalação da Embarcada não encontrada.");
		}
	}
	
	public String getDeviceId() throws DeviceNotFound, DllEmbarcadaNotFound, EmbarcadaMensagemException {
		validaInstalacaoEmbarcada();
		
		// The executable path is quoted so spaces in the home folder do not split it inside
		// cmd.exe.
		String comando = new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" devices").toString();
		log.debug(new StringBuilder("Comando: ").append(comando).toString());
		
		List<String> retornos = runProcess(true, comando);

		// Every line is checked first, so an error message anywhere in the output throws before
		// the device id is read.
		for (String r : retornos) {
			validaRetorno(r);
		}
		
		// Expects the first output line to be the adb header and the second to be the id and state
		// separated by a tab; for example "abc123\tdevice" yields "abc123". A missing or blank
		// second line means no device.
		if(retornos.size() > 1 && !(retornos.get(1).trim().equals(""))) {
			return retornos.get(1).split("\t")[0];
		} else {
			throw new DeviceNotFound();
		}
	}
	
	public void startActivity(String pathApk, String activity) throws DllEmbarcadaNotFound {
		validaInstalacaoEmbarcada();
		
		// The package name is used both as the intent action after -a and as the component prefix,
		// so pathApk "pkg" with activity ".Main" gives -n pkg/.Main; the output is only logged,
		// not validated.
		List<String> retornos = runProcess(true, new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" shell am start -a " + pathApk + " -n " + pathApk.concat("/" + activity)).toString());
		
		for (String r : retornos) {
			log.info(r);
		}
	}
	
	public void getDB() throws DeviceNotFound, DllEmbarcadaNotFound, EmbarcadaMensagemException {
		validaInstalacaoEmbarcada();
		
		String cmdBaixarBancoAplicativo = new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" pull /storage/emulated/legacy/backup/embarcada_venda.db " + getPathDatabase()).toString();
		
		log.debug(new StringBuilder("Comando executado: ").append(cmdBaixarBancoAplicativo).toString());
		
		List<String> retornos = runProcess(true, cmdBaixarBancoAplicativo);
		
		// Any exception from validating the first pull, not only a missing-file message, triggers
		// the retry with the /storage/emulated/0 path; exceptions from the retry reach the caller.
		try {
			for (String r : retornos) {
				validaRetorno(r);
			}
		} catch (Exception e) {
			cmdBaixarBancoAplicativo = new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" pull /storage/emulated/0/backup/embarcada_venda.db " + getPathDatabase()).toString();
			log.debug(new StringBuilder("Comando executado: ").append(cmdBaixarBancoAplicativo).toString());
			
			retornos = runProcess(true, cmdBaixarBancoAplicativo);
			
			for (String r : retornos) {
				validaRetorno(r);
			}
		}
	}
	
	public void pushDB() throws DllEmbarcadaNotFound, DeviceNotFound, EmbarcadaMensagemException {
		validaInstalacaoEmbarcada();
		
		// Pushes the local embarcada_venda.db to the legacy backup path first; the catch below
		// repeats the push to /storage/emulated/0 in the same way as getDB.
		List<String> retornos = runProcess(true, new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" push " + getPathDatabase() + File.separator + "embarcada_venda.db /storage/emulated/legacy/backup/embarcada_venda.db").toString());
		
		try {
			for (String r : retornos) {
				validaRetorno(r);
			}
		} catch (Exception e) {
			retornos = runProcess(true, new StringBuilder("\"" + getPathEmbarcada() + "adb.exe\" push " + getPathDatabase() + File.separator + "embarcada_venda.db /storage/emulated/0/backup/embarcada_venda.db").toString());
			
			for (String r : retornos) {
				validaRetorno(r);
			}
		}
	}
	
	/**
	 * Returns a new array holding first followed by second; for {"cmd.exe","/C"} and one command
	 * string the result has three elements.
	 */
	private <T> T[] concat(T[] first, T[] second) {
	  T[] result = Arrays.copyOf(first, first.length + second.length);
	  System.arraycopy(second, 0, result, first.length, second.length);
	  return result;
	}
	
	private List<String> runProcess(boolean isWin, String... command) {
		StringBuilder infocmd = new StringBuilder("");
		for(String s : command) {
			infocmd.append(s);
		}
		
		log.info(new StringBuilder("Comando: ").append(infocmd.toString()).toString());
		
		String[] allCommand = null;
		try {
			allCommand = concat(WIN_RUNTIME, command);
			
			ProcessBuilder pb = new ProcessBuilder(allCommand);
			// Merging stderr into stdout lets adb error messages reach validaRetorno through the
			// same reader.
			pb.redirectErrorStream(true);
			
			Process p = pb.start();
	        p.waitFor();
			
	        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
	        String _temp = null;
	        List<String> line = new ArrayList<String>();
	        while((_temp = in.readLine()) != null) {
	        	log.info(new StringBuilder("Linha: ").append(_temp).toString());
	        	line.add(_temp);
	        }
	        
	        log.info(new StringBuilder("Resultado: ").append(line).toString());
	        
	        return line;
		} catch(Exception e) {
			// On any failure to start or read the process the error is logged and null is returned
			// below.
			log.error(e.getMessage(), e);
		}
			
		return null;
	}

	/**
	 * Maps known adb output lines to exceptions and ignores all others, using exact matches for
	 * the device errors and substring matches for the database file messages. A "daemon started
	 * successfully" line is also treated as no device, so a run that had to start the adb server
	 * fails as DeviceNotFound.
	 */
	private void validaRetorno(String retorno) throws DeviceNotFound, EmbarcadaMensagemException {
		if(retorno.equals("error: device not found") || retorno.contains("daemon started successfully")) {
			throw new DeviceNotFound();
		} else if(retorno.equals("error: device unauthorized")) {
			throw new EmbarcadaMensagemException("Dispositivo não autorizado.");
		} else if(retorno.contains("embarcada_venda.db' does not exist")) {
			throw new EmbarcadaMensagemException("Aplicativo ou arquivo de banco de dados  não econtrado.");
		} else if(retorno.contains("embarcada_venda.db': Permission denied")) {
			throw new EmbarcadaMensagemException("Sem permissão para gravar nesta pasta.");
		}
	}
}
