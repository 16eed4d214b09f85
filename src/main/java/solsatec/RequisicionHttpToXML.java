package solsatec;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URI;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Esta clase es un bloqueo para enviar requisiciones via HTTP desde un servlet o desde un Main
 *
 */
public abstract class RequisicionHttpToXML {
	
	/*
	 * El tiempo de ESPERA maximo para establecer la conexion con el servidor
	 * cuando no se informa un timeout en la requisicion
	 * en milisegundos
	 * */
	public static int TIME_OUT = 10000;
	/*
	 * El numero de veces que debe volver a intentar el envio de requisicion si no es exitoso
	 * */
	public static int RETRY_COUNT = 1;
	
	/*
	 * El tiempo de ESPERA maximo que debe aguardar la respuesta del cliente
	 * en milisegundos
	 * */
	public static int TIME_OUT_RESPUESTA = 40000;

	/*
	 * Identificador de auditoria enviado en cada requisicion
	 * */
	public static Long usuarioAuditId = -1L;
	
	
	/**
	 * Como enviaRequisicao, para una requisicion sin parametros
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception 
	 */
	public static InputStream enviaRequisicao(String unoHostWebService) throws Exception{
		// An empty array sends only the audit id and, when a session is open, printLog.
		return enviaRequisicao(unoHostWebService, new String[] {});
	}
	
	/**
	 * Desde aqui se envian las requisiciones http para serem procesadas por el webservice
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @param misParametros (parametros en formato nombre=valor)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception 
	 */
	public static InputStream enviaRequisicao(String unoHostWebService, String[] misParametros) throws Exception{
		// A timeout of 0 means the current TIME_OUT and TIME_OUT_RESPUESTA are used.
		return enviaRequisicao(unoHostWebService, misParametros, 0);
	}
	
	/**
	 * Desde aqui se envian las requisiciones http para serem procesadas por el webservice
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @param misParametros (parametros en formato nombre=valor)
	 * @param timeoutRequest (timeout para esperar resposta do servidor)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception 
	 */
	public static InputStream enviaRequisicao(String unoHostWebService, String[] misParametros, Integer timeoutRequest) throws Exception{
		// A null datasource sends no Datasource header.
		return enviaRequisicao(null, unoHostWebService, misParametros, timeoutRequest);
	}
	

	
	/**
	 * Desde aqui se envian las requisiciones http para serem procesadas por el webservice
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @param misParametros (parametros para enviar junto con a requisiçao)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception 
	 */
	public static InputStream enviaRequisicao(String datasource, String unoHostWebService, String[] misParametros) throws Exception{
		return enviaRequisicao(datasource, unoHostWebService, misParametros, 0);
	}
	
	
	/**
	 * Desde aqui se envian las requisiciones http para serem procesadas por el webservice
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @param misParametros (parametros en formato nombre=valor)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception 
	 */
	public static InputStream enviaRequisicao(String datasource, String unoHostWebService, String[] misParametros, Integer timeoutRequest) throws Exception{
		String[] miString;
		Parameters parameters = new Parameters();
		parameters.setHttpSite(unoHostWebService);
		Hashtable misParametrosHash = new Hashtable();
		// Llena el HashTable de informaciones
		for (int miI = 0; miI < misParametros.length; miI++) {
			// Splits at the first '=' only, so "a=b=c" sends key "a" with value "b=c". An entry
			// with no '=' or an empty value, such as "a" or "a=", sends the text "null".
			miString = misParametros[miI].split("=", 2);
			if(miString.length>1 && miString[1].length()>0)
				misParametrosHash.put(miString[0], miString[1]);
			else
				misParametrosHash.put(miString[0], "null");
		}
		//Verifica se existe sessão para enviar os parametros de log
		if (Session.getInstace() != null) {
			// Added after the caller's entries, so it replaces any caller key "printLog".
			// Hashtable rejects null values, so a session opened with null log parameters makes
			// this put throw NullPointerException.
			misParametrosHash.put("printLog", Session.getInstace().getLogParameters());
		}
		// The same address goes both as the argument and inside parameters; executeRequest posts
		// to the one inside parameters.
		return executeRequest(datasource, unoHostWebService, misParametrosHash, parameters, timeoutRequest);
	}

