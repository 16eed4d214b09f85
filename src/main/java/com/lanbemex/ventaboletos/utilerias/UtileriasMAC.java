/*
 * Collects this machine's network hardware addresses as text. The Java interface lookup runs on
 * every OS; on Windows it is joined by ipconfig output, getmac output and a file in the user's
 * home, and on Linux by a scan of every interface. getListMAC merges each source's set into one
 * HashSet, so exact duplicate strings collapse, then strips the ignore list and returns a list in
 * no set order. Each source catches its own I/O or network errors, logs them and returns what it
 * gathered, which may be an empty set.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UtileriasMAC {

	private static Logger log = LoggerFactory.getLogger(UtileriasMAC.class);

	/**
	 * Removal is by exact string, so a lowercase or twelve-digit form of the same address stays in
	 * the result.
	 */
	private static List<String> lsMacsIgnorar = new ArrayList<String>();  
	static{
		lsMacsIgnorar.add("02-50-41-00-00-01");
	}

	/**
	 * Metodo para obtener las MAC del equipo con base en varios métodos,
	 * segun el sistema operativo, sin las MAC a ignorar
	 */ 
	public static List<String> getListMAC(){
		Set<String> macFinal = new HashSet<String>();

		macFinal.addAll(getMACJava());

		// The os.name test is a lowercase substring check, and a name containing "win" takes the
		// Windows branch first, so the Linux branch runs only when that fails.
		if(isWindows()){
			log.debug("so=windows");
			macFinal.addAll(getMACWindows());
			macFinal.addAll(getMACWindowsCmdGetMac());
			macFinal.addAll(getMacWindowsByFile());
		} else if(isLinux()){
			macFinal.addAll(getMacJavaOnLinux());
		}
		macFinal.removeAll(lsMacsIgnorar);
		return new ArrayList<String>(macFinal);
	}

	private static boolean isWindows(){

		String os = System.getProperty("os.name").toLowerCase();
		//windows
		if (os.indexOf( "win" ) >= 0) {

			return true;
		}
		return false;
	}

	private static boolean isUnix(){
		String os = System.getProperty("os.name").toLowerCase();
		// linux or unix
		if ((os.indexOf( "nix" ) >= 0 || os.indexOf( "nux" ) >= 0)){
			return true;
		}
		return false;
	}

	private static boolean isLinux(){
		String os = System.getProperty("os.name").toLowerCase();
		// linux
		if ((os.indexOf( "linux" ) >= 0)){
			return true;
		}
		return false;
	}

	/**
	 * Método para obtener la MAC usando java en el formato
	 * AA-BB-CC-DD-EE-FF
	 */
	private static Set<String> getMACJava(){
		Set<String> macFinal = new HashSet<String>();
		try {
			// This source sees only interfaces bound to one of the host name's resolved addresses,
			// so an interface without such an address is missed here.
			InetAddress[] address = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());

			for (int i = 0; i < address.length; i++) {
				NetworkInterface ni = NetworkInterface.getByInetAddress(address[i]);

				if (ni != null) {
					byte[] mac = ni.getHardwareAddress();
					if (mac != null) {
						StringBuilder sb = new StringBuilder();
						for (int j = 0; j < mac.length; j++) {
							// %02X on a byte prints its unsigned value, so byte -1 becomes "FF",
							// and six bytes give "00-1A-2B-3C-4D-5E", 17 characters.
							sb.append(String.format("%02X%s", mac[j], (j < mac.length - 1) ? "-" : ""));
						}
						
						String strMAC=sb.toString();
						strMAC=strMAC.trim();
						if(!strMAC.equals("")){
							// The under-18 limit keeps six-byte addresses and drops longer ones;
							// eight bytes, for example, format to 23 characters, and an empty
							// array formats to "" and is skipped above.
							if(strMAC.length()<18)
								macFinal.add(sb.toString());
						}						
					} else {
						log.info("Address doesn't exist or is not accessible.");
					}
				} else {
					log.info("Network Interface for the specified address is not found.");
				}
			}
		} catch (UnknownHostException e) {
			log.error("Erro al capturar MAC", e);
		} catch (SocketException e) {
			log.error("Erro al capturar MAC", e);
		}
		return macFinal;
	}

	private static Set<String> getMacJavaOnLinux(){
		Set<String> macFinal = new HashSet<String>();
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			// Every interface the JVM reports is visited, including ones with no hardware address,
			// which are logged and skipped.
			while(networkInterfaces.hasMoreElements()){
				NetworkInterface network = networkInterfaces.nextElement();
				byte[] mac = network.getHardwareAddress();
				
				if(mac != null)
				{
					StringBuilder sb = new StringBuilder();
					for (int j = 0; j < mac.length; j++) {
						sb.append(String.format("%02X%s", mac[j], (j < mac.length - 1) ? "-" : ""));
					}

					String strMAC=sb.toString();
					strMAC=strMAC.trim();
					if(!strMAC.equals("")){
						if(strMAC.length()<18)
							macFinal.add(sb.toString());
					}	
				}else{
					log.info("Erro ao capturar MAC. Mac null");
				}
			}
		} catch (SocketException e) {
			log.error("Erro ao capturar MAC", e);
		}
		return macFinal;
	}

	/**
	 * Método alternativo ejecutando el comando de consola ipconfig /all
	 */
	private static Set<String> getMACWindows(){
		String command = "ipconfig /all";
		String macAddressEspecificacion ;
		Set<String> macFinal=new HashSet<String>();
		try {
			Process p=Runtime.getRuntime().exec(command);

			BufferedReader inn = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			// Group 1 is whatever follows the last ": " on a matching line, so "Physical Address.
			// . . : 00-1A-2B-3C-4D-5E" yields "00-1A-2B-3C-4D-5E". The value is not run through
			// validateMac; it is only trimmed and length-checked.
			Pattern pattern = Pattern.compile(".*" + getStringPattern() + ".*: (.*)", Pattern.CASE_INSENSITIVE);
			while ((line = inn.readLine()) != null) {
				Matcher mm = pattern.matcher(line);
				if (mm.matches()) {
					macAddressEspecificacion = mm.group(1);
					macAddressEspecificacion=macAddressEspecificacion.trim();
					if(macAddressEspecificacion.length()<18 && !macAddressEspecificacion.equals("")){
						macFinal.add(macAddressEspecificacion);	
					}
				}
			}
		} catch (IOException e) {
			log.error("Error al capturar MAC para windows", e);
		}
		return macFinal;
	}

	/**
	 * Metodo para leer archivo que puede tener MAC
	 */
	private static Set<String> getMacWindowsByFile(){
		BufferedReader br = null;
		Set<String> macFinal=new HashSet<String>();		

		StringBuilder sb=new StringBuilder();
		sb.append(System.getProperty("user.home")+File.separator);
		sb.append("mactotalbus.txt");

		File file = new File(sb.toString());
		try {
			if(file.exists()){
				br = new BufferedReader(new FileReader(sb.toString()));

				String line;
				// Reading stops at the first line that fails validateMac, so a blank or bad line
				// hides every address after it.
				while((line=br.readLine())!=null){
					if(validateMac(line.trim())){						
						macFinal.add(line.trim());	
					}else{
						break;
					}					
				}
			}
		} catch (Throwable e) {
			log.error("Error al capturar MAC para windows", e);
		}finally {
			try {
				if (br != null)br.close();
			} catch (IOException ex) {
				log.error("Error al capturar MAC para windows", ex);
			}
		}		
		return macFinal;
	}

	// Para identificar MAC en diferentes idiomas 
	private static String getStringPattern(){

		Locale lMexico=new Locale("es","MX");
		Locale lBrasil=new Locale("pt","BR");
		Locale lUSA=new Locale("en","US");

		Locale actualLocale=Locale.getDefault();
		log.debug("locale MAC="+actualLocale);
		// Only the language is compared, so any Spanish locale gets the Spanish pattern. A
		// language other than Spanish, Portuguese or English falls through to the Portuguese one,
		// and the English text matches as a prefix of "Physical Address".
		if(actualLocale.getLanguage().equals(lMexico.getLanguage())){
			// Each dot in these patterns matches any one character, so the accented letters match
			// whatever bytes the console printed for them.
			return "Direcci.n f.sica";
		}
		else if(actualLocale.getLanguage().equals(lBrasil.getLanguage())){
			return "Endere.o F.sico";
		}
		else if(actualLocale.getLanguage().equals(lUSA.getLanguage()))
			return "Physical Addres";
		return "Endere.o F.sico";
	}

	/**
	 * Metodo que ejecuta el comando windows getmac /nh que nos regresa las MACs
	 * de las interfaces de red
	 */
	private static Set<String> getMACWindowsCmdGetMac(){
		Set<String>macFinal=new HashSet<String>();		
		BufferedReader in;
		try {
			Process p=Runtime.getRuntime().exec("getmac /nh");		
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));		
			String line;
			String[] result;

			while((line=in.readLine())!=null){
				// Quotes become spaces and are trimmed, then the first space-separated token is
				// taken as the address; a line whose first token is not a valid MAC is dropped.
				result = line.trim().split(" ");
				if(!line.trim().isEmpty()){
					if(validateMac(result[0].replace('"',' ').trim())){
						macFinal.add(result[0].replace('"',' ').trim());
					}
				}			
			}
		} catch (Throwable e) {
			log.error("Error al capturar MAC para windows", e);
		}
		return macFinal;
	}

	public static boolean validateMac(String mac){
		// Accepts six hex pairs joined by '.' or '-', where each separator may differ, or twelve
		// bare hex digits, in either case. "00-1A-2B-3C-4D-5E" and "001A2B3C4D5E" pass, while
		// colon-separated "00:1A:2B:3C:4D:5E" fails.
		Pattern pattern= Pattern.compile("^([0-9A-Fa-f]{2}[\\.-]){5}([0-9A-Fa-f]{2})$");
		Matcher matcher= pattern.matcher(mac);
		
		Pattern patternNormalized= Pattern.compile("^[0-9a-fA-F]{12}$");
		Matcher matcherNormalized= patternNormalized.matcher(mac);

		if(!matcher.matches() && !matcherNormalized.matches())
			return false;
		else
			return true;
	}

	public static void main(String[] args) {
		// The returned set is discarded, so only errors reach the log.
		getMACWindowsCmdGetMac();
	}
}
