/*
 * Turns BPe XML text into a JAXB TBPe object, and packages the stored send and response XML of a
 * BPeVO as named in-memory files that can be zipped into one byte array. Each convert method
 * yields a one-entry map from a generated file name to a UTF-8 stream. zipFiles copies every
 * stream in such a map into a ZIP archive and closes it. Failures are logged, not thrown: the
 * converters then return null, and zipFiles returns whatever it had written.
 */
package com.lanbemex.ventaboletos.utilerias.exportacao.bpe.xml;

import br.inf.portalfiscal.bpe.TBPe;

import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;
import com.lanbemex.ventaboletos.vo.bpe.BPeVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class BPeUtil {

	private static final Logger log = Logger.getLogger(ExportacaoBPEVo.class);
	
	/**
	 * Returns null both for null input and when decoding or parsing fails; the three catch blocks
	 * only log at info level, so callers cannot tell a missing document from a malformed one.
	 */
	public static TBPe convertXmlToBpe(String xml) {
		TBPe objeto = null;

		if (xml != null) {
			try {
				JAXBContext jc = JAXBContext.newInstance(TBPe.class);
				Unmarshaller unmarshaller;

				unmarshaller = jc.createUnmarshaller();
				InputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
				StreamSource source = new StreamSource(input);

				// leitor sem DTD nem entidades externas
				XMLInputFactory xif = XMLInputFactory.newInstance();
				// Both properties are set before createXMLStreamReader so the reader is built with
				// them; unmarshalling from this reader rather than from the StreamSource directly
				// is what keeps DTDs and external entities from being processed.
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				XMLStreamReader reader = xif.createXMLStreamReader(source);

				// The root element must map to TBPe for this cast to succeed.
				objeto = (TBPe) unmarshaller.unmarshal(reader);

			} catch (JAXBException e) {			
				log.info("Nao encontrou o xml bpe");
			} catch (UnsupportedEncodingException e) {
				log.info("Nao encontrou o xml bpe");
			} catch (XMLStreamException e) {
				log.info("Nao encontrou o xml bpe");
			}
		}
		return objeto;
	}

	/**
	 * Names the send XML with the suffix BPeRecepacao_E; the _E and _R suffixes tell apart the
	 * send and response files of one BPe, which otherwise share the same name prefix.
	 */
	public static Map<String,InputStream> convertBPeXmlRegularToArquivoXml(BPeVO bpe) {
		try {
			String complemento = "BPeRecepacao_E";
			String nomeArquivo = getNomeArquivo(bpe, complemento);
			
			return gerarArquivo(bpe.getXmlEnvio(), nomeArquivo);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Response counterpart of convertBPeXmlRegularToArquivoXml: same name prefix, suffix
	 * BPeRecepacao_R, content from getXmlResposta.
	 */
	public static Map<String,InputStream> convertBPeXmlRepostaToArquivoXml(BPeVO bpe) {				
		try {
			String complemento = "BPeRecepacao_R";
			String nomeArquivo = getNomeArquivo(bpe, complemento);
			
			return gerarArquivo(bpe.getXmlResposta(), nomeArquivo);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Event variant: the event type goes into the suffix, so with tipoevento T the name ends in
	 * BPeRecepacaoEvento_T_E.xml, and files for different events of one BPe get distinct names.
	 */
	public static Map<String,InputStream> convertBPeXmlRegularEventoToArquivoXml(BPeVO bpe) {
		try {
			String complemento = "BPeRecepacaoEvento_"+bpe.getTipoevento()+"_E";
			String nomeArquivo = getNomeArquivo(bpe, complemento);
			
			return gerarArquivo(bpe.getXmlEnvio(), nomeArquivo);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Response side of the event export; the name ends in _R.xml.
	 */
	public static Map<String,InputStream> convertBPeXmlRepostaEventoToArquivoXml(BPeVO bpe) {				
		try {
			String complemento = "BPeRecepacaoEvento_"+bpe.getTipoevento()+"_R";
			String nomeArquivo = getNomeArquivo(bpe, complemento);
			
			return gerarArquivo(bpe.getXmlResposta(), nomeArquivo);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Wraps the XML as a UTF-8 stream in a new one-entry map; the stream stays open for zipFiles,
	 * which closes it after copying.
	 */
	private static Map<String,InputStream> gerarArquivo(String xml, String nomeArquivo) throws IOException {
		InputStream file = IOUtils.toInputStream(xml, "UTF-8");
		Map<String,InputStream> arquivo = new HashMap<String, InputStream>();		
		arquivo.put(nomeArquivo, file);
		
		return arquivo;
	}
	
	/**
	 * Builds timestamp_chave_serie_numero_complemento.xml with the sale time formatted as
	 * yyyyMMddHHmmss; for chave K, serie 1, number 25 and complemento BPeRecepacao_E the name is a
	 * 14-digit timestamp followed by _K_1_25_BPeRecepacao_E.xml.
	 */
	private static String getNomeArquivo(BPeVO bpe, String complemento) {
		StringBuilder nomeArquivo = new StringBuilder();
		nomeArquivo.append(DateUtil.getStringDate(bpe.getFechorventa(), "yyyyMMddHHmmss"))
			.append("_")
			.append(bpe.getChbpe())
			.append("_")
			.append(bpe.getNumserieBpe())
			.append("_")
			.append(bpe.getNumBpe())
			.append("_")
			.append(complemento)
			.append(".xml");
		return nomeArquivo.toString();
	}
		
	/**
	 * Each map key becomes an entry name and its stream the entry content, copied in 4096-byte
	 * chunks; the map's iteration order sets the entry order, which for a HashMap is unspecified.
	 */
	public static byte[] zipFiles(Map<String,InputStream> arquivos) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    //create a ZipOutputStream to zip the data to
	    ZipOutputStream outputStream = new ZipOutputStream(baos);
	    InputStream inputStream = null;
	    try {	
	    	for (Map.Entry<String,InputStream> arquivo : arquivos.entrySet()) {
    			
    			//create a new zip entry
    			outputStream.putNextEntry(new ZipEntry(arquivo.getKey()));
    			
    		    //create a buffer to read the file
    		    byte[] readBuff = new byte[4096];
    		    //number of bytes to read from the buffer
    		    int readLen= -1;
    		    //until the end of the stream is reached
    		    while((readLen = arquivo.getValue().read(readBuff)) != -1){
    		        //write the bytes read from inputstream
    		        outputStream.write(readBuff, 0, readLen);
    		    }
    		    outputStream.closeEntry();
    		    // Every input stream is closed once its entry is written, so the same map cannot
    		    // be zipped twice.
    		    arquivo.getValue().close();
    		}
	    	// finish writes the archive's central directory; without it the bytes in baos would
	    	// not form a readable ZIP.
	    	outputStream.finish();
		} catch (Exception e) {
			// On an error the method still returns the bytes written so far, so callers get a
			// possibly incomplete archive instead of an exception.
			log.error(e.getMessage(), e);
		}finally {
		    //close the stream
		    if(outputStream != null) {
		    	try {
					outputStream.close();
				} catch (IOException e) {
					log.error(e.getMessage(), e);
				}
		    }
		    if(inputStream != null) {
		    	try {
					inputStream.close();
				} catch (IOException e) {
					log.error(e.getMessage(), e);
				}
		    }
		}
	    
	    // Closing the ZipOutputStream also closes baos, which does not stop toByteArray from
	    // returning its contents.
	    return baos.toByteArray();
	}

}