	/**
	 * Usar como enviaRequisicao, sin embargo devuelve la respuesta convertida en un String
	 * @param unoHostWebService
	 * @param misParametros
	 * @return
	 * @throws Exception
	 */
	public static String enviaRequisicaoToStr(String unoHostWebService, String[] misParametros) throws Exception{
		InputStream miIS = enviaRequisicao(unoHostWebService, misParametros);
		BufferedReader miBr = new BufferedReader(new InputStreamReader(miIS));//br
		StringBuilder miResponse = new StringBuilder("");//resposta
		String miStrIS = "";
		
		while ((miStrIS = miBr.readLine()) != null){
			miResponse.append(miStrIS);
		}
		miBr.close();

		// A reply containing "#NULL#" anywhere becomes null. This pairs with enviaRespuesta, which
		// sends "#NULL#" for a null object.
		return miResponse.toString().indexOf("#NULL#")!=-1 ? null : miResponse.toString();
	}

	/**
	 * Destino solo da direccion <servername:port>/<context>/
	 * La jerarquia queda <servername:port>/<context>/<path>/<nombre del archivo>
	 */
	public static String reenviaRequisicaoToStr(String unoHostWebService, HttpServletRequest request) throws Exception{
		// Forwards the request with no Datasource header.
		return reenviaRequisicaoToStr(null, unoHostWebService, request);
	}
	
	/**
	 * Destino solo da direccion <servername:port>/<context>/
	 * La jerarquia queda <servername:port>/<context>/<path>/<nombre del archivo>
	 */
	public static String reenviaRequisicaoToStr(String datasource, String unoHostWebService, HttpServletRequest request) throws Exception{
		InputStream miIS = reenviaRequisicao(datasource, unoHostWebService, request);
		BufferedReader miBr = new BufferedReader(new InputStreamReader(miIS));//br
		StringBuilder miResponse = new StringBuilder("");//resposta
		String miStrIS = "";
		
		while ((miStrIS = miBr.readLine()) != null){
			miResponse.append(miStrIS);
		}
		miBr.close();

		// Unlike enviaRequisicaoToStr, a "#NULL#" reply is returned as text, not as null.
		return miResponse.toString();
	}
	
	/**
	 * Destino solo da direccion <servername:port>/<context>/
	 * La jerarquia queda <servername:port>/<context>/<path>/<nombre del archivo>
	 * @param unoHostWebService (Este es el link con el que se entra en el localhost que trabaja la aplicacion)
	 * @param request (La requisicion cuyos parametros y atributos se reenvian)
	 * @return InputStream (El stream con la respuesta del servidor)
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static InputStream reenviaRequisicao(String datasource, String unoHostWebService, HttpServletRequest request) throws Exception{
		String requisicion = (unoHostWebService.substring(0,unoHostWebService.indexOf(".do"))+".do");
		Parameters parameters = new Parameters();
		parameters.setHttpSite(requisicion);
		Hashtable misParametros = new Hashtable();
		
		Enumeration misDatos = request.getParameterNames();
		while(misDatos.hasMoreElements()){
			Object miDato = misDatos.nextElement();
			// A parameter with several values forwards only the first, since getParameter returns
			// one value.
			misParametros.put(miDato.toString(), request.getParameter(miDato.toString()) == null ? "null" :request.getParameter(miDato.toString()));
		}
		
		// Runs after the parameters, so a String attribute replaces a parameter of the same name.
		// Attributes of any other type are not sent.
		Enumeration misDatosAtributos = request.getAttributeNames();
		while(misDatosAtributos.hasMoreElements()){
			Object miDato = misDatosAtributos.nextElement();
			if(request.getAttribute(miDato.toString()) instanceof String)
				misParametros.put(miDato.toString(), (String)request.getAttribute(miDato.toString()));
		}
		
		// This overload passes timeout 0, so the default timeouts apply.
		return executeRequest(datasource, requisicion, misParametros, parameters);
	}
	
	/**
	 * Desde aqui se envian las respuestas http que son producto del webservice
	 * @param unoResponse (El response de la clase que se va a usar para enviar)
	 * @param unObjetoResponse (Es el objeto que se va a enviar para exibir al cliente)
	 * @throws Exception 
	 */
	public static void enviaRespuesta(HttpServletResponse unoResponse, Serializable unObjetoResponse) throws Exception{
		byte[] deflated;
		BufferedOutputStream bos = null;
		
		// Once the response is committed, nothing is written; the object is dropped and only a
		// line is logged.
		if (unoResponse.isCommitted()){
			System.out.println("*** Resposta ja enviada");
		} else {
			
			unoResponse.setContentType("application/octet-stream");
			// A null object is sent as the text "#NULL#", which enviaRequisicaoToStr turns back
			// into null.
			if(unObjetoResponse!=null){
				if(unObjetoResponse instanceof StringBuilder)
					unObjetoResponse = ((StringBuilder)unObjetoResponse).toString();
				
				if(unObjetoResponse instanceof String){
					String miNewLine = System.getProperty("line.separator");
					String responseStrToXML = (String)unObjetoResponse;
					// The line separator is used as a regular expression. On Unix "a\nb" becomes
					// "a b"; on Windows only "\r\n" pairs are replaced.
					unObjetoResponse = responseStrToXML.replaceAll(miNewLine, " ");
				}
			}else
				unObjetoResponse = "#NULL#";
			
			
			
			// The body is the compressed serialized object, and the content length is that byte
			// count, set before writing.
			deflated = Serializador.ObjToByteArr(unObjetoResponse); 
			unoResponse.setContentLength(deflated.length);
			
	
			bos = new BufferedOutputStream(unoResponse.getOutputStream());
			bos.write(deflated);
			bos.flush();
			bos.close();
			
		}
		
		
	}
	

