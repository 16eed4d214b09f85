/*
 * Talks to the server's email action. The two enviarEmail overloads pack the body, subject,
 * recipients and attachments into name=value request parameters. Each value is serialized,
 * Base64-encoded, and has '=' replaced by '#'. The retorna methods send a "tipo" query and read
 * the XML reply with XStream, either as a String under the alias "Cadena" or as a SendMail. Every
 * request targets the web services host from AplicacionVenta's configuration plus miAction.
 * Failures are logged rather than thrown, except when parsing the replies.
 */
package com.lanbemex.ventaboletos.utilerias.configuracion;

import com.lanbemex.ventaboletos.transporte.boleto.BoletoAImprimir;
import com.lanbemex.ventaboletos.utilerias.Base64;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun.DatosBoletoComun;
import com.lanbemex.ventaboletos.utilerias.xstream.XStreamSCO;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solsatec.RequisicionHttpToXML;
import solsatec.Serializador;

public class EnviaRequisicaoEmail {

	private static Logger log = LoggerFactory.getLogger(EnviaRequisicaoEmail.class);
	/**
	 * Path appended to the configured host for every request in this class.
	 */
	private static String miAction = "/Boleto/EnviaRequisicaoEmail.do";
	
	/**
	 * Copies the ticket data into a BoletoAImprimir and sends it as XML. The two files are passed
	 * to Serializador as File objects, not as their bytes as getAnexosEncodeBase64 does.
	 */
	public static void enviarEmail(DatosBoletoComun dbc,File dabpe, File cupomEmbarque, String textoEmail, String assunto) {
		String boletoAImprimir	= "";
		String anexo1 			= "";
		String anexo2 			= "";
		try {
			BoletoAImprimir b = new BoletoAImprimir();
			try {
				// If copying or XML conversion fails, boletoAImprimir stays empty and is sent as
				// an empty parameter.
				BeanUtils.copyProperties(b, dbc);
				XStream x = XStreamSCO.newXStream();
				boletoAImprimir = x.toXML(b);
			} catch (Exception e) {
				log.error("", e);
			}
			if(!boletoAImprimir.isEmpty()){
				byte[] array			= Serializador.ObjToByteArr(boletoAImprimir);
				boletoAImprimir			= Base64.byteArrayToBase64(array);
				// Base64 padding is rewritten, so a value ending "xy==" is sent ending "xy##".
				boletoAImprimir	= boletoAImprimir.replaceAll("=", "#");
			}
			
			if(dabpe != null){
				byte[] array = Serializador.ObjToByteArr(dabpe);
				anexo1		 = Base64.byteArrayToBase64(array);
				anexo1	 = anexo1.replaceAll("=", "#");
			}
			
			if(cupomEmbarque != null){
				byte[] array = Serializador.ObjToByteArr(cupomEmbarque);
				anexo2		 = Base64.byteArrayToBase64(array);
				anexo2	 = anexo2.replaceAll("=", "#");
			}
			
			// If any earlier step in this try throws, these lines are skipped and the subject and
			// body are sent raw, not encoded.
			textoEmail = getTextoEncodeBase64(textoEmail);
			assunto    = getTextoEncodeBase64(assunto);
		} catch (Exception e1) {
			log.error("", e1);
		}
		
		String [] paramsConsulta = { "tipo=EnviaEmail", "empresaId=" + dbc.getEmpresaId(),
									 "boletoAImprimir="+boletoAImprimir, "anexo1="+anexo1, 
									 "anexo2="+anexo2, "textoEmail="+textoEmail, "assunto="+assunto };
		try {
			// The response is ignored; this overload never reports delivery.
			RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	public static void enviarEmail(String destinatario, Integer empresaId, List<File> anexos,  
			String textoEmail, String assunto, String copy) {
		// Filled by getAnexosEncodeBase64 keyed by file name, so two attachments with the same
		// name keep only the last.
		Map<String, String> anexosArquivos = new HashMap<String, String>();
		try {
			String mailText 	 = getTextoEncodeBase64(textoEmail); 
			String strAssunto    = getTextoEncodeBase64(assunto); 
			String strDestinatario    = getTextoEncodeBase64(destinatario);
			String emailCCO    = getTextoEncodeBase64(copy);
			// A null list makes the loop throw; that is caught below, and no request is sent.
			String strAnexos    = getAnexosEncodeBase64(anexos,anexosArquivos);
			
			
			String [] paramsConsulta = { 	"tipo=EnviaEmail", 
					"empresaId=" + empresaId, 
					"textoEmail=" + mailText, 
					"assunto=" + strAssunto,
					"destinatario=" + strDestinatario,
					"emailCCO=" + emailCCO,
					"anexos=" + strAnexos};
			
			RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}	
	}
	
	/**
	 * Each file's bytes are encoded with commons-codec Base64, keeping '=' padding. The whole
	 * name-to-content map is then serialized and encoded once more by converteBase64. An empty
	 * list returns "".
	 */
	private static String getAnexosEncodeBase64(List<File> anexos, Map<String, String> anexosArquivos) throws Exception{
		for (File file : anexos) {	
			byte[] bFile = readBytesFromFile(file.getPath());
			byte[] encodedBytes = org.apache.commons.codec.binary.Base64.encodeBase64(bFile);
			String encodedString = new String(encodedBytes);
			anexosArquivos.put(file.getName(), encodedString);
		}
		if(!anexosArquivos.isEmpty()){
			return converteBase64(anexosArquivos);
		}
		return "";
	}

	private static String getTextoEncodeBase64(String valor) throws Exception{
		// defaultString turns null into "", so a missing subject or recipient is still sent as an
		// encoded value.
		return converteBase64(StringUtils.defaultString(valor));
	}

	/**
	 * Shared encoding step: serialize, Base64-encode, then replace every '=' with '#'.
	 */
	private static String converteBase64(Object valor) throws Exception{
		byte[] array		= Serializador.ObjToByteArr(valor);		
		String retorno		= Base64.byteArrayToBase64(array);
		return retorno.replaceAll("=", "#");
	}
	
	/**
	 * Asks the server for the boarding-receipt email text; the reply is expected as a single
	 * "Cadena" element read back as a String.
	 */
	public static String retornaTextoEmailCupomEmbarque(Integer empresaId ){
		
		String [] paramsConsulta = {"tipo=CupomEmbarque", "empresaId=" + empresaId };
		InputStream miResponse 	 = null;
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
		XStream x = XStreamSCO.newXStream();
		x.alias("Cadena", java.lang.String.class);
		String updatedLines = (String)x.fromXML(miResponse);
		return updatedLines;
	}
	
	public static String retornaTextoEmail(Integer empresaId , Boolean isBPe){
		
		// A null isBPe is concatenated as the text "null".
		String [] paramsConsulta = {"tipo=TextoEmail", "empresaId=" + empresaId, "isBPe=" + isBPe };
		InputStream miResponse 	 = null;
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
		XStream x = XStreamSCO.newXStream();
		x.alias("Cadena", java.lang.String.class);
		String updatedLines = (String)x.fromXML(miResponse);
		return updatedLines;
	}
	
	public static String retornaAssunto(Integer empresaId , Boolean isBPe){
		
		String [] paramsConsulta = {"tipo=Assunto", "empresaId=" + empresaId, "isBPe=" + isBPe};
		InputStream miResponse 	 = null;
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
		XStream x = XStreamSCO.newXStream();
		x.alias("Cadena", java.lang.String.class);
		String updatedLines = (String)x.fromXML(miResponse);
		return updatedLines;
	}
	
	/**
	 * Same request pattern, but the reply is mapped to a SendMail object through the "SendMail"
	 * alias.
	 */
	public static SendMail retornaConfigEmail(Integer empresaId){
		
		String [] paramsConsulta = {"tipo=ConfigEmail", "empresaId=" + empresaId };
		InputStream miResponse 	 = null;
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
		XStream x = XStreamSCO.newXStream();
		x.alias("SendMail", SendMail.class);
		return (SendMail)x.fromXML(miResponse);
	}
	
	public static String retornaEmailCopiaOculta(Integer empresaId , Boolean isBPe){
		
		String [] paramsConsulta = {"tipo=EmailCopiaOculta", "empresaId=" + empresaId, "isBPe=" + isBPe };
		InputStream miResponse 	 = null;
		try {
			miResponse = RequisicionHttpToXML.enviaRequisicao(AplicacionVenta.getInstancia().getMiConfigPV().getHostWebServices() + miAction, paramsConsulta);
		} catch (Exception e) {
			log.error("", e);
		}
		XStream x = XStreamSCO.newXStream();
		x.alias("Cadena", java.lang.String.class);
		String updatedLines = (String)x.fromXML(miResponse);
		return updatedLines;
	}
	
	private static byte[] readBytesFromFile(String filePath) {
        FileInputStream fileInputStream = null;
        byte[] bytesArray = null;
        try {
            File file = new File(filePath);
            // The buffer is sized from file.length() cast to int; a missing file has length 0, so
            // after the open error is logged an empty array is returned.
            bytesArray = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            // A single read call fills the buffer; the byte count it returns is not checked.
            fileInputStream.read(bytesArray);
        } catch (IOException e) {
            log.error("", e);
        }finally{
        	// Closed in finally so the stream is released even after a read error.
        	if(fileInputStream != null){
        		try {
					fileInputStream.close();
				} catch (IOException e) {
					log.error("", e);
				}
        	}
        }
        return bytesArray;
    }
	
}
