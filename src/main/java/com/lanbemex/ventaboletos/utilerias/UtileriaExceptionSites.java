/*
 * Registers URLs in the Java deployment exception site list, the exception.sites file under the
 * user's LocalLow profile folder. adicionarUrls splits a semicolon-separated list and passes each
 * non-blank entry to adicionarUrl. adicionarUrl creates the file if needed, skips URLs already
 * present as an exact line, checks whether the file already ends in CRLF, and appends the URL on
 * its own line. Every outcome is written to the log4j logger.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Scanner;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public abstract class UtileriaExceptionSites {
	private static Logger log = Logger.getLogger(UtileriaExceptionSites.class);
	/**
	 * Computed once when the class loads, from the user.home property.
	 */
	private static String pathFileExceptionSites = String.format("%s/AppData/LocalLow/sun/Java/Deployment/security/exception.sites", System.getProperty("user.home"));
	
	/**
	 * Matching is exact line equality, so case or extra whitespace makes a URL count as new. An
	 * unreadable or missing file is logged and reported as absent.
	 */
	private static boolean urlExiste(File file, String URL) {
		boolean urlExiste = false;
		
		Scanner scanner = null;
		try {
			scanner = new Scanner(file);
			while (scanner.hasNextLine()) {
				String novaLinha = scanner.nextLine();
				boolean urlEncontrada = (novaLinha.equals(URL));
				if (urlEncontrada) {
					urlExiste = true;
					break;
				}
			}
		} catch (FileNotFoundException e) {
			log.error("", e);
		}
		finally {
			if (scanner != null) {
				scanner.close();
			}
		}
		return urlExiste;
	}
	
	/**
	 * Blank input only logs. Empty tokens between semicolons are skipped, and each URL's result is
	 * logged separately.
	 */
	public static void adicionarUrls(String urlsSite) {
		if (StringUtils.isBlank(urlsSite)) {
			log.info("urlsSite is empty");
			return;
		}
		StringTokenizer st = new StringTokenizer(urlsSite, ";");
		while (st.hasMoreElements()) {
			String urlSite = st.nextElement().toString();
			if (StringUtils.isBlank(urlSite)) {
				continue;
			}
			boolean urlAdicionada = UtileriaExceptionSites.adicionarUrl(urlSite);
			log.info(String.format("urlSite:%s urlAdicionada:%s", urlSite, urlAdicionada));
		}
	}
	
	//Informa se a URL foi adicionada em Java Control Panel -> Security -> Edit Site List...
	public static boolean adicionarUrl(String urlSite) {
		// Returns true only when the URL was written. It returns false when the file cannot be
		// created, the URL is already listed, or the write fails.
		boolean urlAdicionada = false;
		
		boolean arquivoNovo = false;
		File fileExceptionSites = new File(pathFileExceptionSites);
		
		log.info(String.format("%s -> Exists:%s ; CanWrite:%s; CanRead %s",fileExceptionSites.getAbsoluteFile() , fileExceptionSites.exists(), fileExceptionSites.canWrite(), fileExceptionSites.canRead()));
		if (!fileExceptionSites.exists()) {
			try {
				fileExceptionSites.createNewFile();
				// A freshly created file is empty, so the trailing-CRLF check is skipped and no
				// separator line is written before the first URL.
				arquivoNovo = true;
			} catch (IOException e) {
				log.error("",e);
			}
		}
		// Checked again because a failed createNewFile only logs; without the file, the later read
		// and append would fail.
		if (!fileExceptionSites.exists()) {
			log.info("Não foi possivel criar o arquivo exception.sites");
			return false;
		}
		
		boolean urlExiste = urlExiste(fileExceptionSites,urlSite);
		
		log.info(String.format("urlExiste:%s", urlExiste));
		
		if (urlExiste) {
			return false;
		}
		
		//Verifica se a última linha está em branco (CRLF)
		boolean lastLineisCRLF = arquivoNovo ? arquivoNovo : lastLineisCRLF(pathFileExceptionSites);
        
        FileWriter fw = null;
		BufferedWriter bw = null;
		PrintWriter out = null;
		try {
			// Opened in append mode so existing entries are kept.
			fw = new FileWriter(fileExceptionSites, true);
		    bw = new BufferedWriter(fw);
		    out = new PrintWriter(bw);
		    if (!lastLineisCRLF) {//Se a última linha não está em branco cria mais um linha
		    	out.println();
		    }
		    out.println(urlSite);
		    urlAdicionada = true;
		}catch (IOException e) {
			log.error("",e);
		}
		finally {			
			// Closing the PrintWriter also closes the writers beneath it, so the later closes only
			// act if out was never created.
			if (out != null) {
				out.close();
			}
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					log.error("",e);
				}
			}
			if (fw!=null) {
				try {
					fw.close();				
				} catch (IOException e) {
					log.error("",e);
				}
			}
		}
		
		return urlAdicionada;
	}
	
	//true se o arquivo tem linha em branco no final
	private static boolean lastLineisCRLF(String filename) {
		// Reads only the last two bytes. A file shorter than two bytes, or any IOException, counts
		// as not ending in CRLF, which makes the caller write a separator line first.
		RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(filename, "r");
            long pos = raf.length() - 2; //0D0A
            if (pos < 0) { //arquivo está vazio
                return false; 
            }
            raf.seek(pos);
            return (raf.read() == 13 && raf.read() == 10);  //0D0A:13 is CR, 10 is LF
        } catch (IOException ex) {
            return false;
        }finally {
        	if (raf!=null) {
        		try {
					raf.close();
				} catch (IOException e) {
				}
        	}        	
        }
    }
}