    /**
     * Writes the text as is, without the serialization and compression that enviaRespuesta
     * applies. A null object is sent as "{}".
     */
    public static void enviaRespuestaJs(HttpServletResponse unoResponse, String unObjetoResponse) throws Exception{
        unoResponse.setContentType("application/json");
        // Nao suporta json diferente de string
        if(unObjetoResponse == null) {
        	unObjetoResponse = "{}";
        }
        unoResponse.getWriter().write(unObjetoResponse);
    }
	
	

	/**
	 * Este metodo verifica si existe el archivo estadistico y si no esta lo crea,
	 * dejandolo vacio
	 * @param cadena (no se usa)
	 * @throws Exception
	 */
	@SuppressWarnings("unused")
	private void estadistica(String cadena) throws Exception {
		try{
			
			URI estadisticaName;
			File miEstadistica; 
			// Verifica se la tab existe en caso de no existir lo crea
			estadisticaName = new URI(RequisicionHttpToXML.class.getResource("/")+"estadistica.txt");
			miEstadistica = new File(estadisticaName);
			if(!miEstadistica.exists()){
				if(!miEstadistica.createNewFile())
					throw new Exception("No se pudo crear la estadistica : estadistica.txt");
			}
			// FileWriter without append truncates an existing file, so each call leaves the file
			// empty.
			FileWriter out = new FileWriter(miEstadistica);
			out.close();
		}catch (Exception e){
		}
	}

	/**
	 * Aqui envia la peticion al servidor web
	 * @param unoHostWebService servidor
	 * @param misParametros parametros
	 * @param parameters talvez para un proxi
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private static InputStream executeRequest(String datasource, String unoHostWebService, Hashtable misParametros, Parameters parameters) throws Exception {
		// Timeout 0 selects TIME_OUT and TIME_OUT_RESPUESTA.
		return executeRequest(datasource, unoHostWebService, misParametros, parameters, 0);
	}
	
	/**
	 * Aqui envia la peticion al servidor web
	 * @param unoHostWebService servidor
	 * @param misParametros parametros
	 * @param parameters talvez para un proxi
	 * @param timeoutRequest - Timeout para esperar resposta da requisiçao
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private static InputStream executeRequest(String datasource, String unoHostWebService, Hashtable misParametros, Parameters parameters, Integer timeoutRequest) throws Exception {
		int status = 0;
		// The target is taken from parameters, not from unoHostWebService; every caller here sets
		// both to the same address.
		PostMethod post = new PostMethod(parameters.getHttpSite());
		HttpClient cliente = null;
		
		 /* Envia los parametros al servidor via HTTP POST */
		try {
			cliente = ClienteRequisicionHttp.getInstancia();
			// A positive timeoutRequest replaces both timeouts: 5000 gives 5000 ms to connect and
			// 5000 ms to read. Null or 0 keeps the current TIME_OUT and TIME_OUT_RESPUESTA, which
			// are 10000 and 40000 ms by default.
			int connectionTimeout = timeoutRequest!=null && timeoutRequest > 0 ? timeoutRequest : TIME_OUT;
			cliente.setConnectionTimeout(connectionTimeout);
			cliente.setTimeout(timeoutRequest != null && timeoutRequest > 0 ? timeoutRequest : TIME_OUT_RESPUESTA);

			// Crea o usuario e password no proxy
			UsernamePasswordCredentials miCred = parameters.getCredentials();
			
			// Without credentials no proxy is configured either, even when parameters names one.
			if(miCred!= null){
				// Se ha definido una Configuracion de Proxy
				if(parameters.isProxied()) {
					// Pega el enderezo del proxy
					HostConfiguration hc = new HostConfiguration();
					hc.setProxy(parameters.getProxy(), parameters.getProxyPort());
					cliente.setHostConfiguration(hc);
					// A null realm and host make these credentials apply to any realm and host.
					cliente.getState().setProxyCredentials(null, null, miCred);
				} else {
					cliente.getState().setCredentials(null, null, miCred);
				}
			}
			
			/*
			 * Atribui ao POST os parametros a serem enviados em forma de Hashtable Misparametros
			 */
			String param = "";
			Enumeration misDatos = misParametros.keys(); 
			while(misDatos.hasMoreElements()){ 
				Object miDato = misDatos.nextElement(); 
				post.addParameter(miDato.toString(), misParametros.get(miDato).toString()); 
				param += miDato.toString() +"="+ misParametros.get(miDato).toString()+";";
			} 

			// Coloca o ID de auditoria
			try {
				// Added after the caller's parameters, so a caller key "usuarioAuditId" is sent
				// alongside this one. A null usuarioAuditId is only logged, and the request goes
				// out without it.
				post.addParameter("usuarioAuditId", usuarioAuditId.toString());
			}catch (Exception e) {
				System.err.println("Erro ao definir o ID do usuario para auditoria.");
			}
			
			// The Datasource header is sent only when a datasource is given.
			if(datasource != null)
				post.addRequestHeader("Datasource", datasource);
			
			// Almacena el estado de la operacion y ejecuta el metodo post
			status = cliente.executeMethod(post);
			
			// The body must be read before releaseConnection, because after the release it can no
			// longer be read.
			byte[] res = post.getResponseBody(); // Dados de resposta retornados pelo servidor
			// Libera conexão do POST 
			post.releaseConnection();
			
			/*
			 * Verifica se e HTTP esta OK, si Status Code e 200
			 */
			if (status != HttpStatus.SC_OK)
				throw new Exception("Existió una Excepción en Servidor. Favor de verificar el log. (HTTP status code: "+status+")");
			
			
			
			Serializable objeto = null;
			
			// Una respuesta que contiene "exception" se trata como error del servidor
			String verificarResposta = new String(res);
			// The body is checked as text before it is inflated. Any body containing "exception"
			// in any letter case is thrown, with the whole body as the message.
			if(verificarResposta.toLowerCase().contains("exception")) {
				throw new Exception(verificarResposta);
			}
			
			try{
				// The reply must be an object written by Serializador.ObjToByteArr. Only a String
				// or a byte[] is accepted; any other type fails the cast below.
				objeto = (Serializable) Serializador.byteArrToObj(res);
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception("Existió una Excepción en Servidor. Favor de verificar el log. "+ e.toString());
			}
			
			byte[] data = null;
			if(objeto instanceof String){
			  String texto = (String)objeto;
			  
			  // Removes tab, newline, vertical tab, form feed and carriage return, so "a\r\nb"
			  // becomes "ab" and the reply reads as one line.
			  data = texto.replaceAll("[\\t\\n\\x0B\\f\\r]","").getBytes();
			  
			}else
			  data = (byte[])objeto;
			
			InputStream inflated = new ByteArrayInputStream(data);
			
			return inflated;
			
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Changes the read timeout for all later requests that give no positive timeoutRequest.
	 */
	public static void setTIME_OUT_RESPUESTA(int time_out_respuesta) {
		TIME_OUT_RESPUESTA = time_out_respuesta;
	}
}
